/*
 * Adapts a list of search history strings so that each one fills the content text of a history
 * row.
 */
package com.zaltano.echeshi.goods.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<String> {
    public HistoryAdapter(List<String> data) {
        super(R.layout.view_item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_history_content,s);
    }
}

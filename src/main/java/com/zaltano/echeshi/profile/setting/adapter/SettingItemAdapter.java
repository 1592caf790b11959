/*
 * Lists setting entries by title, using only the first string of each pair, and draws a divider
 * under every row except the last one.
 */
package com.zaltano.echeshi.profile.setting.adapter;

import android.util.Pair;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;

import java.util.List;

public class SettingItemAdapter extends BaseQuickAdapter<Pair<String, String>> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Pair<String, String> stringStringPair) {
        baseViewHolder.setText(R.id.tv_setting_title, stringStringPair.first);
        View lineView = baseViewHolder.getView(R.id.layout_line);
        // The last row is the one whose layout position equals the data size minus one: with four
        // entries, position 3 hides its line. Both branches set visibility because rows are
        // recycled, and a reused row must not keep a hidden line.
        if (getData().size() - 1 == baseViewHolder.getLayoutPosition()) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    public SettingItemAdapter(List<Pair<String, String>> data) {
        super(R.layout.view_item_setting, data);
    }
}

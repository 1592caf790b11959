/*
 * Uses two layouts for one list. The closed spinner shows the selection with the search-spinner
 * layout, while drop-down rows use the base class's goods-spinner layout.
 */
package com.zaltano.echeshi.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.echeshi.R;

import java.util.List;

/**
 * 搜索类型下拉框：标题栏中显示白字，下拉列表中显示深色字
 */
public class SearchAdapter extends LabelSpinnerAdapter<String> {

    public SearchAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public String getLabel(String item) {
        return item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(R.layout.view_item_goods_search_spinner, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // This calls super.getView rather than this.getView, so drop-down rows keep the base
        // layout instead of the title-bar one.
        return super.getView(position, convertView, parent);
    }
}

/*
 * Spinner adapter over a list of platform business entries that shows each entry's name in a
 * single reused TextView. The closed spinner shows the selected name in white, and drop-down rows
 * use dark text. Both paths share bindName, which inflates the row layout only when no recycled
 * view is given.
 */
package com.zaltano.echeshi.business.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.business.order.model.StoreService;

import java.util.List;

/**
 * 服务下拉框适配器（标题栏内），显示服务名称：选中项白字，下拉列表深色文字。
 */
public class BusinessServiceAdapter extends BaseAdapter {

    private List<StoreService.PlatformBusinessBean> list;
    private Context context;

    public BusinessServiceAdapter(List<StoreService.PlatformBusinessBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never asked for a position when no list was
        // given.
        return list == null ? 0 : list.size();
    }

    @Override
    public StoreService.PlatformBusinessBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = bindName(position, convertView, parent);
        // getView draws the closed spinner, the selected item on the title bar, hence white text.
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView = bindName(position, convertView, parent);
        textView.setTextColor(Color.parseColor("#212121"));
        return textView;
    }

    private TextView bindName(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_business_spinner, parent, false);
        }
        // The cast requires the row layout's root view to be a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(getItem(position).getPlatform_business_name());
        return textView;
    }
}

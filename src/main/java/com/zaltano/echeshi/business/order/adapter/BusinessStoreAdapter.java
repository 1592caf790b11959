/*
 * Spinner adapter over a list of stores that shows each store's name. The closed spinner's text
 * color comes from a caller-supplied color resource, while drop-down rows always use a fixed dark
 * color. getView and getDropDownView both fill the row through bindName, which reuses recycled
 * views.
 */
package com.zaltano.echeshi.business.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.business.order.model.StoreService;

import java.util.List;

/**
 * 门店下拉框适配器，显示门店名称。
 * colorRes 为选中项文字颜色（标题栏里用白色，弹窗里用黑色），下拉列表一律用深色文字。
 */
public class BusinessStoreAdapter extends BaseAdapter {

    private List<StoreService> list;
    private Context context;
    /**
     * A color resource id, not a color value; it is resolved through ContextCompat.getColor each
     * time a row is bound.
     */
    private int colorRes;

    public BusinessStoreAdapter(List<StoreService> list, Context context, int colorRes) {
        this.list = list;
        this.context = context;
        this.colorRes = colorRes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return list == null ? 0 : list.size();
    }

    @Override
    public StoreService getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = bindName(position, convertView, parent);
        // The color is resolved at bind time, so colorRes must be a valid color resource for this
        // context.
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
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
        // The cast requires the root of view_item_business_spinner to be a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(getItem(position).getStore_name());
        return textView;
    }
}

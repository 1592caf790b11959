/*
 * Base spinner adapter that keeps a list and turns each item into a single text row through the
 * subclass's getLabel. getView, and any subclass overrides, go through label(), which reuses a
 * recycled row or inflates the given layout and then sets the text.
 */
package com.zaltano.echeshi.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltano.echeshi.R;

import java.util.List;

/**
 * 下拉框适配器：每项一行深色字，文字由 getLabel 给出
 */
public abstract class LabelSpinnerAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mList;

    public LabelSpinnerAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    public abstract String getLabel(T item);

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and label still index the list directly.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(R.layout.view_item_goods_spinner, position, convertView, parent);
    }

    /**
     * The root of the layout must itself be a TextView, because the row is cast straight to one.
     */
    View label(int layout, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(getLabel(mList.get(position)));
        return convertView;
    }
}

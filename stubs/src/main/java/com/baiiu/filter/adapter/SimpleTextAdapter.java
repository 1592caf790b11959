/* Stand-in for the DropDownMenu filter library's text list adapter (com.baiiu.filter.adapter): a real list adapter. */
package com.baiiu.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.baiiu.filter.view.FilterCheckedTextView;

import java.util.List;

/**
 * One checkable text row per item; subclasses give each item's text and may style new rows.
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    private final List<T> mList;
    private final Context mContext;

    public SimpleTextAdapter(List<T> list, Context context) {
        mList = list;
        mContext = context;
    }

    public abstract String provideText(T t);

    /** Called once for each new row view. */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    @Override
    public int getCount() {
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
        FilterCheckedTextView textView = (FilterCheckedTextView) convertView;
        if (textView == null) {
            textView = new FilterCheckedTextView(mContext);
            textView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            initCheckedTextView(textView);
        }
        textView.setText(provideText(getItem(position)));
        return textView;
    }
}

/* Stand-in for the MarqueeLayout library's adapter (com.oushangfeng.marqueelayout): really inflates and binds rows. */
package com.oushangfeng.marqueelayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Supplies MarqueeLayout's rows: each item gets a row inflated from getItemLayoutId and filled
 * by initView.
 */
public abstract class MarqueeLayoutAdapter<T> {

    private final List<T> mDatas;

    public MarqueeLayoutAdapter(List<T> datas) {
        mDatas = datas;
    }

    protected abstract int getItemLayoutId();

    protected abstract void initView(View view, int position, T item);

    int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    View createView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(view, position, mDatas.get(position));
        return view;
    }
}

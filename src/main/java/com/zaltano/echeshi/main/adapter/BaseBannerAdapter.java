/*
 * Data source for VerticalBannerView. The view asks getView for its two row views once per
 * adapter, then keeps calling setItem to rebind them to getItem's data. A null list counts as
 * empty.
 */
package com.zaltano.echeshi.main.adapter;

import android.view.View;

import com.zaltano.echeshi.main.view.VerticalBannerView;

import java.util.List;

//VerticalBannerView 的数据适配器：getView 建一行视图，setItem 把一条数据填进去
public abstract class BaseBannerAdapter<T> {

    private final List<T> mData;

    public BaseBannerAdapter(List<T> data) {
        mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}

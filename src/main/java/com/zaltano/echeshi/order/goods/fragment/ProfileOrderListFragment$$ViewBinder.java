/*
 * Binds the order RecyclerView for ProfileOrderListFragment: bind lets the parent binder fill
 * inherited views first, then looks up R.id.rv_orders, which must be present in the layout, and
 * stores it in mRvOrders; unbind clears it after the parent's unbind.
 */
package com.zaltano.echeshi.order.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class ProfileOrderListFragment$$ViewBinder<T extends ProfileOrderListFragment> extends BaseListFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_orders, "field 'mRvOrders'");
        target.mRvOrders = (RecyclerView) finder.castView(view, R.id.rv_orders, "field 'mRvOrders'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRvOrders = null;
    }
}

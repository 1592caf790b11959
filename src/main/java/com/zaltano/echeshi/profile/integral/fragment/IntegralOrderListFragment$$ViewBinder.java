/*
 * Binds the orders RecyclerView of IntegralOrderListFragment to rv_orders after the base list
 * binder has run, and nulls it after the base unbind; binding throws if the layout has no
 * rv_orders.
 */
package com.zaltano.echeshi.profile.integral.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class IntegralOrderListFragment$$ViewBinder<T extends IntegralOrderListFragment>
        extends BaseListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rv_orders, "field 'mRvOrders'");
        target.mRvOrders = finder.castView(view, R.id.rv_orders, "field 'mRvOrders'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Dropping the reference keeps the fragment from holding the destroyed view tree.
        target.mRvOrders = null;
    }
}

/*
 * Generated ButterKnife binder: the base binder fills its own fields first, then this one finds
 * the rv_orders view in the source and stores it in mRvOrders; unbind clears that field after the
 * base clears its own.
 */
package com.zaltano.echeshi.business.order.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class OrderBusinessListFragment$$ViewBinder<T extends com.zaltano.echeshi.business.order.fragment.OrderBusinessListFragment> extends com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails, with the quoted field description, if the layout has no rv_orders,
    // so mRvOrders is never left null after a successful bind.
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'mRvOrders'");
    target.mRvOrders = finder.castView(view, R.id.rv_orders, "field 'mRvOrders'");
  }
  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRvOrders = null;
  }
}

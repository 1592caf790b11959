/*
 * Wires the order-list screen's RecyclerView (id rv_orders) into GroupOrderListFragment.mRvOrders
 * after the base binder has bound its own fields, and clears it again on unbind.
 */
package com.zaltano.echeshi.group.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class GroupOrderListFragment$$ViewBinder<T extends GroupOrderListFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'mRvOrders'");
    target.mRvOrders = finder.castView(view, R.id.rv_orders, "field 'mRvOrders'");
  }

  /**
   * The base fields are released first. Then the list reference is dropped, so the fragment holds
   * no view after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRvOrders = null;
  }
}

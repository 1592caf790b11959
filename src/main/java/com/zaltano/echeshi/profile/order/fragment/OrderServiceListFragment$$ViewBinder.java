/*
 * Binds the order list fragment's RecyclerView field to the rv_orders view and releases it again.
 * bind runs the base binder first so the shared fragment views are bound, then fails with an error
 * naming mRvOrders if the layout lacks that view.
 */
package com.zaltano.echeshi.profile.order.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class OrderServiceListFragment$$ViewBinder<T extends OrderServiceListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'mRvOrders'");
    target.mRvOrders = finder.castView(view, R.id.rv_orders, "field 'mRvOrders'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Dropping the reference after the base cleanup keeps no view alive once the fragment is
    // unbound.
    target.mRvOrders = null;
  }
}

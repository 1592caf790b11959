/*
 * Binds the parent list-fragment views first, then the RecyclerView and the refresh layout into
 * BusinessActivityFragment's fields. unbind clears both fields after the parent unbind.
 */
package com.zaltano.echeshi.profile.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class BusinessActivityFragment$$ViewBinder<T extends BusinessActivityFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing rv_orders or layout_refresh id makes findRequiredView throw during binding.
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'mRvOrders'");
    target.mRvOrders = finder.castView(view, R.id.rv_orders, "field 'mRvOrders'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRvOrders = null;
    target.mLayoutRefresh = null;
  }
}

/*
 * Binds the rv_orders RecyclerView into IntegralListFragment's mRvIntegral after the base list
 * binder has run, and nulls that field in unbind so no view is held after teardown. The layout
 * must contain rv_orders, or findRequiredView fails with the given description.
 */
package com.zaltano.echeshi.profile.integral.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class IntegralListFragment$$ViewBinder<T extends com.zaltano.echeshi.profile.integral.fragment.IntegralListFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'mRvIntegral'");
    target.mRvIntegral = finder.castView(view, R.id.rv_orders, "field 'mRvIntegral'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRvIntegral = null;
  }
}

/*
 * Fills and clears the mRvCoupons field of a CouponsMoreFragment after the base binder has handled
 * the inherited fields. bind finds the view with id rv_orders in source, and unbind nulls the
 * field.
 */
package com.zaltano.echeshi.profile.coupons.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class CouponsMoreFragment$$ViewBinder<T extends CouponsMoreFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The view is required, so a layout lacking rv_orders makes this lookup fail with the given
    // field description.
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'mRvCoupons'");
    target.mRvCoupons = finder.castView(view, R.id.rv_orders, "field 'mRvCoupons'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRvCoupons = null;
  }
}

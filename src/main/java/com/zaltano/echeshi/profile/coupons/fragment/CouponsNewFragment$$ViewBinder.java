/*
 * Binds the coupon RecyclerView (rv_coupons) to CouponsNewFragment.mRvCoupons after the base list
 * fragment's own bindings, and clears it again on unbind. findRequiredView makes a layout without
 * that id fail during bind instead of leaving the field null.
 */
package com.zaltano.echeshi.profile.coupons.fragment;

import android.view.View;

import com.zaltano.echeshi.R;

public class CouponsNewFragment$$ViewBinder<T extends com.zaltano.echeshi.profile.coupons.fragment.CouponsNewFragment> extends com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_coupons, "field 'mRvCoupons'");
    target.mRvCoupons = finder.castView(view, R.id.rv_coupons, "field 'mRvCoupons'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRvCoupons = null;
  }
}

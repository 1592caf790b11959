/*
 * Binds the rv_coupons view to the RecyclerView field of a CouponsListFragment, after the list
 * base binder has bound its own fields. On unbind it lets the base class release its fields before
 * nulling this one.
 */
package com.zaltano.echeshi.profile.coupons.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class CouponsListFragment$$ViewBinder<T extends CouponsListFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

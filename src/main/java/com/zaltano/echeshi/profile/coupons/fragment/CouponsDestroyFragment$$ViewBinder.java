/*
 * Binds the tab layout and view pager of a CouponsDestroyFragment to views in its layout, after
 * the base binder has bound its own fields. It nulls both again on unbind, so the fragment keeps
 * no views from a destroyed layout.
 */
package com.zaltano.echeshi.profile.coupons.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class CouponsDestroyFragment$$ViewBinder<T extends CouponsDestroyFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this field description when the id is missing, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayout = null;
    target.mViewpager = null;
  }
}

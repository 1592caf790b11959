/*
 * Binds the nine view fields of OrderBusinessCategoryFragment to views found by id, and later
 * clears them, on top of the base fragment's binding. ButterKnife calls bind when the fragment
 * binds its root view and unbind from onDestroyView, so the fields hold views only between those
 * calls.
 */
package com.zaltano.echeshi.business.order.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class OrderBusinessCategoryFragment$$ViewBinder<T extends OrderBusinessCategoryFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited fields are filled before this class sets its own.
    super.bind(finder, target, source);

    View view;
    // Every view here is required: findRequiredView throws, naming the quoted field, if the id is
    // absent from source, and castView casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.sp_business_store, "field 'mSpBusinessStore'");
    target.mSpBusinessStore = finder.castView(view, R.id.sp_business_store, "field 'mSpBusinessStore'");
    view = finder.findRequiredView(source, R.id.sp_business_service, "field 'mSpBusinessService'");
    target.mSpBusinessService = finder.castView(view, R.id.sp_business_service, "field 'mSpBusinessService'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'mEtSearchContent'");
    target.mEtSearchContent = finder.castView(view, R.id.et_search_content, "field 'mEtSearchContent'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.layout_spinner, "field 'mLayoutSpinner'");
    target.mLayoutSpinner = finder.castView(view, R.id.layout_spinner, "field 'mLayoutSpinner'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each field bound above lets the destroyed view hierarchy be released while the
    // fragment lives on; any access after unbind sees null.
    target.mTabLayout = null;
    target.mViewpager = null;
    target.mSpBusinessStore = null;
    target.mSpBusinessService = null;
    target.mIvBack = null;
    target.mEtSearchContent = null;
    target.mIvSearch = null;
    target.mLayoutSpinner = null;
    target.mTitlebar = null;
  }
}

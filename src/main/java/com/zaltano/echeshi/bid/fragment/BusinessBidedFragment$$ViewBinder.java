/*
 * Does for BusinessBidedFragment what the bidding binder does: after the parent binding, looks up
 * rv_item and layout_refresh as required views and casts them into mRvItem and mLayoutRefresh.
 * unbind nulls both, which is why the fragment's BidRefreshEvent handler checks mLayoutRefresh
 * before refreshing.
 */
package com.zaltano.echeshi.bid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;

public class BusinessBidedFragment$$ViewBinder<T extends com.zaltano.echeshi.bid.fragment.BusinessBidedFragment> extends com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_item, "field 'mRvItem'");
    target.mRvItem = finder.castView(view, R.id.rv_item, "field 'mRvItem'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRvItem = null;
    target.mLayoutRefresh = null;
  }
}

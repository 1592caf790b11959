/*
 * Binds the fragment's RecyclerView and EcsRefreshView fields by resource id after the parent
 * binder has bound its own views, and findRequiredView fails if either id is missing from the
 * source. unbind clears both fields to null after the parent unbind, so later code must null-check
 * them.
 */
package com.zaltano.echeshi.bid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;

public class BusinessBiddingFragment$$ViewBinder<T extends com.zaltano.echeshi.bid.fragment.BusinessBiddingFragment> extends com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder<T> {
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

/*
 * Binds the recycler view and the refresh layout of a ConsumerBiddingFragment into its fields
 * after the BaseListFragment binder has run, and nulls both on unbind. The recycler view has the
 * id rv_orders but is stored in mRvItem. A view missing from the layout makes the required lookup
 * fail.
 */
package com.zaltano.echeshi.bid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;

public class ConsumerBiddingFragment$$ViewBinder<T extends com.zaltano.echeshi.bid.fragment.ConsumerBiddingFragment> extends com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'mRvItem'");
    target.mRvItem = finder.castView(view, R.id.rv_orders, "field 'mRvItem'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRvItem = null;
    target.mLayoutRefresh = null;
  }
}

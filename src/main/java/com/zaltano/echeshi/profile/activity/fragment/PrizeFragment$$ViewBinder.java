/*
 * ButterKnife binder for PrizeFragment. It runs the base list binder first, then looks up the
 * orders RecyclerView and the refresh layout by id, casts them and assigns them to the target.
 * unbind delegates to the base and then nulls both fields.
 */
package com.zaltano.echeshi.profile.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;
import com.zaltano.echeshi.common.view.EcsRefreshView;

public class PrizeFragment$$ViewBinder<T extends PrizeFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id makes findRequiredView throw, naming the field in the message.
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'mRvOrders'");
    target.mRvOrders = finder.castView(view, R.id.rv_orders, "field 'mRvOrders'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling these is what lets callbacks in PrizeFragment detect an unbound view through their
    // null checks.
    target.mRvOrders = null;
    target.mLayoutRefresh = null;
  }
}

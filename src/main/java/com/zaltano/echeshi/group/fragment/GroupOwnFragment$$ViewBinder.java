/*
 * Wires the own-group-buys layout into GroupOwnFragment after the base binder's fields: the
 * RecyclerView rv_orders becomes mRvOrders and layout_refresh becomes mLayoutRefresh as an
 * EcsRefreshView. Both views must exist in the layout.
 */
package com.zaltano.echeshi.group.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;
import com.zaltano.echeshi.common.view.EcsRefreshView;

public class GroupOwnFragment$$ViewBinder<T extends GroupOwnFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'mRvOrders'");
    target.mRvOrders = finder.castView(view, R.id.rv_orders, "field 'mRvOrders'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
  }

  /**
   * Both references are dropped after the base unbind, so the fragment keeps no view once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRvOrders = null;
    target.mLayoutRefresh = null;
  }
}

/*
 * Binds GroupListFragment's views for ButterKnife. bind lets the base binder fill the inherited
 * fields first, then looks up the RecyclerView and the refresh view by id and casts each into the
 * fragment's field. unbind reverses this by nulling the same two fields after the base unbind.
 */
package com.zaltano.echeshi.group.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;
import com.zaltano.echeshi.common.view.EcsRefreshView;

/**
 * GroupListFragment$$ViewBinder配置
 */
public class GroupListFragment$$ViewBinder<T extends GroupListFragment> extends BaseListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails with the quoted field description when the inflated layout has no
        // rv_orders, so the fragment's layout must contain both ids.
        View view = (View) finder.findRequiredView(source, R.id.rv_orders, "field 'mRvOrders'");
        target.mRvOrders = (RecyclerView) finder.castView(view, R.id.rv_orders, "field 'mRvOrders'");
        view = (View) finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
        target.mLayoutRefresh = (EcsRefreshView) finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields means the fragment keeps no references to views once they are
        // destroyed.
        target.mRvOrders = null;
        target.mLayoutRefresh = null;
    }
}

/*
 * Binds the bid list fragment's RecyclerView and refresh view from the layout onto its fields,
 * after the parent binder has bound its own fields, and clears them again on unbind.
 */
package com.zaltano.echeshi.bid.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;
import com.zaltano.echeshi.common.view.EcsRefreshView;

public class ConsumerBidedFragment$$ViewBinder<T extends ConsumerBidedFragment>
        extends BaseListFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the base list fragment's views are set before these two
        // fields.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.rv_orders, "field 'mRvItem'");
        target.mRvItem = finder.castView(view, R.id.rv_orders, "field 'mRvItem'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
        target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        // The fields are nulled so the fragment holds no views after unbind.
        super.unbind(target);
        target.mRvItem = null;
        target.mLayoutRefresh = null;
    }
}

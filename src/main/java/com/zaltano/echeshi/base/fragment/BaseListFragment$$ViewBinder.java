/*
 * Binds the refresh view of a BaseListFragment after the parent binder has set its own fields, and
 * clears it on unbind. The lookup is optional, so a layout without layout_refresh leaves
 * mLayoutRefresh null instead of failing.
 */
package com.zaltano.echeshi.base.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.common.view.EcsRefreshView;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findOptionalView(source, R.id.layout_refresh, null);
        target.mLayoutRefresh = (EcsRefreshView) finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mLayoutRefresh = null;
    }
}

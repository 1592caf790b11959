/*
 * Binds the dismantling RecyclerView from the layout onto the detail fragment after the parent
 * binder runs, and nulls it on unbind.
 */
package com.zaltano.echeshi.bid.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class DismantlingDetailFragment$$ViewBinder<T extends DismantlingDetailFragment>
        extends BaseFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the base fragment's bound fields are set.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.rv_dismantling, "field 'mRvDismantling'");
        target.mRvDismantling = finder.castView(view, R.id.rv_dismantling, "field 'mRvDismantling'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRvDismantling = null;
    }
}

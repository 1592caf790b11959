/*
 * ButterKnife binder that looks up views by id in the source and stores them in a BaseFragment's
 * fields; unbind clears them again. Every lookup is optional, so a layout without one of these ids
 * leaves that field null instead of failing. castView checks the view's type and uses the field
 * description in its error message.
 */
package com.zaltano.echeshi.base.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;

public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A null default for the description marks the view as optional, which matches the
        // @Nullable fields in BaseFragment.
        view = finder.findOptionalView(source, R.id.tv_title, null);
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findOptionalView(source, R.id.toolbar, null);
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findOptionalView(source, R.id.view_loading, null);
        target.mViewLoading = finder.castView(view, R.id.view_loading, "field 'mViewLoading'");
        view = finder.findOptionalView(source, R.id.vs_error, null);
        target.mVsError = finder.castView(view, R.id.vs_error, "field 'mVsError'");
        view = finder.findOptionalView(source, R.id.view_content, null);
        // mViewContent is declared as a plain View, so it needs no cast.
        target.mViewContent = view;
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mToolbar = null;
        target.mViewLoading = null;
        target.mVsError = null;
        target.mViewContent = null;
    }
}

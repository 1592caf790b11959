/*
 * Butter Knife binder for NoticeCenterFragment. After the base class binds its own views, bind
 * looks up rv_notice, failing if it is absent, and assigns it to mRvNotice. unbind clears that
 * field after the base unbind.
 */
package com.zaltano.echeshi.profile.message.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class NoticeCenterFragment$$ViewBinder<T extends NoticeCenterFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view = finder.findRequiredView(source, R.id.rv_notice, "field 'mRvNotice'");
        target.mRvNotice = finder.castView(view, R.id.rv_notice, "field 'mRvNotice'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRvNotice = null;
    }
}

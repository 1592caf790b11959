/*
 * Connects the profile edit fragment's layout to its fields and its click handler. bind calls the
 * parent binder first, then finds the avatar image and the header row, casts them into the
 * fragment's fields and sends header clicks to onClick. unbind clears both fields after the parent
 * does.
 */
package com.zaltano.echeshi.profile.edit.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

@SuppressWarnings("all")
public class ProfileEditFragment$$ViewBinder<T extends ProfileEditFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View ivUserHeadView = (View) finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
        target.mIvUserHead = (ImageView) finder.castView(ivUserHeadView, R.id.iv_user_head, "field 'mIvUserHead'");
        View layoutHeaderView = (View) finder.findRequiredView(source, R.id.layout_header, "field 'mLayoutHeader' and method 'onClick'");
        target.mLayoutHeader = (RelativeLayout) finder.castView(layoutHeaderView, R.id.layout_header, "field 'mLayoutHeader'");
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a fast double tap does not start the picker twice.
        layoutHeaderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mIvUserHead = null;
        target.mLayoutHeader = null;
    }
}

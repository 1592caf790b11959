/*
 * Connects WelcomeFragment's three view fields, the welcome image, the skip label and the root
 * layout, to views found in the layout. Each of them is looked up as required.
 */
package com.zaltano.echeshi.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;

public class WelcomeFragment$$ViewBinder<T extends WelcomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_welcome, "field 'mIvWelcome'");
    target.mIvWelcome = finder.castView(view, R.id.iv_welcome, "field 'mIvWelcome'");
    view = finder.findRequiredView(source, R.id.flash_jump, "field 'mFlashJump'");
    target.mFlashJump = finder.castView(view, R.id.flash_jump, "field 'mFlashJump'");
    view = finder.findRequiredView(source, R.id.view_root, "field 'mViewRoot'");
    target.mViewRoot = finder.castView(view, R.id.view_root, "field 'mViewRoot'");
  }

  @Override public void unbind(T target) {
    // Cleared so that delayRunnable's null checks can tell that the views are gone.
    target.mIvWelcome = null;
    target.mFlashJump = null;
    target.mViewRoot = null;
  }
}

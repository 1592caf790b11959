/*
 * Binds the splash screen's image view and skip-counter label from the layout into
 * WelcomeActivity's fields, and clears both on unbind.
 */
package com.zaltano.echeshi.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the
    // inflated layout, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.iv_welcome, "field 'mIvWelcome'");
    target.mIvWelcome = finder.castView(view, R.id.iv_welcome, "field 'mIvWelcome'");
    view = finder.findRequiredView(source, R.id.flash_jump, "field 'mFlashJump'");
    target.mFlashJump = finder.castView(view, R.id.flash_jump, "field 'mFlashJump'");
  }

  @Override public void unbind(T target) {
    target.mIvWelcome = null;
    target.mFlashJump = null;
  }
}

/*
 * Binds PasswordLoginFragment's two text fields and three clickable views after the base class
 * bindings. The login button and the forget-password and register views all forward clicks to the
 * same onClick, which tells them apart by id. unbind clears the five fields.
 */
package com.zaltano.echeshi.profile.auth.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class PasswordLoginFragment$$ViewBinder<T extends com.zaltano.echeshi.profile.auth.fragment.PasswordLoginFragment> extends com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string is what findRequiredView reports if this id is missing from the
    // layout; castView likewise fails with it if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.btn_password_login, "field 'mBtnPasswordLogin' and method 'onClick'");
    target.mBtnPasswordLogin = finder.castView(view, R.id.btn_password_login, "field 'mBtnPasswordLogin'");
    // DebouncingOnClickListener drops repeat taps that arrive before the main thread handles the
    // first, so one tap starts at most one login or one navigation.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_forget_pwd, "field 'mBtnForgetPwd' and method 'onClick'");
    target.mBtnForgetPwd = finder.castView(view, R.id.btn_forget_pwd, "field 'mBtnForgetPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.btn_reg, "field 'mBtnReg' and method 'onClick'");
    target.mBtnReg = finder.castView(view, R.id.btn_reg, "field 'mBtnReg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBtnPasswordLogin = null;
    target.mBtnForgetPwd = null;
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mBtnReg = null;
  }
}

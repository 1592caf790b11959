/*
 * Binds RegFragment's six widget fields and adds a click listener to the agreement text after the
 * base class bindings. Clicks on the code button, the submit button and the agreement text all go
 * to one onClick. unbind clears the six fields.
 */
package com.zaltano.echeshi.profile.auth.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class RegFragment$$ViewBinder<T extends com.zaltano.echeshi.profile.auth.fragment.RegFragment> extends com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_validate_code, "field 'mEtValidateCode'");
    target.mEtValidateCode = finder.castView(view, R.id.et_validate_code, "field 'mEtValidateCode'");
    // A missing id makes findRequiredView fail with a message naming both the field and the
    // method, so layout changes must keep these ids.
    view = finder.findRequiredView(source, R.id.btn_get_validate_code, "field 'mBtnGetValidateCode' and method 'onClick'");
    target.mBtnGetValidateCode = finder.castView(view, R.id.btn_get_validate_code, "field 'mBtnGetValidateCode'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled this one,
    // so a double tap sends one code request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_rule, "field 'mCbRule'");
    target.mCbRule = finder.castView(view, R.id.cb_rule, "field 'mCbRule'");
    // tv_reg_rule has no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_reg_rule, "method 'onClick'");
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

    target.mEtUsername = null;
    target.mEtValidateCode = null;
    target.mBtnGetValidateCode = null;
    target.mEtPassword = null;
    target.mBtnSubmit = null;
    // The checkbox's change listener, set in RegFragment.initView, is not removed here.
    target.mCbRule = null;
  }
}

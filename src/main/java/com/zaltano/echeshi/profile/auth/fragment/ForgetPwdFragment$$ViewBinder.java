/*
 * Wires ForgetPwdFragment's widgets after the base class's own bindings. Each id is looked up in
 * the given source, cast to the field's type and stored on the target. Both buttons get a listener
 * that forwards to the fragment's single onClick, and unbind reverses the field assignments.
 */
package com.zaltano.echeshi.profile.auth.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class ForgetPwdFragment$$ViewBinder<T extends com.zaltano.echeshi.profile.auth.fragment.ForgetPwdFragment> extends com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // used here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_validate_code, "field 'mEtValidateCode'");
    target.mEtValidateCode = finder.castView(view, R.id.et_validate_code, "field 'mEtValidateCode'");
    view = finder.findRequiredView(source, R.id.btn_get_validate_code, "field 'mBtnGetValidateCode' and method 'onClick'");
    target.mBtnGetValidateCode = finder.castView(view, R.id.btn_get_validate_code, "field 'mBtnGetValidateCode'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has processed the
    // first one, so a fast double tap reaches onClick once.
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
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the listeners set in bind are not removed from the views.
    target.mEtUsername = null;
    target.mEtValidateCode = null;
    target.mBtnGetValidateCode = null;
    target.mEtPassword = null;
    target.mBtnSubmit = null;
  }
}

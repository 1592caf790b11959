/*
 * Binds CodeLoginFragment's views and click handling. After the base binder runs, each id is
 * looked up and cast into its field. The buttons and the rule text each get a click listener that
 * forwards to the fragment's single onClick. unbind clears the same fields so the fragment keeps
 * no references to a destroyed view.
 */
package com.zaltano.echeshi.profile.auth.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class CodeLoginFragment$$ViewBinder<T extends CodeLoginFragment> extends BaseFragment$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so base-class fields are set before this class's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so a renamed layout id
    // fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.btn_get_validate_code, "field 'mBtnGetValidateCode' and method 'onClick'");
    target.mBtnGetValidateCode = finder.castView(view, R.id.btn_get_validate_code, "field 'mBtnGetValidateCode'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not, for example, request two validation codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text labels are bound the same way; castView checks the found view against the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.btn_reg, "field 'mBtnReg' and method 'onClick'");
    target.mBtnReg = finder.castView(view, R.id.btn_reg, "field 'mBtnReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forget_pwd, "field 'mBtnForgetPwd' and method 'onClick'");
    target.mBtnForgetPwd = finder.castView(view, R.id.btn_forget_pwd, "field 'mBtnForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_password_login, "field 'mBtnPasswordLogin' and method 'onClick'");
    target.mBtnPasswordLogin = finder.castView(view, R.id.btn_password_login, "field 'mBtnPasswordLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClick'");
    target.mTvRule = finder.castView(view, R.id.tv_rule, "field 'mTvRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override 
  public void unbind(T target) {
    super.unbind(target);

    // Nulling every field bound above lets the destroyed view hierarchy be collected; any field
    // added to bind needs a matching line here.
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mBtnGetValidateCode = null;
    target.mBtnReg = null;
    target.mBtnForgetPwd = null;
    target.mBtnPasswordLogin = null;
    target.mTvRule = null;
  }
}

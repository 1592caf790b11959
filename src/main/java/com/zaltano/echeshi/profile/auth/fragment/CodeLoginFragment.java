/*
 * Shows a code-based login screen that also links to registration, password reset and the user
 * agreement. A validation code is requested through the registration presenter and a login through
 * the login presenter, and both report back through the view callbacks this fragment implements.
 * After a code is sent, a Handler-driven countdown disables the code button for about a minute.
 * Leaving for another screen or destroying the view stops the countdown and restores the button. A
 * successful login stores the user, announces it with a ProfileEvent and finishes the hosting
 * activity.
 */
package com.zaltano.echeshi.profile.auth.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.profile.auth.model.ProfileEvent;
import com.zaltano.echeshi.profile.auth.model.RegisterResult;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.profile.auth.presenter.LoginContract;
import com.zaltano.echeshi.profile.auth.presenter.LoginPresenterImpl;
import com.zaltano.echeshi.profile.auth.presenter.RegContract;
import com.zaltano.echeshi.profile.auth.presenter.RegPresenterImpl;
import com.zaltano.echeshi.utils.ContextUtils;

import io.rong.eventbus.EventBus;

public class CodeLoginFragment extends BaseFragment implements RegContract.RegView, LoginContract.LoginView {

    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.btn_get_validate_code)
    Button mBtnGetValidateCode;
    @Bind(R.id.btn_reg)
    TextView mBtnReg;
    @Bind(R.id.btn_forget_pwd)
    TextView mBtnForgetPwd;
    @Bind(R.id.btn_password_login)
    Button mBtnPasswordLogin;
    @Bind(R.id.tv_rule)
    TextView mTvRule;

    private RegContract.RegPresenter mRegPresenter;
    private LoginContract.LoginPresenter mLoginPresenter;

    /**
     * Seconds the code button stays disabled; time counts down from here and is reset to it
     * whenever the countdown ends or is cancelled.
     */
    private static final int WAIT_TIME = 60;
    private int time = WAIT_TIME;
    private Handler mHandler = new Handler();
    /**
     * Runs once per second on mHandler, decrementing time and showing it; at zero it re-enables
     * the button and resets time instead of posting again. Starting from 60, the button shows 59s
     * after the first second and returns to the prompt text after the sixtieth run.
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            time--;
            mBtnGetValidateCode.setText(time + "s");
            if (time == 0) {
                mHandler.removeCallbacks(timeOutRunnable);
                mBtnGetValidateCode.setEnabled(true);
                mBtnGetValidateCode.setText("获取验证码");
                time = WAIT_TIME;
            } else {
                mHandler.postDelayed(timeOutRunnable, 1000);
            }
        }
    };

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_code_login;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        SpannableString spannableString =
                new SpannableString(getResources().getString(R.string.rule));
        // Colours only the last nine characters of the rule text; for a 20-character string that
        // is indices 11 to 19. The string must be at least nine characters long, or the negative
        // start makes setSpan throw.
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#ea8010")),
                spannableString.length() - 9,
                spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvRule.setText(spannableString);

        // Both presenters take this fragment as their view, so their callbacks land in the methods
        // below.
        mRegPresenter = new RegPresenterImpl(this);
        mLoginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    public void cancelRequest() {
        if (mLoginPresenter != null) {
            mLoginPresenter.cancelAllRequest();
        }

        if (mRegPresenter != null) {
            mRegPresenter.cancelAllRequest();
        }
    }

    public static CodeLoginFragment newInstance() {
        Bundle args = new Bundle();
        CodeLoginFragment fragment = new CodeLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({
            R.id.btn_get_validate_code,
            R.id.btn_reg,
            R.id.btn_forget_pwd,
            R.id.tv_rule,
            R.id.btn_password_login
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_validate_code:
                // The number is not checked locally; the countdown starts only in
                // getValidateCodeSuccess, so a failed request leaves the button enabled.
                mRegPresenter.getValidateCode(mEtUsername.getText().toString());
                break;
            case R.id.btn_reg:
                // The countdown is stopped before leaving so no tick keeps updating a button on a
                // screen the user has left.
                resetButton();
                startWithParent(RegFragment.newInstance());
                break;
            case R.id.btn_forget_pwd:
                resetButton();
                startWithParent(ForgetPwdFragment.newInstance());
                break;
            case R.id.tv_rule:
                resetButton();
                startWithParent(WebFragment.newInstance("http://app-host.example/weixinx/client/member/agreement", "用户协议", false));
                break;
            case R.id.btn_password_login:
                mLoginPresenter.login(mEtUsername.getText().toString(),
                        mEtPassword.getText().toString(), "1");
                break;
        }
    }

    /**
     * Removes any pending tick, re-enables the button with its prompt text and restores the full
     * wait. The null checks let it run when the views are already unbound.
     */
    private void resetButton() {
        if (mHandler != null) {
            mHandler.removeCallbacks(timeOutRunnable);
        }
        if (mBtnGetValidateCode != null) {
            mBtnGetValidateCode.setEnabled(true);
            mBtnGetValidateCode.setText("获取验证码");
        }
        time = WAIT_TIME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Must run before ButterKnife.unbind: it removes the pending tick, which would otherwise
        // fire after mBtnGetValidateCode is nulled.
        resetButton();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void getValidateCodeSuccess() {
        showToast("验证码发送成功，请注意短信");
        mBtnGetValidateCode.setEnabled(false);
        // The first tick is a second away, so the disabled button keeps its prompt label until
        // then.
        mHandler.postDelayed(timeOutRunnable, 1000);
    }

    @Override
    public void getValidateCodeError(String message) {
        showToast(message);
    }

    @Override
    public void regSuccess(RegisterResult registerResult) {

    }

    @Override
    public void regFail(String reason) {

    }

    @Override
    public void changePwdSuccess() {

    }

    @Override
    public void changePwdFail() {

    }

    @Override
    public void loginSuccess(User user) {
        // The user is saved and set on EcsApp before the event is posted, so listeners reading
        // EcsApp.user see the new login. The tick is removed at the end because finishing the
        // activity does not cancel Handler callbacks.
        ContextUtils.saveUser(getContext(), user);
        EcsApp.user = user;
        EventBus.getDefault().post(new ProfileEvent());
        getActivity().finish();
        mHandler.removeCallbacks(timeOutRunnable);
    }

    @Override
    public void loginFail(String reason) {
        showToast(reason);
    }
}

/*
 * Screen for resetting a password with an SMS code. Clicks go to onClick, which hands the typed
 * texts to a RegPresenterImpl, and the presenter reports back through the RegContract.RegView
 * callbacks below. A successful code request disables the code button and starts a one-second
 * Handler countdown kept in time. Success or failure of the change, and view teardown, cancel that
 * countdown. The presenter is created in initView, so clicks handled before then do nothing.
 */
package com.zaltano.echeshi.profile.auth.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.profile.auth.model.RegisterResult;
import com.zaltano.echeshi.profile.auth.presenter.RegContract;
import com.zaltano.echeshi.profile.auth.presenter.RegPresenterImpl;

public class ForgetPwdFragment extends BaseFragment implements RegContract.RegView {
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.et_validate_code)
    EditText mEtValidateCode;
    @Bind(R.id.btn_get_validate_code)
    Button mBtnGetValidateCode;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    private RegPresenterImpl mRegPresenter;
    private static final int WAIT_TIME = 60;
    /**
     * Seconds left in the current countdown; it is set back to WAIT_TIME whenever the countdown
     * stops, so the next one starts full.
     */
    private int time = WAIT_TIME;
    private Handler mHandler = new Handler();
    // Counts down once per second until the validate code button can be used again
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Worked trace from 60: the first tick shows "59s", and the sixtieth tick reaches 0,
            // re-enables the button, restores its label and resets time to 60. The button
            // therefore stays disabled for about 60 seconds after a code is sent.
            time--;
            mBtnGetValidateCode.setText(time + "s");
            if (time == 0) {
                mHandler.removeCallbacks(this);
                mBtnGetValidateCode.setEnabled(true);
                mBtnGetValidateCode.setText("获取验证码");
                time = WAIT_TIME;
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Cancels any pending tick so none runs after the view is torn down, and resets time so a
        // recreated view starts from WAIT_TIME.
        mHandler.removeCallbacks(timeOutRunnable);
        time = WAIT_TIME;
        super.onDestroyView();
    }

    @Override
    public String getTitle() {
        return "忘记密码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRegPresenter = new RegPresenterImpl(this);
    }

    @Override
    public void cancelRequest() {
        if (mRegPresenter != null) {
            mRegPresenter.cancelAllRequest();
        }
    }

    @OnClick({R.id.btn_get_validate_code, R.id.btn_submit})
    public void onClick(View view) {
        if (mRegPresenter != null) {
            switch (view.getId()) {
                case R.id.btn_get_validate_code:
                    mRegPresenter.getValidateCode(mEtUsername.getText().toString());
                    break;
                case R.id.btn_submit:
                    mRegPresenter.changePwd(mEtUsername.getText().toString(), mEtPassword.getText().toString(), mEtValidateCode.getText().toString());
                    break;
                default:
                    break;
            }
        }
    }

    public static ForgetPwdFragment newInstance() {

        Bundle args = new Bundle();

        ForgetPwdFragment fragment = new ForgetPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getValidateCodeSuccess() {
        showToast("验证码发送成功，请注意短信");
        mBtnGetValidateCode.setEnabled(false);
        // The first tick is posted one second later, so the disabled button keeps its original
        // label for that first second.
        mHandler.postDelayed(timeOutRunnable, 1000);
    }

    @Override
    public void getValidateCodeError(String msg) {
        showToast(msg);
    }

    @Override
    public void regSuccess(RegisterResult registerResult) {

    }

    @Override
    public void regFail(String msg) {
        hideWaitDialog();
        showToast(msg);
    }

    @Override
    public void changePwdSuccess() {
        mHandler.removeCallbacks(timeOutRunnable);
        hideWaitDialog();
        showToast("密码修改成功");
        pop();
    }

    @Override
    public void changePwdFail() {
        // Puts the code button back in its idle state, so a new code can be requested at once.
        mHandler.removeCallbacks(timeOutRunnable);
        mBtnGetValidateCode.setEnabled(true);
        mBtnGetValidateCode.setText("获取验证码");
        time = WAIT_TIME;
        hideWaitDialog();
        showToast("密码修改失败");
    }
}

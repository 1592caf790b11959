/*
 * Registration screen with an SMS code. The code button, the submit button and the agreement link
 * go to onClick, which hands the typed texts to the RegContract presenter or opens the agreement
 * in a WebFragment. The presenter answers through the RegView callbacks. A sent code starts a
 * one-second Handler countdown on the code button. A successful registration builds a User, stores
 * and publishes it, and closes the activity. initView creates the presenter and makes submit
 * follow the rule checkbox.
 */
package com.zaltano.echeshi.profile.auth.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.profile.auth.model.ProfileEvent;
import com.zaltano.echeshi.profile.auth.model.RegisterResult;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.profile.auth.presenter.RegContract;
import com.zaltano.echeshi.profile.auth.presenter.RegPresenterImpl;
import com.zaltano.echeshi.utils.ContextUtils;

import io.rong.eventbus.EventBus;

public class RegFragment extends BaseFragment implements RegContract.RegView {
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
    @Bind(R.id.cb_rule)
    CheckBox mCbRule;
    private RegContract.RegPresenter mRegPresenter;
    private static final int WAIT_TIME = 60;
    /**
     * Seconds left in the countdown; it is reset to WAIT_TIME on expiry, failure and teardown, so
     * the next countdown starts at 60.
     */
    private int time = WAIT_TIME;
    private Handler mHandler = new Handler();
    // Counts down once per second until the validate code button can be used again
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements first: from 60 it shows "59s" one second after the code is
            // sent. The sixtieth tick reaches 0, restores the button and stops posting.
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
        // Removing the pending tick first keeps it from running against a view that is being
        // destroyed.
        mHandler.removeCallbacks(timeOutRunnable);
        time = WAIT_TIME;
        super.onDestroyView();
    }

    public static RegFragment newInstance() {

        Bundle args = new Bundle();

        RegFragment fragment = new RegFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return "注册";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reg;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRegPresenter = new RegPresenterImpl(this);
        // After initView, submit is enabled exactly when the box is checked; the state before the
        // first change comes from the layout.
        mCbRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        if (mRegPresenter != null) {
            mRegPresenter.cancelAllRequest();
        }
    }

    @Override
    public void getValidateCodeSuccess() {
        showToast("验证码发送成功，请注意短信");
        // The first tick is posted a second later; the button stays disabled until the countdown
        // ends or registration fails.
        mBtnGetValidateCode.setEnabled(false);
        mHandler.postDelayed(timeOutRunnable, 1000);
    }

    @Override
    public void getValidateCodeError(String msg) {
        showToast(msg);
    }

    @Override
    public void regSuccess(RegisterResult registerResult) {
        hideWaitDialog();
        // The stored User carries only the guid, mobile number and token from the result; no other
        // User or InfoBean fields are set here.
        User user = new User();
        User.InfoBean userInfo = new User.InfoBean();
        userInfo.setCuser_guid(registerResult.getCuser_guid());
        userInfo.setCuser_mobile_number(registerResult.getMobile());
        userInfo.setCuser_rongcloud_token(registerResult.getCuser_rongcloud_token());
        user.setInfo(userInfo);
        // The user is saved and set on EcsApp.user before the event is posted, so subscribers see
        // it. The countdown is cancelled before finish, so no tick fires after the activity
        // closes.
        ContextUtils.saveUser(getContext(), user);
        EcsApp.user = user;
        EventBus.getDefault().post(new ProfileEvent());
        mHandler.removeCallbacks(timeOutRunnable);
        getActivity().finish();
    }

    @Override
    public void regFail(String msg) {
        hideWaitDialog();
        showToast(msg);
        // The countdown is stopped on failure too, and the button is restored.
        mHandler.removeCallbacks(timeOutRunnable);
        mBtnGetValidateCode.setEnabled(true);
        mBtnGetValidateCode.setText("获取验证码");
        time = WAIT_TIME;
    }

    @Override
    public void changePwdSuccess() {

    }

    @Override
    public void changePwdFail() {

    }

    @OnClick({R.id.btn_get_validate_code, R.id.btn_submit, R.id.tv_reg_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each presenter call is skipped while mRegPresenter is null, which is the case before
            // initView.
            case R.id.btn_get_validate_code:
                if (mRegPresenter != null) {
                    mRegPresenter.getValidateCode(mEtUsername.getText().toString());
                }
                break;
            case R.id.btn_submit:
                if (mRegPresenter != null) {
                    mRegPresenter.reg(mEtUsername.getText().toString(), mEtPassword.getText().toString(), mEtValidateCode.getText().toString());
                }
                break;
            case R.id.tv_reg_rule:
                // Opens the agreement page in a WebFragment with the user-agreement title; unlike
                // the other two cases, this one does not use the presenter.
                start(WebFragment.newInstance("http://app.example/weixinx/client/member/agreement", "用户协议", false));
                break;
            default:
                break;
        }
    }
}

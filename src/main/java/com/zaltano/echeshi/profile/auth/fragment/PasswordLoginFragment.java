/*
 * Login screen. The login button passes the typed username and password to a LoginPresenterImpl,
 * which answers through loginSuccess or loginFail. The two text views push the register or
 * forget-password screen instead. On success the user is stored, set on EcsApp.user and announced
 * with a ProfileEvent, then the hosting activity is closed. Views are bound in onCreateView once
 * the base class returns the view, and unbound in onDestroyView.
 */
package com.zaltano.echeshi.profile.auth.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.zaltano.echeshi.profile.auth.model.ProfileEvent;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.profile.auth.presenter.LoginContract;
import com.zaltano.echeshi.profile.auth.presenter.LoginPresenterImpl;
import com.zaltano.echeshi.utils.ContextUtils;

import io.rong.eventbus.EventBus;

public class PasswordLoginFragment extends BaseFragment implements LoginContract.LoginView {
    @Bind(R.id.btn_password_login)
    Button mBtnPasswordLogin;
    @Bind(R.id.btn_forget_pwd)
    TextView mBtnForgetPwd;
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.btn_reg)
    TextView mBtnReg;
    private LoginContract.LoginPresenter mLoginPresenter;

    public static PasswordLoginFragment newInstance() {

        Bundle args = new Bundle();

        PasswordLoginFragment fragment = new PasswordLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return "登陆";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_password_login;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mLoginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    public void cancelRequest() {
        if (mLoginPresenter != null) {
            mLoginPresenter.cancelAllRequest();
        }
    }

    @Override
    public void loginSuccess(User user) {
        // The user is saved and set on EcsApp.user before the ProfileEvent is posted, so any
        // subscriber reading that field on receipt sees the new user; finish runs last.
        ContextUtils.saveUser(getContext(), user);
        EcsApp.user = user;
        EventBus.getDefault().post(new ProfileEvent());
        getActivity().finish();
    }

    @Override
    public void loginFail(String reason) {
        // isEmpty covers both null and "", so either case shows the fixed fallback message; any
        // other reason is shown as given.
        if (TextUtils.isEmpty(reason)) {
            showToast("用户名密码错误");
        } else {
            showToast(reason);
        }
    }

    @OnClick({R.id.btn_reg, R.id.btn_forget_pwd, R.id.btn_password_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reg:
                startWithParent(RegFragment.newInstance());
                break;
            case R.id.btn_forget_pwd:
                startWithParent(ForgetPwdFragment.newInstance());
                break;
            case R.id.btn_password_login:
                // The field texts are sent as typed with no empty check here, so empty fields
                // still reach the presenter.
                mLoginPresenter.login(mEtUsername.getText().toString(), mEtPassword.getText().toString(), "2");
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's annotated fields and click handlers to the returned view; the
        // fields are usable only from here until the unbind in onDestroyView.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}

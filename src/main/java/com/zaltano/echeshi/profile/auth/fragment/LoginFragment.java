/*
 * Root page of the login flow, built on BaseSwitchFragment, which switches between the child pages
 * returned by getFragmentList. Each call creates both children anew and labels each one with
 * setTabTitle.
 */
package com.zaltano.echeshi.profile.auth.fragment;

import android.os.Bundle;

import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.fragment.BaseSwitchFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 登录页面，AuthActivity 的根页面。密码登录和验证码登录是它的两个子页面，
 * 子页面通过 startWithParent 从这里打开注册和找回密码页面。
 */
public class LoginFragment extends BaseSwitchFragment {

    @Override
    public List<BaseFragment> getFragmentList() {
        BaseFragment passwordLogin = PasswordLoginFragment.newInstance();
        passwordLogin.setTabTitle("密码登录");
        BaseFragment codeLogin = CodeLoginFragment.newInstance();
        codeLogin.setTabTitle("验证码登录");
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove pages from it.
        // Password login is the first entry.
        return Arrays.asList(passwordLogin, codeLogin);
    }

    @Override
    public String getTitle() {
        return "登录";
    }

    @Override
    public void cancelRequest() {

    }

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

/*
 * Runs the login flow. login checks the inputs locally, shows a wait dialog and posts the encoded
 * body built by getLoginData. The HTTP callbacks run after login returns; they use the shared view
 * reference to hide the dialog and report success or failure. The view given to the constructor
 * must also be a BaseFragment.
 */
package com.zaltano.echeshi.profile.auth.presenter;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.base.presenter.BasePresenterImpl;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterImpl extends BasePresenterImpl
        implements LoginContract.LoginPresenter {
    private LoginContract.LoginView mAuthView;

    public LoginPresenterImpl(LoginContract.LoginView baseView) {
        super(baseView);
        this.mAuthView = baseView;
    }

    @Override
    public void login(final String username, final String password, final String type) {
        // 先看看本地数据是否正确
        if (TextUtils.isEmpty(username)) {
            mAuthView.loginFail("用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            // The empty-field message depends on type: "2" names the password, and any other value
            // names the verification code. type must be non-null here and in getLoginData.
            if (type.equals("2")) mAuthView.loginFail("密码不能为空");
            else mAuthView.loginFail("验证码不能为空");
        } else {
            //显示一个 dialog
            mAuthView.showWaitDialog("正在登陆中");
            //请求后台登陆接口
            HttpUtils.post("https://ecs.example/home/member/login",
                    getLoginData(username, password, type),
                    new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            //隐藏 dialog
                            mAuthView.hideWaitDialog();
                            try {
                                BaseModel<User> userInfo = GsonUtils.fromJson(s,
                                        new TypeToken<BaseModel<User>>() {
                                        });
                                //登陆成功
                                if (userInfo.status == 200) {
                                    // Status 200 is the only success path; any other status
                                    // forwards the server's msg to loginFail.
                                    mAuthView.loginSuccess(userInfo.result);
                                } else {
                                    // 登陆失败啦
                                    mAuthView.loginFail(userInfo.msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse failure reports a fixed data-error message; the dialog
                                // was already hidden at the top of onSuccess.
                                mAuthView.loginFail("操作失败:数据异常");
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // A network failure reports its message before hiding the dialog, so
                            // the view receives loginFail while the dialog is still showing.
                            mAuthView.loginFail("操作失败:请检查您的网络");
                            mAuthView.hideWaitDialog();
                        }
                    }
            );
        }
    }

    // type "2" 为密码登陆，否则 password 为验证码
    private String getLoginData(String username, String password, String type) {
        // Builds the body. For type "2" the secret goes under cuser_login_password and otherwise
        // under auth_code, alongside the mobile number, the type and the JPush registration ID.
        JSONObject jsonObject = new JSONObject();
        try {
            if (type.equals("2")) jsonObject.put("cuser_login_password", password);
            else jsonObject.put("auth_code", password);
            jsonObject.put("cuser_mobile_number", username);
            jsonObject.put("cuser_login_type", type);
            // Casts the view to BaseFragment to get a Context, so any other LoginView
            // implementation throws ClassCastException here.
            jsonObject.put("cuser_device_id", JPushInterface.getRegistrationID(((BaseFragment)mAuthView).getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void cancelAllRequest() {
        // Cancels by the login URL used as a tag, so this string has to match the URL posted in
        // login.
        OkGo.getInstance().cancelTag("https://ecs.example/home/member/login");
    }

}

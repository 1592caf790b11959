/*
 * Drives three server calls for the RegView: sending an SMS code, registering and changing the
 * password. Each public method checks its inputs in a fixed order and stops at the first failing
 * check with a message. It then posts a CipherUtils-encoded JSON body through HttpUtils and maps
 * the response status to the view's success or failure callback. Registration and password change
 * share the same checks and the same body builder. cancelAllRequest cancels all three endpoints by
 * their URL tags.
 */
package com.zaltano.echeshi.profile.auth.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.utils.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.profile.auth.model.RegisterResult;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RegPresenter directly and keeps its own view reference, unlike the login presenter,
 * which extends BasePresenterImpl.
 */
public class RegPresenterImpl implements RegContract.RegPresenter {
    RegContract.RegView mRegView;

    public RegPresenterImpl(RegContract.RegView regView) {
        mRegView = regView;
    }

    /**
     * Only checks that phone is non-empty, with no format check and no wait dialog, before posting
     * to the SMS endpoint.
     */
    @Override
    public void getValidateCode(String phone) {
        //验证手机号
        if (TextUtils.isEmpty(phone)) {
            mRegView.getValidateCodeError("手机号不能为空");
        } else {
            String postData = getValidateCodePostData(phone);
            //请求后台发送验证码
            HttpUtils.post("https://ecs.example/home/data/sendAuthSMS", postData,
                    new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                // Parsed as a raw BaseModel because only status and msg are read.
                                BaseModel result = GsonUtils.fromJson(s,
                                        new TypeToken<BaseModel>() {
                                        });
                                // Status 200 means the code was sent; otherwise the server's msg
                                // goes to getValidateCodeError.
                                if (result.status == 200) {
                                    mRegView.getValidateCodeSuccess();
                                } else {
                                    mRegView.getValidateCodeError(result.msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mRegView.getValidateCodeError("操作失败:数据异常");
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Any transport error gives the same fixed network message, whatever
                            // the response held.
                            mRegView.getValidateCodeError("操作失败:请检查您的网络");
                        }
                    }
            );
        }
    }


    /**
     * The checks run in this order: phone, empty password, password pattern, empty code, code
     * length. Each call therefore reports at most one message, and only when all of them pass is
     * the dialog shown and the request posted.
     */
    @Override
    public void reg(String phone, String password, String code) {
        //验证用户名和密码
        if (TextUtils.isEmpty(phone)) {
            mRegView.regFail("用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            mRegView.regFail("密码不能为空");
        } else if (!RegexUtils.isUsername(password)) {
            // The password is tested with RegexUtils.isUsername, while the message tells the user
            // 6 to 20 characters.
            mRegView.regFail("密码必须是6-20位");
        } else if (TextUtils.isEmpty(code)) {
            mRegView.regFail("验证码不能为空");
        } else if (code.length() != 6) {
            // Only the length is checked: "12345" is rejected, while "123456" and "abcdef" both
            // pass.
            mRegView.regFail("非法验证码");
        } else {
            //显示一个 dialog
            mRegView.showWaitDialog("注册中");
            String postData = getRegPostData(phone, password, code);
            //请求后台注册
            HttpUtils.post("https://ecs.example/home/member/register", postData,
                    new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                BaseModel<RegisterResult> result = GsonUtils.fromJson(s,
                                        new TypeToken<BaseModel<RegisterResult>>() {
                                        });
                                if (result.status == 200) {
                                    // result.result is the RegisterResult carrying the mobile
                                    // number, GUID and token.
                                    mRegView.regSuccess(result.result);
                                } else {
                                    mRegView.regFail(result.msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mRegView.regFail("操作失败:数据异常");
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            mRegView.regFail("操作失败:请检查您的网络");
                        }
                    }
            );
        }
    }

    /**
     * Uses the same five checks and the same body as reg, but its validation failures go to
     * regFail rather than changePwdFail. The view must therefore handle regFail on the
     * password-change screen too.
     */
    @Override
    public void changePwd(String phone, String password, String code) {
        //验证用户名和密码
        if (TextUtils.isEmpty(phone)) {
            mRegView.regFail("用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            mRegView.regFail("密码不能为空");
        } else if (!RegexUtils.isUsername(password)) {
            mRegView.regFail("密码必须是6-20位");
        } else if (TextUtils.isEmpty(code)) {
            mRegView.regFail("验证码不能为空");
        } else if (code.length() != 6) {
            mRegView.regFail("非法验证码");
        } else {
            //显示一个 dialog
            mRegView.showWaitDialog("修改密码中");
            // Reuses getRegPostData, so this body also carries cuser_from set to 2.
            String postData = getRegPostData(phone, password, code);
            //请求后台修改密码
            HttpUtils.post("https://ecs.example/home/member/modifyPassword", postData,
                    new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                BaseModel result = GsonUtils.fromJson(s,
                                        new TypeToken<BaseModel>() {
                                        });

                                if (result.status == 200) {
                                    mRegView.changePwdSuccess();
                                } else {
                                    // changePwdFail takes no argument, so the server's msg is not
                                    // passed on.
                                    mRegView.changePwdFail();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mRegView.changePwdFail();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            mRegView.changePwdFail();
                        }
                    }
            );
        }
    }


    /**
     * Puts cuser_from as the integer 2 while the other values are the caller's Strings;
     * verify_number carries the SMS code.
     */
    private String getRegPostData(String username, String password, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_mobile_number", username);
            jsonObject.put("cuser_login_password", password);
            jsonObject.put("cuser_from", 2);
            jsonObject.put("verify_number", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    private String getValidateCodePostData(String username) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The SMS endpoint reads the number under phone_number, not under cuser_mobile_number.
            jsonObject.put("phone_number", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void requestData(String interface_name, String post_data) {

    }

    @Override
    public void cancelAllRequest() {
        // Each tag is an endpoint URL, so these strings must stay equal to the ones passed to
        // HttpUtils.post above.
        OkGo.getInstance().cancelTag("https://ecs.example/home/member/modifyPassword");
        OkGo.getInstance().cancelTag("https://ecs.example/home/member/register");
        OkGo.getInstance().cancelTag("https://ecs.example/home/data/sendAuthSMS");
    }
}

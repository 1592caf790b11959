/*
 * Runs the profile-edit requests for one view. Each request method builds a JSON body holding the
 * current user's guid, passes it through CipherUtils.encode and posts it with HttpUtils. The reply
 * is parsed as a BaseModel, where status 200 means success, and the matching view callback is
 * called. requestUpdateUserInfo first sends a separate device-binding post carrying the push
 * registration id, which needs the view to be a BaseFragment for its Context. cancelAllRequest
 * cancels requests by a fixed list of endpoint tags.
 */
package com.zaltano.echeshi.profile.edit.presenter;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.profile.edit.model.OrderCnt;
import com.zaltano.echeshi.profile.edit.model.UpHeaderResult;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileEditPresenterImpl implements ProfileEditContract.ProfileEditPresenter {
    private ProfileEditContract.ProfileEditView mProfileEditView;

    /**
     * Keeps the view for the presenter's whole lifetime, and every response handler reports to it.
     */
    public ProfileEditPresenterImpl(ProfileEditContract.ProfileEditView profileEditView) {
        this.mProfileEditView = profileEditView;
    }

    @Override
    public void requestUploadHeader(final String path) {
        HttpUtils.post("http://ecs.example/home/member/uploadAvatar", getRequestUploadHeader(path), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The anonymous TypeToken subclass keeps the generic type
                    // BaseModel<UpHeaderResult> at runtime, so Gson can build the nested result.
                    BaseModel<UpHeaderResult> model = GsonUtils.fromJson(s, new TypeToken<BaseModel<UpHeaderResult>>() {
                    });
                    if (model == null) {
                        mProfileEditView.requestUploadHeaderFail();
                        return;
                    }
                    if (model.status == 200) {
                        // The view receives the server's stored image name, not the local path
                        // that was uploaded, and the fragment saves that name as the avatar.
                        mProfileEditView.requestUploadHeaderSuccess(model.result.getImage_name());
                    } else {
                        mProfileEditView.requestUploadHeaderFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mProfileEditView.requestUploadHeaderFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mProfileEditView.requestUploadHeaderFail();
            }
        });
    }

    @Override
    public void requestUpdateUserInfo() {
        // The device-binding post is sent without waiting for its reply, which is ignored; it goes
        // out every time this method is called.
        bindPushId();
        HttpUtils.post("http://ecs.example/home/member/getUserByGuid", getRequestUpdateUserInfo(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<User.InfoBean> model = GsonUtils.fromJson(s, new TypeToken<BaseModel<User.InfoBean>>() {
                    });
                    // A null model returns without any callback, while a non-200 status or a parse
                    // exception both end in requestUpdateUserInfoFail.
                    if (model == null) {
                        return;
                    }
                    if (model.status == 200) {
                        mProfileEditView.requestUpdateUserInfoSuccess(model.result);
                    } else {
                        mProfileEditView.requestUpdateUserInfoFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mProfileEditView.requestUpdateUserInfoFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mProfileEditView.requestUpdateUserInfoFail();
            }
        });
    }

    /*绑定设备*/
    private void bindPushId() {
        HttpUtils.post("http://ecs.example/home/member/bindUserDeviceId", getBindPushIdData(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    private String getBindPushIdData() {
        JSONObject jsonObject = new JSONObject();
        // Without a logged-in user the body is an empty string instead of an encoded object, and a
        // JSONException also ends in the empty string.
        if (EcsApp.user == null || EcsApp.user.getInfo() == null) {
            return "";
        }
        try {
            // This cast requires the view to be a BaseFragment, whose Context is needed to read
            // the JPush registration id.
            BaseFragment fragment = (BaseFragment) mProfileEditView;
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("cuser_device_id", JPushInterface.getRegistrationID(fragment.getContext()));
            return CipherUtils.encode(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void requestUserOrderCnt() {
        // Uses the same guid-only body as the user-info request. There is no error callback, and a
        // null or non-200 reply calls nothing on the view.
        HttpUtils.post("http://ecs.example/home/order/countUserOrder", getRequestUpdateUserInfo(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<OrderCnt> model = GsonUtils.fromJson(s, new TypeToken<BaseModel<OrderCnt>>() {
                    });
                    if (model != null && model.status == 200) {
                        mProfileEditView.requestUserOrderCntSuccess(model.result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void requestSign() {
        HttpUtils.post("http://ecs.example/home/member/signIn", getRequestUpdateUserInfo(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The raw BaseModel is enough because only status and msg are read from the
                    // sign-in reply.
                    BaseModel model = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    // A null model and a parse exception give the same data-error message, and
                    // network errors get their own message; otherwise the server's msg is passed
                    // through on both success and failure.
                    if (model == null) {
                        mProfileEditView.requestSignFail("操作失败:数据异常");
                        return;
                    }
                    if (model.status == 200) {
                        mProfileEditView.requestSignSuccess(model.msg);
                    } else {
                        mProfileEditView.requestSignFail(model.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mProfileEditView.requestSignFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mProfileEditView.requestSignFail("操作失败:请检查您的网络");
            }
        });
    }

    /**
     * Builds the guid-only body shared by the user-info, order-count and sign-in requests, and
     * expects EcsApp.user and its info to be set. If a JSONException occurs, the object stays
     * empty but is still encoded.
     */
    private String getRequestUpdateUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    private String getRequestUploadHeader(String path) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            /*转Base64*/
            String base64 = DataUtils.image2Base64String(path, 128, 128);
            jsonObject.put("image_base64", base64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void requestData(String url, String data) {

    }

    @Override
    public void cancelAllRequest() {
        // OkGo cancels only requests carrying one of these four endpoint tags, so other posts made
        // here keep running.
        OkGo.getInstance().cancelTag("http://ecs.example/home/member/uploadAvatar");
        OkGo.getInstance().cancelTag("http://ecs.example/home/member/getUserByGuid");
        OkGo.getInstance().cancelTag("http://ecs.example/home/member/modifyPassword");
        OkGo.getInstance().cancelTag("http://ecs.example/home/member/signIn");
    }
}

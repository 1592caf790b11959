/*
 * Receives WeChat's callback after a share and, when the share succeeded and was flagged, reports
 * it to the backend. The callback intent reaches onCreate or onNewIntent, handleIntent dispatches
 * it to onResp, and onResp may call requestShare before closing the activity. Two static fields
 * carry state in from the code that starts the share: isActivity decides whether the backend is
 * told, and channel is sent as the share channel.
 */
package com.zaltano.echeshi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.main.model.ActivityEvent;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.rong.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Cleared after every response, so each flagged share is reported at most once and an
     * unflagged one is never reported.
     */
    public static boolean isActivity;
    public static String channel;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        api.handleIntent(getIntent(), this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Storing the new intent first keeps getIntent consistent with the callback being handled
        // when this instance is reused.
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode of 0 is the WeChat SDK's success code, so cancelled or failed shares skip the
        // report.
        if (0 == resp.errCode && isActivity) {
            requestShare();
        }
        isActivity = false;
        // The activity closes on every response, even while the report request started above is
        // still pending.
        finish();
    }

    private void requestShare() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("share_channel", channel);
            // The JSON built above is passed through CipherUtils.encode and the result is posted
            // as the request body.
            HttpUtils.post("http://api.example/home/activity/shareActivity",
                           CipherUtils.encode(jsonObject), new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                BaseModel baseModel = GsonUtils.fromJson(s,
                                                                         new TypeToken<BaseModel>() {
                                                                });
                                // Only status 200 broadcasts an ActivityEvent through EventBus,
                                // but the server's msg is shown for any status.
                                if (baseModel.status == 200) {
                                    EventBus.getDefault().post(new ActivityEvent());
                                }
                                Toast.makeText(WXEntryActivity.this, baseModel.msg,
                                               Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

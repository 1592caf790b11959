/*
 * Stand-in for the WeChat app behind IWXAPI: keeps each request and answers it by starting the app's
 * <package>.wxapi.WXEntryActivity (share) or WXPayEntryActivity (pay) with an intent that handleIntent reads.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

class StandInWXAPI implements IWXAPI {

    private static final String EXTRA_KIND = "_wxapi_stand_in_kind";
    private static final String EXTRA_ERR_CODE = "_wxapi_stand_in_err_code";
    private static final String EXTRA_EXT_DATA = "_wxapi_stand_in_ext_data";
    private static final String KIND_SHARE = "share";
    private static final String KIND_PAY = "pay";

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        WXAPIFactory.REGISTERED_APPS.add(appId);
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always true in this stub; the SDK reports whether WeChat is really installed.
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Intent answer;
        if (req instanceof SendMessageToWX.Req) {
            answer = answerIntent("WXEntryActivity");
            answer.putExtra(EXTRA_KIND, KIND_SHARE);
            answer.putExtra(EXTRA_ERR_CODE, 0);
        } else if (req instanceof PayReq) {
            answer = answerIntent("WXPayEntryActivity");
            answer.putExtra(EXTRA_KIND, KIND_PAY);
            answer.putExtra(EXTRA_ERR_CODE, WXAPIFactory.getPayAnswer());
            answer.putExtra(EXTRA_EXT_DATA, ((PayReq) req).extData);
        } else {
            return false;
        }
        WXAPIFactory.SENT_REQUESTS.add(req);
        // The app's own wxapi activity is started right away with a made-up answer, where the SDK
        // hands the request to WeChat, which replies later through that activity.
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        String kind = intent == null ? null : intent.getStringExtra(EXTRA_KIND);
        BaseResp resp;
        if (KIND_SHARE.equals(kind)) {
            resp = new SendMessageToWX.Resp();
        } else if (KIND_PAY.equals(kind)) {
            PayResp payResp = new PayResp();
            payResp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            resp = payResp;
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        handler.onResp(resp);
        return true;
    }

    private Intent answerIntent(String activityName) {
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + ".wxapi." + activityName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}

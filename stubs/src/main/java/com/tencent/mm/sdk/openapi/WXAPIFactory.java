/*
 * Stand-in for the WeChat SDK factory (com.tencent.mm.sdk.openapi.WXAPIFactory): only lets the code run.
 * It plays an installed WeChat: registered app ids are kept in REGISTERED_APPS, sent requests in SENT_REQUESTS and answered through the app's
 * wxapi activities. Shares succeed; payments answer "user cancelled" (-2) unless a test calls setPayAnswer.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

    /** The app ids registered through any IWXAPI. */
    public static final List<String> REGISTERED_APPS = Collections.synchronizedList(new ArrayList<String>());

    /** Every request sent through any IWXAPI, oldest first. */
    public static final List<BaseReq> SENT_REQUESTS = Collections.synchronizedList(new ArrayList<BaseReq>());

    private static volatile int payAnswer = -2;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context);
    }

    /** For tests only: the errCode later pay requests are answered with (0 paid, -2 cancelled). */
    public static void setPayAnswer(int errCode) {
        payAnswer = errCode;
    }

    static int getPayAnswer() {
        return payAnswer;
    }
}

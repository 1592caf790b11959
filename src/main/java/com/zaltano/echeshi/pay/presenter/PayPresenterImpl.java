/*
 * Runs WeChat and Alipay payments for a view that must be a support Fragment. Each request first
 * stores the order guid in the static orderId, then posts a CipherUtils-encoded JSON body to a
 * backend endpoint. On a status 200 reply it hands the returned data to the WeChat SDK or to the
 * Alipay SDK. The Alipay result comes back from a worker thread as a Handler message with what
 * 101, and that message picks requestAliPaySuccess or requestAliPayFail. cancelAllRequest cancels
 * OkGo requests tagged with the two endpoint URL strings, so those strings and the ones posted to
 * must change together.
 */
package com.zaltano.echeshi.pay.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.pay.model.WXOrderGenResult;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenterImpl implements PayContact.PayPresenter{

    /**
     * The constructor and callAliPay cast this view to Fragment, so an implementation that is not
     * a Fragment fails with a ClassCastException.
     */
    private PayContact.PayView mPayView;
    private Context mContext;
    /**
     * Sent as spbill_create_ip in the WeChat unified-order body.
     */
    public static final String TER_IP ="192.168.1.210";
    // 当前支付的订单
    public static String orderId;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * the Alipay result posted from the pay thread is handled back on that thread.
     */
    private Handler mHandler =new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 101:
                    @SuppressWarnings("unchecked")
                    Map<String, String> map=(Map<String, String>) msg.obj;
                    // An Alipay resultStatus of "9000" counts as success; any other status,
                    // including a cancelled payment, reports failure with the code "601".
                    String status=map.get("resultStatus");
                    if(status.equals("9000")){
                        mPayView.hideWaitDialog();
                        mPayView.requestAliPaySuccess();
                    }else {
                        mPayView.hideWaitDialog();
                        mPayView.requestAliPayFail("601");
                    }
                    break;
            }
        };

    };

    public PayPresenterImpl(PayContact.PayView payView) {
        this.mPayView = payView;
        // Captured once at construction and used later to create the WeChat API in callWXPay.
        mContext = ((Fragment)mPayView).getContext();
    }

    @Override
    public void requestGenWXPay(String orderFee, String orderId, String orderName,String orderGuid) {
        // The static field gets orderGuid, not orderId; the orderId argument goes into the body as
        // out_trade_no. A later request overwrites the static field.
        PayPresenterImpl.orderId = orderGuid;
        String data = getRequestGenWXPayData(orderFee, orderId, orderName);
        HttpUtils.post("https://api.example/home/androidPay/weixinUnifiedOrder ", data, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    mPayView.hideWaitDialog();
                    // A null parse reports failure, status 200 launches WeChat with the result,
                    // and any other status only shows the server's msg as a toast without calling
                    // requestGenWXPayFail.
                    BaseModel<WXOrderGenResult> baseResultModel = GsonUtils.fromJson(body, new TypeToken<BaseModel<WXOrderGenResult>>(){});
                    if(baseResultModel == null) {
                        mPayView.requestGenWXPayFail();
                    } else if(baseResultModel.status == 200){
                        callWXPay(baseResultModel.result);
                    } else{
                        mPayView.showToast(baseResultModel.msg);
                    }
                } catch(JSONException e) {
                    e.printStackTrace();
                    mPayView.requestGenWXPayFail();
                }

            }

            @Override
            public void onCacheError(Call call, Exception e) {
                super.onCacheError(call, e);
                mPayView.requestGenWXPayFail();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mPayView.hideWaitDialog();
                mPayView.requestGenWXPayFail();
            }
        });
    }

    @Override
    public void requestData(String url, String data) {

    }

    @Override
    public void requestAliPay(String orderFee, String orderId, String orderName,String orderGuid) {
        PayPresenterImpl.orderId =orderGuid;
        // Only orderId goes into this request body; the fee and name are not sent.
        HttpUtils.post("https://api.example/home/alipay/createOrderStr", getRequestAliPayData(orderId), new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The wait dialog is hidden before parsing. A status 200 reply passes
                // result.order_str to callAliPay, another status shows msg as a toast, and
                // malformed JSON reports a data failure.
                mPayView.hideWaitDialog();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.getInt("status") == 200) {
                        JSONObject json = jsonObject.getJSONObject("result");
                        String order_str = json.getString("order_str");
                        callAliPay(order_str);
                    } else {
                        String msg = (String) jsonObject.get("msg");
                        mPayView.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPayView.requestAliPayFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mPayView.requestAliPayFail("操作失败:请检查您的网络");
            }
        });
    }

    /**
     * 支付宝支付接口请求data
     * @param orderId
     * @return
     */
    private String getRequestAliPayData(String orderId) {
        // Produces {"out_trade_no": orderId}, which is encoded before it is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("out_trade_no", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = CipherUtils.encode(jsonObject);
        return data;
    }

    private void callAliPay(final String orderString) {
        // PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread.
        // Its result map returns through mHandler as message 101. The activity is read on the
        // calling thread, before the worker starts.
        final Activity mActivity = ((Fragment)mPayView).getActivity();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderString, true);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调起微信支付
     * @param result
     */
    private void callWXPay(WXOrderGenResult result) {
        // When WeChat is installed, every field the server signed is copied into a PayReq and
        // sent. Otherwise the user gets a toast, and the wait dialog is hidden here because no SDK
        // call will follow.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext,PayContact.WX_PAY_ID);
        if(msgApi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = result.getAppid();
            request.partnerId = result.getPartnerid();
            request.prepayId = result.getPrepayid();
            request.nonceStr= result.getNoncestr();
            request.packageValue = result.getPackageX();
            request.timeStamp= result.getTimestamp();
            request.sign= result.getSign();
            request.extData= "app data";
            msgApi.sendReq(request);
        }else {
            mPayView.showToast("你的手机没有安装微信");
            mPayView.hideWaitDialog();
        }
    }

    @Override
    public void cancelAllRequest() {
        // Cancels using the exact URL strings, including any trailing space, that the two requests
        // post to.
        OkGo.getInstance().cancelTag("https://api.example/home/androidPay/weixinUnifiedOrder ");
        OkGo.getInstance().cancelTag("https://api.example/home/alipay/createOrderStr");
    }

    /**
     * 生成微信支付订单接口请求data
     * @param orderFee
     * @param orderId
     * @param orderName
     * @return
     */
    private String getRequestGenWXPayData(String orderFee, String orderId, String orderName) {
        // Builds out_trade_no, body, total_fee and spbill_create_ip. For example, fee "100", id
        // "A1" and name "Wash" give
        // {"out_trade_no":"A1","body":"Wash","total_fee":"100","spbill_create_ip":TER_IP} before
        // encoding.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("out_trade_no",orderId);
            jsonObject.put("body",orderName);
            jsonObject.put("total_fee",orderFee);
            jsonObject.put("spbill_create_ip",TER_IP);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = CipherUtils.encode(jsonObject);
        return data;
    }
}

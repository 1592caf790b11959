/*
 * Carries out the shared order actions for order screens. Delete, cancel and re-quote are posted
 * to the server as encoded JSON, while comment and pay only navigate. Each posting method first
 * shows a wait dialog on the view. Its callback then maps the BaseModel reply to one of the view's
 * success or fail hooks. All three requests build their body with getCancelData, and
 * cancelAllRequest stops them by URL along with the base presenter's own request.
 */
package com.zaltano.echeshi.base.presenter;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.order.common.fragment.CommentFragment;
import com.zaltano.echeshi.pay.PayActivity;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseOrderPresenterImpl extends BasePresenterImpl implements BaseOrderContact.BaseOrderPresenter {

    /**
     * This is the same object passed to the constructor, cast so the order callbacks can be
     * reached. The constructor throws ClassCastException if the view does not implement
     * BaseOrderView.
     */
    private BaseOrderContact.BaseOrderView mBaseOrderView;

    public BaseOrderPresenterImpl(BaseView baseView) {
        super(baseView);
        mBaseOrderView = (BaseOrderContact.BaseOrderView) baseView;
    }

    @Override
    public void orderDel(String orderId) {
        mBaseOrderView.showWaitDialog("删除中");
        // Only reply status 200 counts as success. A null parse, a JSONException or a transport
        // error all end in delFail, so the view always gets exactly one outcome.
        HttpUtils.post("https://ecs.shop.example/home/order/deleteOrder", getCancelData(orderId), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel your_type = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    if (your_type != null) {
                        if (your_type.status == 200) {
                            mBaseOrderView.delSuccess();
                        } else {
                            mBaseOrderView.delFail();
                        }
                    } else {
                        mBaseOrderView.delFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBaseOrderView.delFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // StringCallback's own onError behaviour still runs before the view is told of the
                // failure.
                super.onError(call, response, e);
                mBaseOrderView.delFail();
            }
        });
    }

    @Override
    public void orderCancel(String orderId, String reason) {
        mBaseOrderView.showWaitDialog("取消中");
        // Same flow as orderDel against the cancel endpoint, and the body holds only the
        // order_guid built by getCancelData. Status 200 leads to cancelSuccess, and every other
        // outcome leads to cancelFail.
        HttpUtils.post("https://ecs.shop.example/home/order/cancelOrder", getCancelData(orderId), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel your_type = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    if (your_type != null) {
                        if (your_type.status == 200) {
                            mBaseOrderView.cancelSuccess();
                        } else {
                            mBaseOrderView.cancelFail();
                        }
                    } else {
                        mBaseOrderView.cancelFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBaseOrderView.cancelFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mBaseOrderView.cancelFail();
            }
        });
    }

    @Override
    public void orderComment(GoodsOrder order, BaseFragment baseFragment) {
        // Only navigates: it opens the comment screen in the calling fragment, keyed by the
        // order's guid. No request is made.
        baseFragment.start(CommentFragment.newInstance(order.getOrder_guid()));
    }

    @Override
    public void orderPay(String orderId, String orderCode, String totalPrice, BaseFragment baseFragment) {
        // Payment is handed to PayActivity through the extras code, price and orderId, started
        // from the fragment's mContext.
        Intent intent = new Intent(baseFragment.mContext, PayActivity.class);
        intent.putExtra("code", orderCode);
        intent.putExtra("price", totalPrice);
        intent.putExtra("orderId", orderId);
        baseFragment.mContext.startActivity(intent);
    }

    @Override
    public void orderReOffer(String bidId) {
        mBaseOrderView.showWaitDialog("提交中");
        // The bid id goes into the same order_guid body that getCancelData builds. As in the other
        // handlers, only status 200 leads to offerSuccess.
        HttpUtils.post("https://ecs.shop.example/home/order/applyQuoteOrder", getCancelData(bidId), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel your_type = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    if (your_type != null) {
                        if (your_type.status == 200) {
                            mBaseOrderView.offerSuccess();
                        } else {
                            mBaseOrderView.offerFail();
                        }
                    } else {
                        mBaseOrderView.offerFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBaseOrderView.offerFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mBaseOrderView.offerFail();
            }
        });
    }

    /**
     * Builds the shared request body: a JSON object with a single order_guid entry, passed through
     * CipherUtils.encode. If put throws, the exception is only printed and the empty object is
     * still encoded and returned.
     */
    private String getCancelData(String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * The base version runs first and cancels the URL of the last requestData. Then each order
     * endpoint is cancelled by its URL tag, so none of the three order requests is left running.
     */
    @Override
    public void cancelAllRequest() {
        super.cancelAllRequest();
        OkGo.getInstance().cancelTag("https://ecs.shop.example/home/order/deleteOrder");
        OkGo.getInstance().cancelTag("https://ecs.shop.example/home/order/cancelOrder");
        OkGo.getInstance().cancelTag("https://ecs.shop.example/home/order/applyQuoteOrder");
    }
}

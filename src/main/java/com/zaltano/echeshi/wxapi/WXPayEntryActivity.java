/*
 * Receives WeChat's payment result and routes it by the PayResp extData. Chat payments are
 * forwarded whole over EventBus, and other payments end on PayResultActivity. For a successful
 * non-chat payment it asks GoodsPresenterImpl for the order identified by PayPresenterImpl.orderId
 * and, acting as that presenter's GoodsView, opens the result screen with the returned order. A
 * failed payment opens the screen without order data. The other GoodsView callbacks are empty, so
 * any the presenter invokes do nothing here.
 */
package com.zaltano.echeshi.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.pay.PayResultActivity;
import com.zaltano.echeshi.pay.presenter.PayPresenterImpl;
import com.zaltano.echeshi.store.model.Store;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.rong.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler,
        GoodsContract.GoodsView {

    private IWXAPI api;

    /**
     * Created only after a successful non-chat payment, with this activity as its view.
     */
    private GoodsPresenterImpl mGoodsPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the result being handled when
        // this instance is reused.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses that are not a PayResp are ignored, and the activity then stays open.
        if (resp instanceof PayResp) {
            PayResp wxResp = (PayResp) resp;
            if (wxResp.extData.equals("chat")) {// 扩展信息为chat时, 支付结果通过EventBus分发
                finish();
                // The raw PayResp is posted whatever its errCode, so chat subscribers must check
                // the code themselves.
                EventBus.getDefault().post(resp);
            } else {
                // 支付成功后再向后台查询订单信息, 以后台返回的结果为准
                if (0 == resp.errCode) {
                    finish();

                    mGoodsPresenter = new GoodsPresenterImpl(this);
                    // The order is looked up by the static PayPresenterImpl.orderId, not by
                    // anything in the response, so that field must hold the order just paid. The
                    // answer arrives in requestGoodsOrderInfoSuccess or requestGoodsOrderInfoFail.
                    mGoodsPresenter.requestGoodsOrderInfo(PayPresenterImpl.orderId);
                } else {
                    // A non-zero errCode, such as a failed or cancelled payment, reuses the fail
                    // callback and opens the result screen with no order extra.
                    requestGoodsOrderInfoFail();
                }
            }
        }
    }

    @Override
    public void requestStoreSuccess(Store store) {

    }

    @Override
    public void requestStoreFail() {

    }

    @Override
    public void onSuccess(String json) {

    }

    @Override
    public void onError(Exception error) {

    }

    @Override
    public void showWaitDialog(String msg) {

    }

    @Override
    public void hideWaitDialog() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void requestCreateOrderSuccess(GoodOrderResult goodOrderResult) {

    }

    @Override
    public void requestCreateOrderFail() {

    }

    @Override
    public void showCallPhoneDialog(String mobile) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showContentView() {

    }

    @Override
    public void requestGoodsOrderInfoSuccess(GoodsOrder goodsOrder) {
        // Passes the order returned by the backend under the "order" extra, while the failure path
        // starts the same screen without it.
        Intent orderDetailIntent = new Intent(this, PayResultActivity.class);
        orderDetailIntent.putExtra("order", goodsOrder);
        startActivity(orderDetailIntent);
    }

    @Override
    public void requestGoodsOrderInfoFail() {
        Intent intent = new Intent(this, PayResultActivity.class);
        startActivity(intent);

        // This finish covers the failed-payment path, which did not finish before calling this
        // method.
        finish();
    }

    @Override
    public void requestConsumeSuccess() {

    }

    @Override
    public void requestConsumeFail() {

    }

    @Override
    public void requestCreateQRSuccess(String orderQR) {

    }

    @Override
    public void requestCreateQRFail() {

    }

    @Override
    public void requestEditOrderPriceSuccess() {

    }

    @Override
    public void requestEditOrderPriceFail() {

    }

    @Override
    public void requestSurplusRushBuyCountSuccess(int surplusRushBuyCount) {

    }

    @Override
    public void requestSurplusRushBuyCountFail() {

    }
}

package com.zaltano.echeshi.pay.presenter;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.goods.model.GoodsOrder;

public interface PayContact {
    String WX_PAY_ID = "YOUR_WX_APP_ID";

    interface PayView extends BaseView {
        /**
         * 请求调用阿里支付成功
         */
        void requestAliPaySuccess();

        /**
         * 请求调用阿里支付失败
         * @param statusCode
         */
        void requestAliPayFail(String statusCode);

        /**
         * 请求调用成功
         * @param result
         */
        void requestGenWXPaySuccess(GoodsOrder result);

        /**
         * 请求调用微信支付失败，生成统一订单
         */
        void requestGenWXPayFail();
    }

    interface PayPresenter extends BasePresenter {
        /**
         * 请求微信支付
         * @param orderFee 支付金额
         * @param orderId 订单号
         * @param orderName 商品名称
         * @param orderGuid 订单guid
         */
        void requestGenWXPay(String orderFee, String orderId, String orderName,String orderGuid);

        /**
         * 请求支付宝支付
         * @param orderFee 支付金额
         * @param orderId 订单号
         * @param orderName 商品名称
         * @param orderGuid 订单guid
         */
        void requestAliPay(String orderFee, String orderId, String orderName,String orderGuid);
    }

}

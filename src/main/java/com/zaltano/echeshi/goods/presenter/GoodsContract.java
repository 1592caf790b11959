/*
 * Defines the contract between a goods screen and its presenter. The presenter side issues
 * requests for a store, new and existing orders, order details, consuming an order, a QR code, an
 * order price change, the remaining rush-buy count and a view count. The view side receives the
 * outcome of each request as a Success/Fail callback pair.
 */
package com.zaltano.echeshi.goods.presenter;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.store.model.Store;

public interface GoodsContract {
    /**
     * Callbacks come in Success/Fail pairs, one pair per request that reports back; no Fail
     * callback carries an error detail.
     */
    interface GoodsView extends BaseView {
        void requestStoreSuccess(Store store);
        void requestStoreFail();

        void requestCreateOrderSuccess(GoodOrderResult orderResult);
        void requestCreateOrderFail();

        void requestGoodsOrderInfoSuccess(GoodsOrder goodsOrder);
        void requestGoodsOrderInfoFail();

        void requestConsumeSuccess();
        void requestConsumeFail();

        void requestCreateQRSuccess(String qrFile);
        void requestCreateQRFail();

        void requestEditOrderPriceSuccess();
        void requestEditOrderPriceFail();

        void requestSurplusRushBuyCountSuccess(int count);
        void requestSurplusRushBuyCountFail();
    }

    /**
     * requestGoodsViewCount is the only request here with no matching Success/Fail pair on the
     * view.
     */
    interface GoodsPresenter extends BasePresenter {
        void requestStore(String storeGuid);

        void requestGoodsViewCount(String goodId);

        /**
         * Starts a new order; isGroup selects a group-buy order, and either coupon may be null
         * when it is not applied.
         */
        void requestCreateOrder(final boolean isGroup, int count,
                                    final Goods goods, String needBill,
                                    Goods.SpecificationsBean specificationsBean,
                                    CouponList.ListBean storeCoupon,
                                    CouponList.ListBean platformCoupon);

        /**
         * Overload keyed by an existing order id instead of a group flag; the other arguments are
         * the same as in the new-order overload.
         */
        void requestCreateOrder(String orderId, int count,
                                      final Goods goods, String needBill,
                                      Goods.SpecificationsBean specificationsBean,
                                      CouponList.ListBean storeCoupon,
                                      CouponList.ListBean platformCoupon);

        void requestGoodsOrderInfo(String orderId);

        void requestConsumeOrder(String orderId, String storeGuid, String consumeCount, String consumeCode);

        void requestCreateQR(String orderId, String orderCode, String orderAmount, String storeGuid);

        void requestEditOrderPrice(String orderId, String price);

        void requestSurplusRushBuyCount(String goodsId);
    }
}

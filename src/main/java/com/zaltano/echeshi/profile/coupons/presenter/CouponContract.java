/*
 * Pairs each presenter request with a success and a fail callback on the view. In
 * CouponPresenterImpl, each handled reply, each JSON parse failure and each network error ends in
 * the matching pair's callback.
 */
package com.zaltano.echeshi.profile.coupons.presenter;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.profile.coupons.model.Coupon;
import com.zaltano.echeshi.profile.coupons.model.CouponList;

import java.util.List;

public interface CouponContract {
    interface CouponView extends BaseView {
        void requestCouponsSuccess(List<Coupon> couponList);
        /**
         * The only failure callback without a message; every other fail method carries text the
         * view can display.
         */
        void requestCouponsFail();

        void requestUnGetCouponsSuccess(CouponList couponList);
        void requestUnGetCouponsFail(String errMsg);

        void requestGetCouponsSuccess();
        void requestGetCouponsFail(String errMsg);

        void requestGoodsCouponsSuccess(CouponList couponList);
        void requestGoodsCouponsFail(String errMsg);

        void requestCouponsWithTypeSuccess(CouponList couponList);
        void requestCouponsWithTypeFail(String errMsg);
    }

    interface CouponPresenter extends BasePresenter {
        void requestCoupons(String goodsId,String orderType);
        void requestUnGetCoupons();
        void requestGetCoupons(String couponsGuid, String goodsId);
        void requestGoodsCoupons(String goodsId, String storeId);
        /**
         * The implementation sends the price as order_money and the last argument as coupon_issuer
         * in the request body.
         */
        void requestCouponsWithType(String goodsId, String storeId, long use_coupons_price, String orderType);
    }
}

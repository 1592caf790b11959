/*
 * Contract between a presenter and a view for creating an insurance order: the presenter takes
 * goods, coupon, car, photo and address data and submits the order, and the view is told the
 * outcome. Both interfaces extend the base contracts, so implementers must also supply what
 * BasePresenter and BaseView require.
 */
package com.zaltano.echeshi.insurance.presenter;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.insurance.model.InsuranceType;
import com.zaltano.echeshi.profile.address.model.Address;
import com.zaltano.echeshi.profile.coupons.model.CouponList;

import java.util.List;

public interface InsuranceContact {

    /**
     * In the implementation, imageUrls needs at least two entries, isPersonal "1" selects the ID
     * card URLs, and transferTime is sent only when it contains 年.
     */
    interface InsurancePresenter extends BasePresenter {

        /**
         * 请求创建订单
         *
         * @param spec
         * @param count
         * @param storeCoupon
         * @param platformCoupon
         * @param needBill
         */
        void requestCreateOrder(Goods.SpecificationsBean spec, int count, String isPersonal,
                                String idCardBackImageUrl, String idCardFrontImageUrl, String businessLicenseImageUrl,
                                GoodsList.ListBean pInfo, List<InsuranceType> list, CouponList.ListBean storeCoupon,
                                CouponList.ListBean platformCoupon, String needBill, String carNum,
                                String registerTime, String[] imageUrls, Address address,String transferTime);
    }

    /**
     * InsurancePresenterImpl calls exactly one of these methods for each response it handles.
     */
    interface InsuranceView extends BaseView {
        /**
         * 请求成功创建订单
         *
         * @param goodOrderResult
         */
        void requestCreateOrderSuccess(GoodOrderResult goodOrderResult);

        /**
         * 请求创建失败
         */
        void requestCreateOrderFail();
    }
}

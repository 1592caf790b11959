/*
 * Declares the contract between the accident screen and its presenter. The presenter creates an
 * order from product, coupon, invoice, address and car data, and the view then receives either a
 * GoodOrderResult or a failure call that carries no details.
 */
package com.zaltano.echeshi.accident.presenter;

import com.zaltano.echeshi.accident.model.AccidentCar;
import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.profile.coupons.model.Coupon;

import java.util.List;

public interface AccidentContact {

    interface AccidentPresenter extends BasePresenter {

        /**
         * In AccidentPresenterImpl, a null listBean leaves out the product, coupon and invoice
         * data, while list must be non-null.
         */
        void requestCreateOrder(
                Goods.SpecificationsBean specificationsBean,
                int amount,
                String product_type,
                String extraOrder,
                GoodsList.ListBean listBean,
                List<AccidentCar> list,
                Coupon storeCoupon,
                Coupon platformCoupon,
                String needInvoice,
                String address,
                String addPoint);
    }

    interface AccidentView extends BaseView {

        void requestCreateOrderSuccess(GoodOrderResult result);

        void requestCreateOrderFail();
    }
}

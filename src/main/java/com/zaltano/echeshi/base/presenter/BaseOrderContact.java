/*
 * Groups the view and presenter contracts for order actions. The presenter handles delete, cancel,
 * comment, pay and re-quote. The view gets a success or fail callback for each action that goes
 * over the network, and the comment and pay actions get none.
 */
package com.zaltano.echeshi.base.presenter;

import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;

public interface BaseOrderContact {
    interface BaseOrderView extends BaseView {
        void showCancelAlert();

        void showDelAlert();

        void delSuccess();

        void delFail();

        void cancelFail();

        void cancelSuccess();

        void offerFail();

        void offerSuccess();
    }

    interface BaseOrderPresenter extends BasePresenter {
        void orderDel(String orderId);

        void orderCancel(String orderId, String reason);

        void orderComment(GoodsOrder order, BaseFragment baseFragment);

        void orderPay(String orderId, String orderCode, String totalPrice, BaseFragment baseFragment);

        void orderReOffer(String bidId);
    }
}

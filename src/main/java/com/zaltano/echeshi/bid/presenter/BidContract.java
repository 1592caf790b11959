/*
 * Pairs the bid screen's view callbacks with its presenter requests: each of the three presenter
 * requests reports back through its matching success or fail method on the view, and failures are
 * passed as a message string rather than an exception.
 */
package com.zaltano.echeshi.bid.presenter;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.bid.model.ChooseResult;
import com.zaltano.echeshi.business.order.model.StoreService;

import java.util.List;

public interface BidContract {
    interface BidView extends BaseView{
        void requestBidSuccess(List<StoreService> stores);
        void requestBidFail(String error);

        void requestOfferSuccess();
        void requestOfferFail(String error);

        //选择竞标商家
        void requestChooseBusinessSuccess(ChooseResult result);
        void requestChooseBusinessFail(String error);
    }

    interface BidPresenter extends BasePresenter{
        void requestBidBusiness();
        /**
         * Arguments are all strings in the order price, store, bid, remark, so swapping two of
         * them compiles fine but sends values under the wrong keys.
         */
        void requestOffer(String price,String storeId,String bidId,String remark);
        /**
         * The implementation sends storeId under the key striving_guid.
         */
        void requestChooseBusiness(String bidId,String storeId);
    }
}

/*
 * Pairs the store screen's presenter and view. The presenter fetches one page of goods filtered by
 * store and two category ids, then answers on the view with either the goods list or a failure
 * call that carries no details.
 */
package com.zaltano.echeshi.store.presenter;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.goods.model.GoodsList;

import java.util.List;

public interface StoreContract {

    interface StorePresenter extends BasePresenter {

        void requestGoodsByServiceId(String pageSize, String pageNumber, String storeGuid, String levelOneId, String levelTwoId);
    }

    interface StoreView extends BaseView {

        void requestGoodsSuccess(List<GoodsList.ListBean> list);

        void requestGoodsFail();
    }
}

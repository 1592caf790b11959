/*
 * Defines the contract between an address screen and its presenter: the presenter takes add, edit,
 * delete and set-default requests, and reports each outcome through a matching success or failure
 * callback on the view.
 */
package com.zaltano.echeshi.profile.address.presenter;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.profile.address.model.Address;

public interface AddressContact {

    interface AddressPresenter extends BasePresenter {
        void requestAdd(Address address);

        void requestEdit(Address address);

        void requestDel(String id);

        void requestSetDefault(String id);
    }

    interface AddressView extends BaseView {

        void requestAddSuccess();

        void requestAddFail();

        void requestEditSuccess();

        void requestEditFail();

        void requestDelSuccess();

        void requestDelFail();

        void requestSetDefaultSuccess();

        void requestSetDefaultFail();
    }
}

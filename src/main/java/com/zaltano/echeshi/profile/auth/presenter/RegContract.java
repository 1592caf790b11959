/*
 * Pairs the registration presenter with its view for three flows: sending an SMS code, registering
 * and changing the password. Each flow has its own success and failure callbacks, though
 * RegPresenterImpl reports changePwd input errors through regFail.
 */
package com.zaltano.echeshi.profile.auth.presenter;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.profile.auth.model.RegisterResult;

public interface RegContract {
    interface RegPresenter extends BasePresenter {
        void getValidateCode(String phone);

        void reg(String phone, String password, String code);

        void changePwd(String phone, String password, String code);
    }

    interface RegView extends BaseView {
        void regSuccess(RegisterResult result);

        void regFail(String msg);

        void changePwdSuccess();

        void changePwdFail();

        void getValidateCodeSuccess();

        void getValidateCodeError(String msg);
    }
}

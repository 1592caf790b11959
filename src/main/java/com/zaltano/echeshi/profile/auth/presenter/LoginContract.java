/*
 * Pairs a login presenter with its view: the view calls login, and the presenter reports back
 * through loginSuccess with the parsed User or loginFail with a message.
 */
package com.zaltano.echeshi.profile.auth.presenter;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.profile.auth.model.User;

public interface LoginContract {
    interface LoginPresenter extends BasePresenter {
        void login(String username, String password, String type);
    }

    interface LoginView extends BaseView {
        void loginSuccess(User user);

        void loginFail(String msg);
    }
}

/*
 * Pairs a view interface with a presenter interface for the home screen. The presenter starts each
 * network or location task and the view receives the outcome through matching success or fail
 * callbacks. The enum, location and stop calls have no view callback, the update check reports
 * only through requsetHasNewVersion, and the image and Rong calls report success only.
 */
package com.zaltano.echeshi.main.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.main.model.HomeResult;
import com.zaltano.echeshi.main.model.VersonResult;
import com.zaltano.echeshi.store.model.City;

import java.util.List;

public interface HomeContract {

    interface HomeView extends BaseView {

        void requsetHasNewVersion(VersonResult versonResult);

        void requestCityInfoSuccess(List<City> cityInfo);

        void requestCityInfoFail();

        void requestHomeSuccess(HomeResult homeResult);

        void requestHomeFail();

        void requestCreateSimpleAccidentSuccess();

        void requestCreateSimpleAccidentFail();

        /**
         * Receives an already decoded start-page image; no failure counterpart exists, so the view
         * hears nothing when the download fails.
         */
        void requestWelcomeImageSuccess(Bitmap bitmap);

        void requestConnRongServerSuccess();

    }

    interface HomePresenter extends BasePresenter {
        void requestCitys();

        void requestUpdate();

        void requestEnum();

        void requestHome();

        void requestCreateSimpleAccident();

        void requestWelcomeImage();

        void requestLocation(Context mContext);

        void stopLocation();

        void requestConnRongServer();
    }
}

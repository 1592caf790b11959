/*
 * Generic presenter that posts a request and hands the raw reply string to the view. An empty
 * reply or a failure shows the error view instead. It remembers the URL of the latest requestData
 * so that cancelAllRequest can cancel that request by tag.
 */
package com.zaltano.echeshi.base.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class BasePresenterImpl implements BasePresenter {
    private BaseView mBaseView;
    /**
     * Only the most recent URL is kept, so earlier requests to other URLs are not cancelled by
     * cancelAllRequest.
     */
    private String url;

    public BasePresenterImpl(BaseView baseView) {
        this.mBaseView = baseView;
    }

    @Override
    public void requestData(String url, String params) {
        this.url = url;
        HttpUtils.post(url, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null or empty body is treated as an error and never passed to onSuccess.
                if (!TextUtils.isEmpty(s)) {
                    mBaseView.onSuccess(s);
                } else {
                    mBaseView.showErrorView();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mBaseView.onError(e);
                mBaseView.showErrorView();
            }
        });
    }

    @Override
    public void cancelAllRequest() {
        // Nothing is cancelled if requestData was never called, since url is still null then.
        if (!TextUtils.isEmpty(url)) {
            OkGo.getInstance().cancelTag(url);
        }
    }
}

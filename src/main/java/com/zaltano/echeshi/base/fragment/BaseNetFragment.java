/*
 * Drives a single-request screen. initView shows the loading view and sends one request through
 * mBasePresenter with the subclass's URL and body. Errors show the error view, and retry resends.
 * Subclasses read the response by overriding onSuccess, which does nothing here.
 */
package com.zaltano.echeshi.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.lzy.okgo.OkGo;

public abstract class BaseNetFragment extends BaseFragment {

    /**
     * While this is false, both initView and retry send nothing, because retry here does not
     * re-enable it.
     */
    private boolean canRequest = true;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean isCanBack() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        requestData();
    }

    private void requestData() {
        if (isCanRequest()) {
            showLoadingView();
            mBasePresenter.requestData(getUrl(), getPostData());
        }
    }

    @Override
    public void cancelRequest() {
        OkGo.getInstance().cancelTag(getUrl());
    }

    public boolean isCanRequest() {
        return canRequest;
    }

    public void setCanRequest(boolean canRequest) {
        this.canRequest = canRequest;
    }

    public abstract String getPostData();

    public abstract String getUrl();

    @Override
    public void retry() {
        requestData();
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Exception result) {
        showErrorView();
    }
}

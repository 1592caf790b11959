/*
 * Minimal presenter contract: post a request with string parameters and cancel outstanding
 * requests.
 */
package com.zaltano.echeshi.base.presenter;

public interface BasePresenter {
    void requestData(String url, String params);

    void cancelAllRequest();
}

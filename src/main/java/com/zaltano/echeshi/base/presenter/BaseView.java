/*
 * Callbacks a presenter uses to switch between loading, error and content states, show dialogs and
 * toasts, and deliver request results.
 */
package com.zaltano.echeshi.base.presenter;

public interface BaseView {
    void showLoadingView();

    void showErrorView();

    void showContentView();

    void showToast(String text);

    void showCallPhoneDialog(String phoneNum);

    void showWaitDialog(String text);

    void hideWaitDialog();

    void onError(Exception e);

    void onSuccess(String s);
}

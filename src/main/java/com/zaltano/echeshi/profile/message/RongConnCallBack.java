/*
 * Two callbacks: connection succeeded, or failed with a message string.
 */
package com.zaltano.echeshi.profile.message;

public interface RongConnCallBack {
    void connSuccess();
    void connFail(String message);
}

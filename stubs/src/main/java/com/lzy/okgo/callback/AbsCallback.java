/* Stand-in for OkGo 2.x's callback base (com.lzy.okgo.callback): real; all methods run on the main thread. */
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns a successful (2xx) response into the value given to onSuccess; runs on a background thread. */
    public abstract T parse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** A non-2xx status (response set), a network failure or a parse failure. */
    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed", e);
    }
}

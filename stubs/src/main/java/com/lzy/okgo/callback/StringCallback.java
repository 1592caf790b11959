/* Stand-in for OkGo 2.x's StringCallback (com.lzy.okgo.callback): real; gives the reply body as text. */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String parse(Response response) throws Exception {
        return response.body().string();
    }

    /** The cached reply text, when the request's cache mode finds one. */
    public void onCacheSuccess(String s, Call call) {
    }

    /** The cache file for the request's key could not be read. */
    public void onCacheError(Call call, Exception e) {
    }
}

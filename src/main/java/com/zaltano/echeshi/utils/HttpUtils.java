/*
 * Sends OkGo requests whose responses pass through CipherUtils.decode before reaching the caller.
 * post and postAndCache tag each request with its URL, which lets callers cancel by URL, and send
 * the given string as the JSON body. downloadImage is a plain GET handed straight to its callback.
 */
package com.zaltano.echeshi.utils;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class HttpUtils {

    public static void downloadImage(String imageUrl, BitmapCallback mCallback) {

        OkGo.get(imageUrl).execute(mCallback);

    }

    /**
     * 一般请求
     *
     * @param url
     * @param jsonData
     * @param callback
     */
    public static void post(String url, String jsonData, StringCallback callback) {

        ((PostRequest) OkGo.post(url).tag(url)
                .upJson(jsonData)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // An empty body never reaches decode. It is reported through onError with a
                // NullPointerException, so callers handle it on their one failure path.
                if (TextUtils.isEmpty(s)) {
                    callback.onError(call, response, new NullPointerException(""));
                } else {
                    callback.onSuccess(CipherUtils.decode(s), call, response);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                callback.onError(call, response, e);
            }

        });

    }

    //缓存请求
    public static void postAndCache(String url, String jsonData, String cacheKey,
                                    CacheMode cacheMode, long cacheTime, StringCallback callback) {
        ((PostRequest) OkGo.post(url)
                .tag(url).upJson(jsonData)
                .cacheMode(cacheMode)
                .cacheTime(cacheTime)
                .cacheKey(cacheKey)).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Unlike post, this method does not filter out an empty body, which goes straight
                // to decode.
                callback.onSuccess(CipherUtils.decode(s), call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                callback.onError(call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                // Cached text arrives through onSuccess with a null Response, so callbacks used
                // here must not rely on the response argument.
                callback.onSuccess(CipherUtils.decode(s), call, null);
            }
        });
    }
}

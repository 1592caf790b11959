/* Stand-in for OkGo 2.x's request base (com.lzy.okgo.request): real; builds the okhttp3 request, applies
 * the cache mode and calls back on the main thread. */
package com.lzy.okgo.request;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    private final String url;
    private Object tag;
    private CacheMode cacheMode;
    private long cacheTime;
    private String cacheKey;

    BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    /** How old, in milliseconds, a cached reply may be and still be used. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    /** Sets the method and body on the request being built. */
    abstract void prepare(Request.Builder builder);

    public void execute(final StringCallback callback) {
        final Call call = newCall(callback);
        if (call == null) {
            return;
        }
        OkGo okGo = OkGo.getInstance();
        String key = null;
        if (cacheMode != null) {
            key = cacheKey != null ? cacheKey : url.trim();
            try {
                final String cached = ReplyCache.read(okGo.getContext(), key, cacheTime);
                if (cached != null) {
                    boolean cacheOnly = cacheMode == CacheMode.IF_NONE_CACHE_REQUEST;
                    okGo.deliver(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onCacheSuccess(cached, call);
                        }
                    }, cacheOnly);
                    if (cacheOnly) {
                        return;
                    }
                }
            } catch (final IOException e) {
                okGo.deliver(call, new Runnable() {
                    @Override
                    public void run() {
                        callback.onCacheError(call, e);
                    }
                }, false);
            }
        }
        send(call, callback, key);
    }

    public void execute(BitmapCallback callback) {
        Call call = newCall(callback);
        if (call != null) {
            send(call, callback, null);
        }
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** The call for this request, or null (after reporting onError) if the URL is not usable. */
    private Call newCall(AbsCallback<?> callback) {
        HttpUrl httpUrl;
        try {
            httpUrl = resolve(url);
        } catch (IllegalArgumentException e) {
            fail(null, null, e, callback);
            return null;
        }
        Request.Builder builder = new Request.Builder().url(httpUrl).tag(tag);
        prepare(builder);
        return OkGo.getInstance().newCall(builder.build());
    }

    /** The trimmed URL; with ecs.server set, its scheme, host and port replace the URL's own. */
    private static HttpUrl resolve(String url) {
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        }
        HttpUrl given = HttpUrl.get(url.trim());
        // Unlike OkGo, which reads no such property, a non-blank ecs.server replaces the scheme,
        // host and port of every request here; path and query are kept.
        String server = System.getProperty("ecs.server");
        if (server == null || server.trim().isEmpty()) {
            return given;
        }
        HttpUrl base = HttpUrl.get(server.trim());
        return given.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /** Sends the call; a 2xx reply goes to onSuccess (and into the cache under cacheKey, if set). */
    private <T> void send(final Call call, final AbsCallback<T> callback, final String cacheKey) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(call, null, e, callback);
            }

            @Override
            public void onResponse(Call c, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    fail(call, response, new IOException("HTTP " + response.code() + " "
                            + response.message() + ": " + response.request().url()), callback);
                    return;
                }
                final T value;
                try {
                    value = callback.parse(response);
                } catch (Exception e) {
                    fail(call, response, e, callback);
                    return;
                } finally {
                    response.close();
                }
                if (cacheKey != null) {
                    try {
                        ReplyCache.write(OkGo.getInstance().getContext(), cacheKey, String.valueOf(value));
                    } catch (IOException e) {
                        Log.w("OkGo", "could not cache reply for " + cacheKey, e);
                    }
                }
                OkGo.getInstance().deliver(call, new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(value, call, response);
                    }
                }, true);
            }
        });
    }

    private static void fail(final Call call, final Response response, final Exception e,
            final AbsCallback<?> callback) {
        OkGo.getInstance().deliver(call, new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        }, true);
    }
}

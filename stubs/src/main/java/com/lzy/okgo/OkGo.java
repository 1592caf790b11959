/* Stand-in for the OkGo 2.x HTTP client (com.lzy.okgo): sends real HTTP through okhttp3.
 * Setting ecs.server (system property, e.g. http://127.0.0.1:8899) sends every request to that scheme, host and port. */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    /** Calls that still have a callback to deliver; cancelTag cancels those with a matching tag. */
    private final Set<Call> liveCalls = new HashSet<>();
    private volatile OkHttpClient client = new OkHttpClient();
    private volatile String debugTag;
    private Context context;

    private OkGo() {
    }

    public static void init(Application app) {
        INSTANCE.context = app;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo setConnectTimeout(long millis) {
        client = client.newBuilder().connectTimeout(millis, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setReadTimeOut(long millis) {
        client = client.newBuilder().readTimeout(millis, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setWriteTimeOut(long millis) {
        client = client.newBuilder().writeTimeout(millis, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /** Logs every request and its outcome under the given log tag. */
    public OkGo debug(String tag) {
        if (debugTag == null) {
            client = client.newBuilder().addInterceptor(new LogInterceptor()).build();
        }
        debugTag = tag;
        return this;
    }

    /** Cancels the queued and running calls made with this tag; they call back nothing. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        List<Call> matching = new ArrayList<>();
        synchronized (liveCalls) {
            for (Call call : liveCalls) {
                if (tag.equals(call.request().tag())) {
                    matching.add(call);
                }
            }
        }
        for (Call call : matching) {
            call.cancel();
        }
    }

    /** Used by the request classes: the app context given to init (for the cache directory). */
    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException("OkGo.init(Application) has not been called");
        }
        return context;
    }

    /** Used by the request classes: a new call on the configured client, cancellable by its tag. */
    public Call newCall(Request request) {
        Call call = client.newCall(request);
        synchronized (liveCalls) {
            liveCalls.add(call);
        }
        return call;
    }

    /**
     * Used by the request classes: runs a callback step on the main thread unless the call was
     * cancelled meanwhile. The last step of a call also forgets the call.
     */
    public void deliver(final Call call, final Runnable step, final boolean last) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call != null && last) {
                    synchronized (liveCalls) {
                        liveCalls.remove(call);
                    }
                }
                if (call == null || !call.isCanceled()) {
                    step.run();
                }
            }
        });
    }

    private class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String tag = debugTag;
            Log.d(tag, "--> " + request.method() + " " + request.url());
            long start = System.nanoTime();
            try {
                Response response = chain.proceed(request);
                long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                Log.d(tag, "<-- " + response.code() + " " + request.url() + " (" + millis + "ms)");
                return response;
            } catch (IOException e) {
                Log.d(tag, "<-- FAILED " + request.url() + ": " + e);
                throw e;
            }
        }
    }
}

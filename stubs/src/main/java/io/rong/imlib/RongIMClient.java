/* Stand-in for RongCloud IMLib's RongIMClient: only lets the code run (no chat server; nothing is ever unread). */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Answers on the main thread. No message reaches this stand-in, so the count is 0. */
    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0);
            }
        });
    }

    public enum ErrorCode {
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED
        }
    }
}

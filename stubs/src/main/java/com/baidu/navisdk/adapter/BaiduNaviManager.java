/*
 * Stand-in for the Baidu navigation engine (com.baidu.navisdk.adapter.BaiduNaviManager): only lets the code run.
 * init reports success on the main thread; launchNavigator answers "ready to navigate" for a route of two or
 * more points once initialised, and "planning failed" otherwise. There is no routing or guidance.
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();
    private static boolean inited;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String sdcardPath;
    private String appFolderName;
    private List<BNRoutePlanNode> lastRoute;

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    /** The last three arguments are optional hooks (the app passes null); they are accepted and ignored. */
    public void init(Activity activity, String sdcardPath, String appFolderName,
            final NaviInitListener listener, Object hook1, Object hook2, Object hook3) {
        this.sdcardPath = sdcardPath;
        this.appFolderName = appFolderName;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAuthResult(0, "");
                    listener.initStart();
                }
                inited = true;
                if (listener != null) {
                    listener.initSuccess();
                }
            }
        });
    }

    public void launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int mode,
            boolean isGps, final RoutePlanListener listener) {
        final boolean planned = inited && nodes != null && nodes.size() >= 2;
        if (planned) {
            lastRoute = new ArrayList<>(nodes);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (planned) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}

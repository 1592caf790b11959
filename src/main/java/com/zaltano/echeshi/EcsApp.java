/*
 * Sets up app-wide services when each process of the app starts: the OkGo HTTP client is
 * configured, the stored user is loaded on a worker thread, and the Baidu map SDK and JPush are
 * initialized. RongIM is set up only in the process whose name equals the package name. That setup
 * registers one provider object for three IM callbacks and pairs each of eleven custom message
 * classes with its template provider. It then swaps RongIM's default chat extension module for one
 * that offers only an image plugin. Static fields hold state that other classes read directly.
 */
package com.zaltano.echeshi;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.profile.message.RongIMProvider;
import com.zaltano.echeshi.profile.message.model.EcsCancelMessage;
import com.zaltano.echeshi.profile.message.model.EcsCancelMessageProvider;
import com.zaltano.echeshi.profile.message.model.EcsCancelRecommendMessage;
import com.zaltano.echeshi.profile.message.model.EcsCancelRecommendMessageProvider;
import com.zaltano.echeshi.profile.message.model.EcsComplateOrderMessage;
import com.zaltano.echeshi.profile.message.model.EcsComplateOrderProvider;
import com.zaltano.echeshi.profile.message.model.EcsExtensionModule;
import com.zaltano.echeshi.profile.message.model.EcsGoodsMessage;
import com.zaltano.echeshi.profile.message.model.EcsGoodsMessageProvider;
import com.zaltano.echeshi.profile.message.model.EcsLineMessage;
import com.zaltano.echeshi.profile.message.model.EcsLineMessageProvider;
import com.zaltano.echeshi.profile.message.model.EcsOrderMessage;
import com.zaltano.echeshi.profile.message.model.EcsOrderMessageProvider;
import com.zaltano.echeshi.profile.message.model.EcsPayMessage;
import com.zaltano.echeshi.profile.message.model.EcsPayMessageProvider;
import com.zaltano.echeshi.profile.message.model.EcsPayResultMessage;
import com.zaltano.echeshi.profile.message.model.EcsPayResultMessageProvider;
import com.zaltano.echeshi.profile.message.model.EcsProcessMessage;
import com.zaltano.echeshi.profile.message.model.EcsProcessMessageProvider;
import com.zaltano.echeshi.profile.message.model.EcsRecommendMessage;
import com.zaltano.echeshi.profile.message.model.EcsRecommendMessageProvider;
import com.zaltano.echeshi.profile.message.model.EcsRichContentMessage;
import com.zaltano.echeshi.profile.message.model.EcsRichContentMessageProvider;
import com.zaltano.echeshi.utils.ContextUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class EcsApp extends Application {

    /**
     * Shared location field that is never assigned in this class, so it stays null until other
     * code sets it.
     */
    public static BDLocation bdLocation;
    /**
     * Shared enum data that is likewise left null by this class.
     */
    public static com.zaltano.echeshi.common.model.Enum sEnum;
    /**
     * Written by the worker thread started in initData, so it can still be null when early readers
     * get to it.
     */
    public static User user;

    @Override
    public void onCreate() {
        super.onCreate();
        // initData runs first, so OkGo is configured and the user load has started before the
        // third-party SDKs are initialized.
        initData();
        initSdk();
    }

    private void initSdk() {
        SDKInitializer.initialize(getApplicationContext());
        JPushInterface.init(this);
        initRongIM();
    }

    private void initRongIM(){
        // onCreate runs once for every process of the app, and this check keeps RongIM setup in
        // the main process. If no running process matches, getCurProcessName returns null,
        // equals(null) is false, and the setup is skipped.
        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
            //初始化融云
            RongIM.init(this);
            // This one object serves as the receive-message listener, the conversation-list
            // listener and the unread-count observer for private chats.
            RongIMProvider imProvider = new RongIMProvider(this);
            //设置事件监听
            RongIM.setOnReceiveMessageListener(imProvider);
            //会话列表事件
            RongIM.setConversationListBehaviorListener(imProvider);
            //未读消息数量监听
            RongIM.getInstance().addUnReadMessageCountChangedObserver(imProvider, Conversation.ConversationType.PRIVATE);
            //融云自定义消息类型
            RongIM.getInstance().registerMessageTemplate(new EcsProcessMessageProvider());
            // Each custom type is registered twice, once as a template that renders it and once as
            // a message class that RongIM can encode and decode. Both halves are needed for a type
            // to be sent and shown.
            RongIM.registerMessageType(EcsProcessMessage.class);

            RongIM.getInstance().registerMessageTemplate(new EcsOrderMessageProvider());
            RongIM.registerMessageType(EcsOrderMessage.class);

            RongIM.getInstance().registerMessageTemplate(new EcsGoodsMessageProvider());
            RongIM.registerMessageType(EcsGoodsMessage.class);

            RongIM.getInstance().registerMessageTemplate(new EcsPayResultMessageProvider());
            RongIM.registerMessageType(EcsPayResultMessage.class);

            RongIM.getInstance().registerMessageTemplate(new EcsCancelMessageProvider());
            RongIM.registerMessageType(EcsCancelMessage.class);

            RongIM.getInstance().registerMessageTemplate(new EcsPayMessageProvider());
            RongIM.registerMessageType(EcsPayMessage.class);

            RongIM.getInstance().registerMessageTemplate(new EcsComplateOrderProvider());
            RongIM.registerMessageType(EcsComplateOrderMessage.class);

            RongIM.getInstance().registerMessageTemplate(new EcsRecommendMessageProvider());
            RongIM.registerMessageType(EcsRecommendMessage.class);

            RongIM.getInstance().registerMessageTemplate(new EcsRichContentMessageProvider());
            RongIM.registerMessageType(EcsRichContentMessage.class);

            RongIM.getInstance().registerMessageTemplate(new EcsLineMessageProvider());
            RongIM.registerMessageType(EcsLineMessage.class);

            RongIM.getInstance().registerMessageTemplate(new EcsCancelRecommendMessageProvider());
            RongIM.registerMessageType(EcsCancelRecommendMessage.class);
            // This runs after RongIM.init, because it searches the extension modules that are
            // registered by then.
            setMyExtensionModule();
        }
    }

    /**
     * Finds the first registered module that is either RongIM's DefaultExtensionModule or an
     * EcsExtensionModule, unregisters it, and registers a new EcsExtensionModule. If the module
     * list is null or neither kind is present, nothing changes. Because a previous
     * EcsExtensionModule is also matched, a repeat call replaces it instead of adding a second
     * one.
     */
    public void setMyExtensionModule() {

        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                //移除融云默认模块
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
                if (module instanceof EcsExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                // The new module's plugin list holds only ImagePlugin.
                List<IPluginModule> list=new ArrayList<>();
                list.add(new ImagePlugin());
                // Unregistering before registering leaves a single module of this kind in place.
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                EcsExtensionModule myExtensionModule = new EcsExtensionModule();
                myExtensionModule.setEcsPlugins(list);
                RongExtensionManager.getInstance().registerExtensionModule(myExtensionModule);
            }
        }
    }

    /**
     * Gets the current process name by matching this process's pid against the running app
     * processes, and returns null when none matches.
     */
    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * HTTP setup runs synchronously on the main thread, while reading the saved user runs on a
     * separate thread so onCreate does not wait for it.
     */
    private void initData() {
        initHttpModule();
        new Thread(new Runnable() {
            @Override
            public void run() {
                user = ContextUtils.getUser(EcsApp.this);
            }
        }).start();
    }

    /**
     * Each timeout is 60 * 1000 = 60000 ms, that is 60 seconds, for connect, read and write alike.
     * Debug logging uses the tag "Ecs".
     */
    private void initHttpModule(){
        OkGo.init(this);
        OkGo.getInstance()
                .setConnectTimeout(60 * 1000)               //全局的连接超时时间
                .setReadTimeOut(60 * 1000)                  //全局的读取超时时间
                .setWriteTimeOut(60 * 1000)                 //全局的写入超时时间
                .debug("Ecs");                              //是否打开调试
    }

}

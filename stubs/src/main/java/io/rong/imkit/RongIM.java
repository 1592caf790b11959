/* Stand-in for RongCloud IMKit's RongIM: only lets the code run (no chat server; holds listeners and registrations, fakes the connection). */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static Context appContext;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();

    private final List<IContainerItemProvider.MessageProvider<? extends MessageContent>> messageTemplates =
            new ArrayList<>();
    private final List<IUnReadMessageObserver> unReadObservers = new ArrayList<>();
    private ConnectionStatus connectionStatus = ConnectionStatus.DISCONNECTED;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Keeps the context and registers the default extension module, as the SDK does. */
    public static void init(Context context) {
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
    }

    /**
     * Answers on the main thread: an empty token is incorrect; any other token connects, and the
     * token text serves as the user id.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    INSTANCE.connectionStatus = ConnectionStatus.DISCONNECTED;
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                INSTANCE.connectionStatus = ConnectionStatus.CONNECTED;
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        if (!messageTypes.contains(messageContentClass)) {
            messageTypes.add(messageContentClass);
        }
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider<? extends MessageContent> provider) {
        messageTemplates.add(provider);
    }

    /** Keeps the observer and tells it the current total at once; nothing arrives here, so it is 0. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
            Conversation.ConversationType... conversationTypes) {
        unReadObservers.add(observer);
        observer.onCountChanged(0);
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return connectionStatus;
    }

    public void logout() {
        connectionStatus = ConnectionStatus.DISCONNECTED;
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType,
                String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType,
                String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }
}

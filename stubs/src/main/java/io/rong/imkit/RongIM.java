/* Stand-in for RongCloud IMKit's RongIM: the kit over the RongIMClient stand-in. It keeps the message providers
 * (the views of each content type), tells the unread observers the connected user's unread total whenever it
 * changes, and holds the conversation list's listener. */
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private static Context appContext;
    private static ConversationListBehaviorListener conversationListBehaviorListener;

    private final List<IContainerItemProvider.MessageProvider<? extends MessageContent>> messageTemplates =
            new ArrayList<>();
    private final List<IUnReadMessageObserver> unReadObservers = new ArrayList<>();
    private int unReadCount;

    private RongIM() {
        RongIMClient.getInstance().addChangeListener(new Runnable() {
            @Override
            public void run() {
                int count = RongIMClient.getInstance().getTotalUnreadCount();
                if (count != unReadCount) {
                    unReadCount = count;
                    for (IUnReadMessageObserver observer : new ArrayList<>(unReadObservers)) {
                        observer.onCountChanged(count);
                    }
                }
            }
        });
    }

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

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        RongIMClient.registerMessageType(messageContentClass);
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider<? extends MessageContent> provider) {
        messageTemplates.add(provider);
    }

    /** The provider whose ProviderTag names the content's class, or null. */
    @SuppressWarnings("unchecked")
    public IContainerItemProvider.MessageProvider<MessageContent> getMessageTemplate(Class<? extends MessageContent> type) {
        for (IContainerItemProvider.MessageProvider<? extends MessageContent> provider : messageTemplates) {
            ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
            if (tag != null && tag.messageContent() == type) {
                return (IContainerItemProvider.MessageProvider<MessageContent>) provider;
            }
        }
        return null;
    }

    /** Keeps the observer and tells it the current total at once. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
            Conversation.ConversationType... conversationTypes) {
        // The conversationTypes argument is ignored, so observers always get the total over every
        // conversation. IMKit counts only the conversation types that are passed in.
        unReadObservers.add(observer);
        observer.onCountChanged(unReadCount);
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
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

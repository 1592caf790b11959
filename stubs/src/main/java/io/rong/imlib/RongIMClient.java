/*
 * Stand-in for RongCloud IMLib's RongIMClient: does the client's work against StandInRongCloud in this process. It
 * connects a user by token, builds each message that comes in as the registered content class of its object name
 * (from its bytes, as the SDK does), keeps the stored ones per user and conversation, counts the received ones as
 * unread until their conversation is opened, and hands the received ones to the receive listener. Callbacks come on
 * the main thread.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private final Map<String, Map<String, Chat>> conversationsByUser = new HashMap<>();
    private final Set<String> openTargets = new HashSet<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private OnReceiveMessageListener receiveMessageListener;
    private String userId;

    private final StandInRongCloud.Client client = new StandInRongCloud.Client() {
        @Override
        public void deliver(final StandInRongCloud.Delivery delivery) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receive(delivery);
                }
            });
        }
    };

    /** One conversation: its stored messages, oldest first, and how many are unread. */
    private static class Chat {
        final List<Message> messages = new ArrayList<>();
        int unread;
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Answers on the main thread: a token the service gave out connects its user; any other is incorrect. */
    public static void connect(final String token, final ConnectCallback callback) {
        INSTANCE.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                INSTANCE.logout();
                String user = StandInRongCloud.connect(token, INSTANCE.client);
                if (user == null) {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                INSTANCE.userId = user;
                INSTANCE.openTargets.clear();
                INSTANCE.changed();
                if (callback != null) {
                    callback.onSuccess(user);
                }
            }
        });
    }

    public void logout() {
        StandInRongCloud.disconnect(client);
        if (userId != null) {
            userId = null;
            changed();
        }
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return userId == null ? ConnectionStatusListener.ConnectionStatus.DISCONNECTED
                : ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        if (!INSTANCE.messageTypes.contains(messageContentClass)) {
            INSTANCE.messageTypes.add(messageContentClass);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveMessageListener = listener;
    }

    /** Answers on the main thread with the unread messages of the connected user's conversations. */
    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(getTotalUnreadCount());
            }
        });
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (Chat chat : conversations().values()) {
            total += chat.unread;
        }
        return total;
    }

    /** The connected user's conversations (their target ids), the latest message first. */
    public List<String> getConversationTargetIds() {
        List<String> targets = new ArrayList<>(conversations().keySet());
        java.util.Collections.reverse(targets);
        return targets;
    }

    public List<Message> getMessages(String targetId) {
        Chat chat = conversations().get(targetId);
        return chat == null ? new ArrayList<Message>() : new ArrayList<>(chat.messages);
    }

    public int getUnreadCount(String targetId) {
        Chat chat = conversations().get(targetId);
        return chat == null ? 0 : chat.unread;
    }

    /** A conversation on the screen: its messages are read, and stay so while it is open. */
    public void setConversationOpen(String targetId, boolean open) {
        if (open) {
            openTargets.add(targetId);
            Chat chat = conversations().get(targetId);
            if (chat != null && chat.unread > 0) {
                chat.unread = 0;
                changed();
            }
        } else {
            openTargets.remove(targetId);
        }
    }

    /** Run at once, and on the main thread after each change of the messages, the unread counts or the connection. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
        listener.run();
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private Map<String, Chat> conversations() {
        if (userId == null) {
            return new LinkedHashMap<>();
        }
        Map<String, Chat> conversations = conversationsByUser.get(userId);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(userId, conversations);
        }
        return conversations;
    }

    private void receive(StandInRongCloud.Delivery delivery) {
        if (!delivery.userId.equals(userId)) {
            return;
        }
        Class<? extends MessageContent> type = typeOf(delivery.objectName);
        if (type == null) {
            return;
        }
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance((Object) delivery.content);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Message message = new Message(delivery.senderUserId, content);
        boolean received = !delivery.senderUserId.equals(userId);
        if ((type.getAnnotation(MessageTag.class).flag() & MessageTag.ISPERSISTED) != 0) {
            Map<String, Chat> conversations = conversations();
            Chat chat = conversations.remove(delivery.targetId);
            if (chat == null) {
                chat = new Chat();
            }
            conversations.put(delivery.targetId, chat);
            chat.messages.add(message);
            if (received && !openTargets.contains(delivery.targetId)) {
                chat.unread++;
            }
        }
        if (received && receiveMessageListener != null) {
            receiveMessageListener.onReceived(message, 0);
        }
        changed();
    }

    private Class<? extends MessageContent> typeOf(String objectName) {
        for (Class<? extends MessageContent> type : messageTypes) {
            MessageTag tag = type.getAnnotation(MessageTag.class);
            if (tag != null && tag.value().equals(objectName)) {
                return type;
            }
        }
        return null;
    }

    private void changed() {
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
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

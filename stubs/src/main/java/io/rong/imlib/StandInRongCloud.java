/*
 * Stand-in for the RongCloud messaging service itself, the cloud side of RongIMClient, in this process. As the
 * service does for an app server, it hands out a token per user id and takes messages to publish (sender, receiver,
 * the object name of the message type and its JSON). Each message goes to the receiver's connected client and, when
 * asked, as a sent one to the sender's; a user who is not connected gets it on connecting.
 */
package io.rong.imlib;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StandInRongCloud {

    /** A connected client: it is handed the messages of its user. */
    public interface Client {
        void deliver(Delivery delivery);
    }

    /** One message as one user's client gets it. */
    public static final class Delivery {
        /** The user whose client gets it. */
        public final String userId;
        /** The other party: the conversation it belongs to. */
        public final String targetId;
        public final String senderUserId;
        public final String objectName;
        public final byte[] content;

        Delivery(String userId, String targetId, String senderUserId, String objectName, byte[] content) {
            this.userId = userId;
            this.targetId = targetId;
            this.senderUserId = senderUserId;
            this.objectName = objectName;
            this.content = content;
        }
    }

    private static final Map<String, String> USERS_BY_TOKEN = new HashMap<>();
    private static final Map<String, String> TOKENS_BY_USER = new HashMap<>();
    private static final Map<String, Client> CLIENTS = new HashMap<>();
    private static final Map<String, List<Delivery>> WAITING = new HashMap<>();

    private StandInRongCloud() {
    }

    /** The token of a user id, the same one each time it is asked for. */
    public static synchronized String getToken(String userId) {
        String token = TOKENS_BY_USER.get(userId);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            TOKENS_BY_USER.put(userId, token);
            USERS_BY_TOKEN.put(token, userId);
        }
        return token;
    }

    /** Connects a client as the user of the token and hands it what waited; null for an unknown token. */
    public static synchronized String connect(String token, Client client) {
        String userId = token == null ? null : USERS_BY_TOKEN.get(token);
        if (userId == null) {
            return null;
        }
        CLIENTS.values().remove(client);
        CLIENTS.put(userId, client);
        List<Delivery> waiting = WAITING.remove(userId);
        if (waiting != null) {
            for (Delivery delivery : waiting) {
                client.deliver(delivery);
            }
        }
        return userId;
    }

    public static synchronized void disconnect(Client client) {
        CLIENTS.values().remove(client);
    }

    /** Publishes a message of one user to another (content is the message's JSON), and to the sender too when
     * includeSender. */
    public static synchronized void publish(String fromUserId, String toUserId, String objectName, String content,
            boolean includeSender) {
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        hand(new Delivery(toUserId, fromUserId, fromUserId, objectName, bytes));
        if (includeSender) {
            hand(new Delivery(fromUserId, toUserId, fromUserId, objectName, bytes));
        }
    }

    private static void hand(Delivery delivery) {
        Client client = CLIENTS.get(delivery.userId);
        if (client != null) {
            client.deliver(delivery);
            return;
        }
        List<Delivery> waiting = WAITING.get(delivery.userId);
        if (waiting == null) {
            waiting = new ArrayList<>();
            WAITING.put(delivery.userId, waiting);
        }
        waiting.add(delivery);
    }
}

/* Stand-in for RongCloud IMLib's Message: a message of a conversation, as RongIMClient keeps it. */
package io.rong.imlib.model;

public class Message {

    public enum SentStatus {
        SENDING,
        SENT
    }

    private final String senderUserId;
    private final MessageContent content;

    public Message(String senderUserId, MessageContent content) {
        this.senderUserId = senderUserId;
        this.content = content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }
}

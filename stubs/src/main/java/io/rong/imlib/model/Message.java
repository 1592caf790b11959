/* Stand-in for RongCloud IMLib's Message: only lets the code run (holds a received message). */
package io.rong.imlib.model;

public class Message {

    public enum SentStatus {
        SENDING
    }

    private String senderUserId;
    private MessageContent content;

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }
}

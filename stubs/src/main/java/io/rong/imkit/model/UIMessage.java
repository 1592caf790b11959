/* Stand-in for RongCloud IMKit's UIMessage: only lets the code run (a message as shown in the chat list). */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {

    private Message.SentStatus sentStatus;

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }
}

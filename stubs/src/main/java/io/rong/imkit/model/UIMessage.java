/* Stand-in for RongCloud IMKit's UIMessage: a message as shown in the chat list (every one here is sent). */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {

    public Message.SentStatus getSentStatus() {
        return Message.SentStatus.SENT;
    }
}

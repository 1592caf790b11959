/* Stand-in for RongCloud IMKit's UIConversation: only lets the code run (a row of the conversation list). */
package io.rong.imkit.model;

public class UIConversation {

    private String conversationTargetId;

    public String getConversationTargetId() {
        return conversationTargetId;
    }
}

/*
 * Carries one unread count, set by the constructor and kept in a public field.
 */
package com.zaltano.echeshi.profile.message.model;

public class UnReadChangeEvent {
    public int count;

    public UnReadChangeEvent(int count){
        this.count = count;
    }
}

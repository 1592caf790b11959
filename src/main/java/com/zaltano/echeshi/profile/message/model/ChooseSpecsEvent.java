/*
 * Wraps one ChatGoods in a public field set by the constructor.
 */
package com.zaltano.echeshi.profile.message.model;

public class ChooseSpecsEvent {
    public ChatGoods mChatGoods;

    public ChooseSpecsEvent(ChatGoods chatGoods) {
        mChatGoods = chatGoods;
    }
}

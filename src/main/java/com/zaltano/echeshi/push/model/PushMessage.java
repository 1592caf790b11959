/*
 * Envelope for every push payload: message_type selects the handling, and result holds the body
 * whose type T the caller picks.
 */
package com.zaltano.echeshi.push.model;

/**
 * 推送消息
 */

public class PushMessage<T> {

    public static String MESSAGE_TYPE_URL = "2";
    public static String MESSAGE_OFFER = "1";
    public static String MESSAGE_CONSUME = "3";
    public static String MESSAGE_BUSINESS_ORDER = "4";
    public String message_type;
    public T result;
}

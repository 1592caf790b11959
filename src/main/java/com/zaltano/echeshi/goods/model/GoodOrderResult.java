/*
 * Carries an order result's message, guid, code and amount, all as strings, so the amount is text
 * that callers must parse themselves. Nothing here checks or links the fields, and each setter
 * simply replaces a value.
 */
package com.zaltano.echeshi.goods.model;

/**
 * 订单结果
 */

public class GoodOrderResult {

    private String notify_msg;
    private String order_guid;
    private String order_code;
    private String order_amount;

    public String getNotify_msg() {
        return notify_msg;
    }

    public void setNotify_msg(String notify_msg) {
        this.notify_msg = notify_msg;
    }

    public String getOrder_guid() {
        return order_guid;
    }

    public void setOrder_guid(String order_guid) {
        this.order_guid = order_guid;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}

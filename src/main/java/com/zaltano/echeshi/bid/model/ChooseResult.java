/*
 * Holds the reply to choosing a store for a bid, as filled from the confirm request in
 * BidPresenterImpl: an order amount, order id and order code, all strings with plain accessors.
 * The amount must be parsed before any arithmetic.
 */
package com.zaltano.echeshi.bid.model;

public class ChooseResult {

    private String order_amount;
    private String order_guid;
    private String order_code;

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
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
}

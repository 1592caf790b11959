/*
 * Holds the result body of consume, offer and business order pushes, filled from the payload JSON
 * by Gson. The receiver forwards business_guid for every order push, and store_guid and order_guid
 * only for business order pushes.
 */
package com.zaltano.echeshi.push.model;

/**
 * 优惠信息 消费信息
 */

public class OrderMessage {
    private String store_guid;
    private String order_guid;
    private String business_guid;

    public String getStore_guid() {
        return store_guid;
    }

    public void setStore_guid(String store_guid) {
        this.store_guid = store_guid;
    }

    public String getOrder_guid() {
        return order_guid;
    }

    public void setOrder_guid(String order_guid) {
        this.order_guid = order_guid;
    }

    public String getBusiness_guid() {
        return business_guid;
    }

    public void setBusiness_guid(String business_guid) {
        this.business_guid = business_guid;
    }
}

/*
 * Holds one store's identifier and name as strings; both start null and each setter simply
 * replaces the value.
 */
package com.zaltano.echeshi.goods.model;

/**
 * 消费门店
 */

public class ConsumeStore {

    private String store_guid;
    private String store_name;

    public String getStore_guid() {
        return store_guid;
    }

    public void setStore_guid(String store_guid) {
        this.store_guid = store_guid;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}

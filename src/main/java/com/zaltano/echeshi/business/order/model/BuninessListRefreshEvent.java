/*
 * Event carrying the three filter values set at construction: store, service and search keyword.
 * All three are read-only after that.
 */
package com.zaltano.echeshi.business.order.model;

/**
 * 商家订单列表筛选刷新事件：门店、服务与搜索关键字。
 * orderId 字段存放的是门店 guid（store_guid），OrderBusinessListFragment 以此作门店筛选。
 */
public class BuninessListRefreshEvent {

    private String orderId;
    private String serviceId;
    private String keyWord;

    /**
     * Arguments are stored as given; null values are not replaced.
     */
    public BuninessListRefreshEvent(String orderId, String serviceId, String keyWord) {
        this.orderId = orderId;
        this.serviceId = serviceId;
        this.keyWord = keyWord;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getKeyWord() {
        return keyWord;
    }
}

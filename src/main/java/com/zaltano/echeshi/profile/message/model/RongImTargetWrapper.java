/*
 * Serializable holder of chat-target fields. Java serialization also writes mGoods and
 * mGoodsOrder, so when they are set their classes must be Serializable, or writing throws
 * NotSerializableException.
 */
package com.zaltano.echeshi.profile.message.model;

import java.io.Serializable;

public class RongImTargetWrapper implements Serializable {
    public static final String FROM_PRODUCT = "product";
    public static final String FROM_ORDER = "order";
    public static final String FROM_STORE = "store";

    public boolean requestData;
    public String target;
    public String from;
    public String goodsId;
    public String orderId;
    public String cId;
    public String cGuid;
    public String bId;
    public String storeId;
    public String title;
    public ChatGoods mGoods;
    public ChatOrder mGoodsOrder;
}

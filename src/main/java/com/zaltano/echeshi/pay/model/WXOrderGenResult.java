/*
 * Gson target for the WeChat Pay unified-order response. It carries the parameters needed to
 * launch payment and is read-only, filled only by deserialization.
 */
package com.zaltano.echeshi.pay.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信统一下单结果（调起微信支付的参数）
 */
public class WXOrderGenResult {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    // package 是 Java 关键字
    @SerializedName("package")
    private String packageX;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

/* Stand-in for the WeChat SDK request base (com.tencent.mm.sdk.modelbase.BaseReq): a plain value holder. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}

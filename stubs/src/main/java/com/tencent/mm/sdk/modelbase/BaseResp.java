/* Stand-in for the WeChat SDK response base (com.tencent.mm.sdk.modelbase.BaseResp): a plain value holder; errCode 0 is success. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
}

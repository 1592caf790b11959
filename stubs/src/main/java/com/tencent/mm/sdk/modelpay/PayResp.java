/* Stand-in for the WeChat pay answer (com.tencent.mm.sdk.modelpay.PayResp): a plain value holder; extData echoes the request's. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public String extData;
}

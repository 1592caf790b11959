/* Stand-in for a WeChat web page share (com.tencent.mm.sdk.modelmsg.WXWebpageObject): a plain value holder. */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}

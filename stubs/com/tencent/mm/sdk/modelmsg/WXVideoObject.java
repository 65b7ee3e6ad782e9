// Plain stand-in for the WeChat SDK (served by no registry): a shared video.
package com.tencent.mm.sdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}

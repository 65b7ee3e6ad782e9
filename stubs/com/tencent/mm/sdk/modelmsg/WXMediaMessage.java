// Plain stand-in for the WeChat SDK (served by no registry): the message of a share.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * Empty here; the SDK's declares checkArgs and type.
     */
    public interface IMediaObject {
    }
}

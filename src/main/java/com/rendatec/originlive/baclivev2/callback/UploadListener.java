/*
 * Reports an upload either as a parsed response or as failure text.
 */
package com.rendatec.originlive.baclivev2.callback;

import com.rendatec.originlive.baclivev2.bean.UploadFileResp;

public interface UploadListener {
    void onUploaded(UploadFileResp resp);
    void onFailed(String msg);
}

/*
 * Second step of a two-step upload: a 2xx reply with a non-empty files value goes to
 * HttpUploader.submitPicUrl along with info; anything else ends here.
 */
package com.rendatec.originlive.baclivev2.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Result of uploadFileTo. The file URL that the image server returns is then reported for the live
 * whose id is info (the second upload, logged by UploadLogCallback).
 */
class UploadResultCallback implements Callback {

	final HttpUploader uploader;
	final String info;

	UploadResultCallback(HttpUploader uploader, String info) {
		this.uploader = uploader;
		this.info = info;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		// Only logged; nothing is passed back to the uploader.
		Log.e("UploadLog", "上传失败:" + e.getMessage());
	}

	@Override
	public void onResponse(Response response) throws IOException {
		if (response.isSuccessful()) {
			// Any other status, or a reply lacking result or files, stops silently.
			UploadFileResp resp = new Gson().fromJson(response.body().string(), UploadFileResp.class);
			if (resp != null && resp.result != null && !TextUtils.isEmpty(resp.result.files)) {
				uploader.submitPicUrl(resp.result.files, info);
			}
		}
	}
}

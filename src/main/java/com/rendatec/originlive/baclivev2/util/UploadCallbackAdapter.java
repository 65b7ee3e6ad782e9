package com.rendatec.originlive.baclivev2.util;

import com.google.gson.Gson;
import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.callback.UploadListener;

/**
 * Turns UploadCallback events into UploadListener calls. Progress and completion are ignored.
 */
final class UploadCallbackAdapter implements UploadCallback{

	UploadCallbackAdapter(UploadListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onProgress(int progress) {
		
	}

	@Override
	public void onError(int code, String msg) {
		// code 1 means the upload succeeded and msg holds the JSON response
		if(code == 1){
			// msg is parsed into UploadFileResp before it reaches the listener. Any other code
			// passes msg on as a failure text.
			UploadFileResp urr = new Gson().fromJson(msg, UploadFileResp.class);
			listener.onUploaded(urr);
		}else {
			listener.onFailed(msg);
		}
	}

	@Override
	public void onComplete(int code) {
		
	}

	/**
	 * Must be non-null, because both result paths call it without a check.
	 */
	final UploadListener listener;
}

package com.rendatec.originlive.baclivev2.util;

import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class UploadLogCallback implements Callback {

	final HttpUploader uploader;
	UploadLogCallback(HttpUploader uploader){
	    this.uploader = uploader;
	}

	@Override
	public void onFailure(Request request, IOException e) {
	    // A fixed message. The exception detail is not logged.
	    Log.e("UploadLog", "二次上传失败");
	}
	
	@Override
	public void onResponse(Response response) throws IOException {
	    // Unsuccessful responses are only closed. string() consumes the body, so it can be read
	    // only once.
	    if(response.isSuccessful()) {
	    	Log.e("UploadLog", response.body().string());
	    } else {
	    	response.body().close();
	    }
    }
	
}

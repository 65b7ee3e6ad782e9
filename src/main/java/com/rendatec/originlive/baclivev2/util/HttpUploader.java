/*
 * Sends HTTP posts through OkHttp from one shared instance: generic posts, multipart image
 * uploads, and a form that reports a picture URL for a live ID. Each call builds its own
 * OkHttpClient and enqueues the request, so the method returns at once. Results reach the given or
 * built-in callback on OkHttp's worker thread, not on the caller's thread.
 */
package com.rendatec.originlive.baclivev2.util;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;

public class HttpUploader {
	
    static HttpUploader instance = null;

    private HttpUploader() {}
    
    public static HttpUploader getInstance() {
    	if (instance == null) {
    		synchronized (HttpUploader.class) {
    			if (instance == null) {
    				instance = new HttpUploader();
    			}
    		}
    	}
    	return instance;
    }
	
    public void post(RequestBody requestBody, Callback responseCallback, String url){
    	Request request = new Request.Builder()
        .url(url)
        .post(requestBody)
        .build();

		// enqueue runs the call asynchronously, and responseCallback is left to read and close the
		// response.
		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(responseCallback);
    }
    
    public void uploadImage(String pngPath, Callback responseCallback){
		MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
		OkHttpClient client = new OkHttpClient();
		MultipartBuilder multiplypartbody = new MultipartBuilder().type(MultipartBuilder.FORM);
		// The part is named "upload" with the file name "tupian". The file's contents are read
		// when the body is written, not at this point.
		multiplypartbody.addFormDataPart("upload","tupian", RequestBody.create(MEDIA_TYPE_MARKDOWN, new File(pngPath)));
		RequestBody requestBody = multiplypartbody.build();
		Request request = new Request.Builder()
        .url("http://img.example:8080/upload")
        .post(requestBody)
        .build();
	
		client.newCall(request).enqueue(responseCallback);
    }

    public void submitPicUrl(String url,String liveid){
    	OkHttpClient client = new OkHttpClient();
		// cmd names the server action, while liveID and picUrl carry the values. UploadLogCallback
		// only logs the outcome.
		FormEncodingBuilder builder = new FormEncodingBuilder().add("cmd","add_live_pic_url").add("liveID", liveid).add("picUrl", url);
		RequestBody requestBody = builder.build();
	
		Request request = new Request.Builder()
        .url("http://live.example:80/live_pt.action")
        .post(requestBody)
        .build();
		
		client.newCall(request).enqueue(new UploadLogCallback(this));
    }
    
	
	public void uploadFileTo(String pngPath,String url,final String info){
		MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/png/jpg");
		OkHttpClient client = new OkHttpClient();
		MultipartBuilder multiplypartbody = new MultipartBuilder().type(MultipartBuilder.FORM);
		multiplypartbody.addFormDataPart("upload","tupian", RequestBody.create(MEDIA_TYPE_IMAGE, new File(pngPath)));
		RequestBody requestBody = multiplypartbody.build();
		
		Request request = new Request.Builder()
        .url(url)
        .post(requestBody)
        .build();
		
		// UploadResultCallback receives this uploader and the info text passed in.
		client.newCall(request).enqueue(new UploadResultCallback(this, info));
    }
}

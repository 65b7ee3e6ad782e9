/*
 * Resolves paths on external storage: the root, folders under it, and fixed camera and crop image
 * URIs in its "/bac" folder. The root is cached once storage is mounted. Until then, the methods
 * that need it return null or false.
 */
package com.rendatec.originlive.baclivev2.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

	private static StorageUtils instance = new StorageUtils();
	public static StorageUtils getInstance(){
		return instance;
	}
	private String rootPath = null; 
		
	public String getExternalRoot() {
		if(rootPath == null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			rootPath = Environment.getExternalStorageDirectory().toString();
		}
		return rootPath;
	}
	
	public String getOrCreateDirectory(String directoryName) {
		// directoryName is appended straight to the root, so it must start with "/".
		rootPath = getExternalRoot();
		if(rootPath == null) return null;
		File file = new File(rootPath + directoryName);
	    if (!file.exists()) {
	       file.mkdirs();
	    }
	    return rootPath + directoryName;
	}
	
	public boolean fileExists(String path){
		rootPath = getExternalRoot();
		if(rootPath == null) return false;
		// Any path is checked, not only paths under the root, but unmounted storage still yields
		// false.
		return new File(path).exists();
	}
	
	public Uri getCameraImageUri(int type){
		String p = getOrCreateDirectory("/bac");
		if(p == null) return null;
		// Fixed names mean each capture replaces the previous file. Type 1 picks the "order" file,
		// and any other value picks the general one.
		p = p + "/" + (type==1?"ordercameraimg":"cameraimg") + ".jpg";
		return Uri.fromFile(new File(p));
	}
	
	public Uri getCropImageUri(int type){
		String p = getOrCreateDirectory("/bac");
		if(p == null) return null;
		p = p + "/" + (type==1?"ordercropimg":"cropimg") + ".jpg";
		return Uri.fromFile(new File(p));
	}
}

/*
 * Handles the results of getting a picture by camera, gallery or crop, keyed by request codes 1, 2
 * and 3. A camera or gallery image is sent to a system crop screen when one resolves, and the crop
 * returns with code 3 to be shown. With no crop screen, the image is decoded at the requested size
 * straight into the target view. The crop writes its output to cropUri, so the same cropUri must
 * be passed when starting the crop and when handling its result.
 */
package com.rendatec.originlive.baclivev2.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.List;

public class ImagePicker {

	private ImagePicker(){}
	private static ImagePicker instance = null;
	
	public static ImagePicker getInstance(){
		if(instance == null){
			instance = new ImagePicker();
		}
		return instance;
	}
	
	public void handleImageResult(Activity activity,
								  int requestCode,
								  Intent intent,
								  Uri systemCameraUri,
								  Uri cropUri,
								  ImageView targetView,
								  int width,
								  int height){
		switch (requestCode){
			case 1:{
				// The camera wrote its file to systemCameraUri. That file must exist, and
				// fileExists also returns false while external storage is not mounted.
				if(systemCameraUri != null){
					String path = systemCameraUri.getPath();
					if(StorageUtils.getInstance().fileExists(path)){
						if(!startCrop(activity, path, cropUri, width, height)){
							showImage(path, targetView, width, height);
						}
					}
				}
				break;
			}
			
			case 2:{
				if(intent != null){
					Uri uri = intent.getData();
					String[] projection = {MediaStore.Images.Media.DATA};
					// The picked content URI is resolved to a file path through the DATA column. A
					// null cursor, an empty one or one without that column skips the result.
					Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
				    if(cursor != null){
				        String path = cursor.moveToFirst() && cursor.getColumnIndex(projection[0]) >= 0 ? cursor.getString(cursor.getColumnIndex(projection[0])) : null;
				        cursor.close();
				        if (path != null && !startCrop(activity, path, cropUri, width, height)) {
				        	showImage(path, targetView, width, height);
						}
				    }
				}
				break;
			}
			
			case 3:{
				// The crop screen saved its output here, so this must be the cropUri that was
				// given to startCrop.
				String path = cropUri.getPath();
				if(StorageUtils.getInstance().fileExists(path)){
					showImage(path, targetView, width, height);
				}
				break;
			}
			
			default:break;
		}
	}
	
	private void showImage(String path,
						   ImageView targetView, 
						   int width, 
						   int height){
		// The tag carries the file path, so later code can tell which file the view shows.
		targetView.setTag(path);
		// A zero width or height makes the decode return null, which leaves the view empty.
		targetView.setImageBitmap(BitmapUtils.decodeSampledBitmap(path, width, height));
	}
	
	private boolean startCrop(Activity activity, String path, Uri cropUri, int width, int height){
		Intent intent = new Intent();  
        intent.setAction("com.android.camera.action.CROP");  
        // The generic crop action is tried first, then two fixed crop activities. A false return
        // means none resolves, and the caller then shows the image uncropped.
        intent.setDataAndType(Uri.parse("file://" + path), "image/*");
        if(!canResolveIntent(activity, intent)){
        	intent.setClassName("com.android.gallery", "com.android.camera.CropImage");
        	if(!canResolveIntent(activity, intent)){
        		intent.setClassName("com.android.camera", "com.android.camera.CropImage");
            	if(!canResolveIntent(activity, intent)){
            		return false;
            	}
        	}
        }
        intent.putExtra("crop", "true");
        // Aspect and output both use width and height, fixing the crop to that ratio and pixel
        // size. return-data false together with EXTRA_OUTPUT makes the crop write a file rather
        // than return a bitmap in the result.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // Request code 3 routes the crop result back to the case 3 branch of handleImageResult.
        activity.startActivityForResult(intent, 3);
        return true;
	}
	
	private boolean canResolveIntent(Activity activity, Intent intent){
		// MATCH_DEFAULT_ONLY counts only activities that accept implicit intents.
		List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}
}

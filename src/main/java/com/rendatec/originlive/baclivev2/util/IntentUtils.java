/*
 * Builds two image intents, camera capture and gallery pick, for a caller to start and read the
 * result of.
 */
package com.rendatec.originlive.baclivev2.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class IntentUtils {

	/**
	 * 拍照，照片写入file
	 */
	public static Intent getCameraIntent(File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// A file Uri, so the camera app writes the photo straight into file rather than returning
		// it.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		return intent;
	}

	/**
	 * 从相册选择图片，结果的getData()是所选图片的Uri
	 */
	public static Intent getGalleryIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		return intent;
	}

}

/*
 * Converts bitmaps to PNG bytes and decodes image files reduced toward a requested size. The
 * bounds are read first, so the full-size pixels are not loaded.
 */
package com.rendatec.originlive.baclivev2.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
	
	public static byte[] toPngBytes(Bitmap bitmap, boolean recycleOriginal){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// Recycling is done after compress, when the PNG bytes are already in the stream. The
		// caller must not draw the bitmap afterwards.
		if(recycleOriginal){
			bitmap.recycle();
		}
		byte[] bytes = baos.toByteArray();
		try{baos.close();}catch(Exception ex){ex.printStackTrace();}
		return bytes;
	}
	
	public static Bitmap decodeSampledBitmap(String imageFilePath, int reqWidth, int reqHeight){
		if(TextUtils.isEmpty(imageFilePath) || reqWidth == 0 || reqHeight == 0) return null;
		final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFilePath, options);
        int heightRatio = (int) Math.ceil((float) options.outHeight / reqHeight);
        int widthRatio = (int) Math.ceil((float) options.outWidth / reqWidth);
        // Sampling happens only when both ratios exceed 1. A 4000x3000 file for 1000x1000 gives
        // ratios 3 and 4 and is sampled by 4. A 1200x500 file gives ratios 1 and 2 and decodes at
        // full size.
        if (heightRatio > 1 && widthRatio > 1) {
            options.inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imageFilePath, options);
	}
}

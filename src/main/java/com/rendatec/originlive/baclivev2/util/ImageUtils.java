/*
 * Image helpers: reading EXIF rotation, PNG encoding, shrinking a file into a new file in a given
 * folder, and downscaling a bitmap to a size limit. Both shrinking paths read the bounds first
 * with inJustDecodeBounds, then decode with a sample size, so large images are not decoded at full
 * resolution. Shared static Paint objects and a Canvas are configured once, when the class loads.
 */
package com.rendatec.originlive.baclivev2.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
	
	/**
	 * Returns 0 for an empty path, for a normal or unlisted orientation such as a flip, and for a
	 * file that cannot be read.
	 */
	public static int getExifRotation(String imageFilePath) {   		
 		int degree = 0;
 		if (!TextUtils.isEmpty(imageFilePath)) {
 			ExifInterface exif = null;
 			try {
 			    exif = new ExifInterface(imageFilePath);
 			    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
 			    switch (orientation) {
 			        case ExifInterface.ORIENTATION_ROTATE_90:
 			            degree = 90;
 			            break;
 			        case ExifInterface.ORIENTATION_ROTATE_180:
 			            degree = 180;
 			            break;
 			        case ExifInterface.ORIENTATION_ROTATE_270:
 			            degree = 270;
 			            break;
 			       default:
 			            degree = 0;
 			            break;
 			    }
 			} catch (IOException e) {
 				e.printStackTrace();
 			}	 			
 		}			
 		return degree;	
	}
	
	/**
	 * The stream is not closed and the bitmap is not recycled, so the bitmap stays usable.
	 */
	public static byte[] toPngBytes(Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	
	/**
	 * Returns the new file's path, or "" when decoding or writing fails. dstFolder is joined
	 * directly to the timestamp name, so it must end with a separator.
	 */
	public static String compressToFile(String srcFile, String dstFolder) {
		final int FINAL_IMAGE_SIZE = 200;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcFile, options);
		// Sampling happens only when both sides exceed 200, and it uses the smaller ratio. A
		// 1000x600 image gives min(5, 3) = 3.
		if (options.outWidth > FINAL_IMAGE_SIZE && options.outHeight > FINAL_IMAGE_SIZE) {
			options.inSampleSize = Math.min(options.outWidth / FINAL_IMAGE_SIZE, options.outHeight / FINAL_IMAGE_SIZE);
		}
		options.inJustDecodeBounds = false;
		Bitmap cameraBitmap = null;
		try {
			cameraBitmap = BitmapFactory.decodeFile(srcFile, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The name comes from the current time in milliseconds, and any file already at that path
		// is replaced.
		String dstFile = dstFolder + System.currentTimeMillis() + "temp.jpg";
		File f = new File(dstFile);
		if (f.exists()) {
			f.delete();
		}
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(f));
			// A failed decode leaves cameraBitmap null. The exception that follows falls to the
			// generic catch, and the method returns "". The bitmap is written as PNG at quality
			// 100.
			cameraBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			return dstFile;
		} catch (OutOfMemoryError e) {
			// running out of memory leaves a partial file, which counts as failure
			return "";
		} catch (Exception e) {
		} finally {
			if (null != bos) {
				try {
					// A failure while flushing or closing returns "" from finally, which overrides
					// the path returned above.
					bos.flush();
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
					return "";
				}
			}
		}
		return "";
	}
	
	/**
	 * Drawing objects shared by every caller, set up once in the static block below.
	 */
	private static Canvas canvas = new Canvas();
	private static Paint borderPaint = new Paint();
	private static Paint linePaint   = new Paint();
	private static Paint grayPaint   = new Paint();
	static{
		borderPaint.setAntiAlias(true);
		borderPaint.setDither(true);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStrokeWidth(20);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeJoin(Paint.Join.ROUND);
		borderPaint.setStrokeCap(Paint.Cap.ROUND);
		// A 20-pixel white stroke with round joins and caps. The XOR mode clears pixels where the
		// stroke overlaps existing content.
		borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
		linePaint.setColor(Color.WHITE);
		linePaint.setStrokeWidth(20);
		grayPaint = new Paint();
		ColorMatrix colorMatrix = new ColorMatrix();
		// Saturation 0 turns anything drawn with grayPaint into grayscale.
		colorMatrix.setSaturation(0);
		ColorMatrixColorFilter matrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
		grayPaint.setColorFilter(matrixColorFilter);
	}
	public static Bitmap scaleBitmap(Bitmap bitmap, int maxValue){
		// The bitmap is encoded to JPEG once, and its bytes are decoded twice: first for the
		// bounds, then for the pixels. Each decode needs a fresh stream because a decode consumes
		// its input.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BitmapFactory.Options options = new BitmapFactory.Options();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());  
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bais, null, options);
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        int inSampleSize = 1;
        // Only the longer side is tested, and if it does not exceed maxValue the sample size stays
        // 1. For the height case, 600x900 with maxValue 400 gives (900 + 399) / 400 = 3.
        if (originalWidth >= originalHeight && originalWidth > maxValue) {
            // Rounded up, so that a side between maxValue and twice it shrinks too. Example: width
            // 1000 with maxValue 400 gives sample size 3.
            inSampleSize = (originalWidth + maxValue - 1) / maxValue;
        } else if (originalHeight >= originalWidth && originalHeight > maxValue) {
            inSampleSize = (originalHeight + maxValue - 1) / maxValue;
        }
        options.inSampleSize = inSampleSize >= 0 ? inSampleSize : 1;
        options.inJustDecodeBounds = false;
        bais = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(bais, null, options);
	}
}

/*
 * Shows a rotated, centre-cropped copy of an image file and, when the user confirms, writes it
 * back over the same file. onCreate decodes the file sampled toward 1024×1024 and crops it once
 * through crop. It keeps the result in cropped, which onClick later compresses. A file that cannot
 * be decoded ends the activity at once with RESULT_CANCELED.
 */
package com.rendatec.originlive.baclivev2.views.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.util.BitmapUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片。Extras: "image-path" (the file, overwritten with the result), "DEGREE" (rotation to apply),
 * "aspectX"/"aspectY" (the ratio of the crop). The largest centred area of that ratio is shown; OK
 * saves it as JPEG and returns "image-path" with RESULT_OK, Cancel returns RESULT_CANCELED.
 */
public class CropImage extends Activity implements View.OnClickListener {

    private String imagePath;
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("image-path");
        Bitmap source = BitmapUtils.decodeSampledBitmap(imagePath, 1024, 1024);
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropped = crop(source, intent.getIntExtra("DEGREE", 0), intent.getIntExtra("aspectX", 1), intent.getIntExtra("aspectY", 1));
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(cropped);
        findViewById(R.id.crop_save).setOnClickListener(this);
        findViewById(R.id.crop_discard).setOnClickListener(this);
    }

    /**
     * Rotates by degree, then cuts the largest centred rectangle of aspectX:aspectY.
     */
    static Bitmap crop(Bitmap source, int degree, int aspectX, int aspectY) {
        int w = source.getWidth();
        int h = source.getHeight();
        // A quarter turn swaps the sides, so the crop is fitted against the rotated size: 1000×800
        // at 90 degrees gives w=800 and h=1000.
        if (degree % 180 != 0) {
            w = source.getHeight();
            h = source.getWidth();
        }
        // Starts from the full width and, if the matching height won't fit, fits the height
        // instead. At 1:1 with w=800 and h=1000, cropH=800 fits, so the crop is 800×800; at 16:9
        // with 800×600, cropH is 450.
        int cropW = w;
        int cropH = w * aspectY / aspectX;
        if (cropH > h) {
            cropH = h;
            cropW = h * aspectX / aspectY;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // The offsets centre the window: an 800×1000 rotated bitmap with an 800×800 crop starts at
        // (0, 100).
        return Bitmap.createBitmap(rotated, (rotated.getWidth() - cropW) / 2, (rotated.getHeight() - cropH) / 2, cropW, cropH);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crop_save) {
            try {
                // The JPEG at quality 90 replaces the original file, and the same path goes back
                // to the caller.
                FileOutputStream out = new FileOutputStream(imagePath);
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
            } catch (IOException e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (Android Image Cropper library), written from this app's callers.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the source image (extra CROP_IMAGE_EXTRA_SOURCE) to its largest centred square, writes it
 * as a JPEG into the cache directory and finishes with RESULT_OK and the file's uri, or with
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the error.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        CropImage.ActivityResult result;
        int resultCode;
        try {
            // Unlike the library's crop screen, which shows the image and lets the user move and
            // resize the crop window before saving, this stub crops at once, with no screen and no
            // user input.
            result = new CropImage.ActivityResult(crop(source), null);
            resultCode = RESULT_OK;
        } catch (Exception e) {
            result = new CropImage.ActivityResult(null, e);
            resultCode = CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
        }
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result);
        setResult(resultCode, data);
        finish();
    }

    private Uri crop(Uri source) throws IOException {
        if (source == null) {
            throw new FileNotFoundException("No image to crop");
        }
        Bitmap image;
        InputStream in = getContentResolver().openInputStream(source);
        try {
            image = BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        if (image == null) {
            throw new IOException("Cannot decode image: " + source);
        }
        int side = Math.min(image.getWidth(), image.getHeight());
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } finally {
            stream.close();
        }
        return Uri.fromFile(out);
    }
}

// Stand-in for uCrop's UCropActivity (the AndroidX build of uCrop is not served): crops the input image to the requested aspect ratio, centred, and writes it to the output uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads "com.yalantis.ucrop.InputUri", cuts the largest centred rectangle of the ratio
 * AspectRatioX:AspectRatioY (the whole image when no ratio is given) and saves it as JPEG to
 * "com.yalantis.ucrop.OutputUri". The result carries the output uri, or on failure
 * "com.yalantis.ucrop.Error" with result code {@link #RESULT_ERROR}.
 */
public class UCropActivity extends Activity {

    public static final int RESULT_ERROR = 96;
    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crops at once with no screen, unlike uCrop, where the user frames the crop.
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(EXTRA_PREFIX + ".InputUri");
        Uri output = intent.getParcelableExtra(EXTRA_PREFIX + ".OutputUri");
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IllegalArgumentException("Input is not an image: " + input);
            }
            Bitmap cropped = cropToRatio(source,
                    intent.getFloatExtra(EXTRA_PREFIX + ".AspectRatioX", 0f),
                    intent.getFloatExtra(EXTRA_PREFIX + ".AspectRatioY", 0f));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                // Always JPEG at 90; uCrop takes format and quality from its options, these being
                // defaults.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // uCrop also returns the crop's ratio, width, height and offsets here.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PREFIX + ".OutputUri", output));
        } catch (Exception e) {
            setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_PREFIX + ".Error", e));
        }
        finish();
    }

    /** The largest centred part of [source] with ratio x:y; the whole image for a missing ratio. */
    private static Bitmap cropToRatio(Bitmap source, float ratioX, float ratioY) {
        if (ratioX <= 0f || ratioY <= 0f) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float target = ratioX / ratioY;
        int cropWidth = width;
        int cropHeight = Math.round(width / target);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * target);
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}

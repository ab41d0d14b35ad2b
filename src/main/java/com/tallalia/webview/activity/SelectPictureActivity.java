/*
 * Lets the user confirm a centre-square crop of a picture file. onCreate reads the picturePath
 * extra and decodes it through centreSquare, then shows the result. It finishes with
 * RESULT_CANCELED when there is no path or the file cannot be decoded. The square bitmap is kept
 * in a field so the OK handler can write it to the cache directory.
 */
package com.tallalia.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.founder.common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Avatar crop: shows the picked picture ("picturePath") cut to its centre square; OK saves that square
 * (at most 400px) as a JPEG and returns its path as "clip_img".
 */
public class SelectPictureActivity extends Activity {
    private static final int MAX_SIDE = 400;
    private Bitmap square;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tallalia.webview.R.layout.activity_select_picture);
        String path = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("picturePath");
        square = path == null ? null : centreSquare(path);
        if (square == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(com.tallalia.webview.R.id.clip_image)).setImageBitmap(square);
        findViewById(com.tallalia.webview.R.id.clip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(com.tallalia.webview.R.id.clip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A timestamped name in the app cache keeps successive crops apart, and any write
                // failure is logged and reported as cancelled.
                File out = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    // Saved as JPEG at quality 90; the result path is set only after compress has
                    // written into the stream.
                    square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    setResult(RESULT_OK, new Intent().putExtra("clip_img", out.getAbsolutePath()));
                } catch (Exception e) {
                    Logger.e("SelectPictureActivity", "save clip: " + e.getMessage());
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
    }

    private static Bitmap centreSquare(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass comes first: decodeFile fills outWidth and outHeight without
        // allocating pixels, and a non-positive side means the file could not be read as an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.min(options.outWidth, options.outHeight);
        if (side <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the short side would stay at least MAX_SIDE after another
        // halving. A 3000x4000 photo goes 1, 2, 4 and stops because 3000/8 = 375 is below 400, so
        // it decodes near 750x1000.
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int s = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Crops the centred square; for a 750x1000 bitmap, s is 750 and the square starts at (0,
        // 125).
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - s) / 2, (bitmap.getHeight() - s) / 2, s, s);
        // Only squares larger than 400 are scaled down to 400x400; a picture whose short side was
        // under 400 from the start keeps its own size.
        return s > MAX_SIDE ? Bitmap.createScaledBitmap(cut, MAX_SIDE, MAX_SIDE, true) : cut;
    }
}

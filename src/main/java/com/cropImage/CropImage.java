/*
 * Crops a picture at a given path and, on Save, writes the crop back over the same file. onCreate
 * decodes the file, computes the crop once and shows it, and the Save and Cancel buttons only set
 * the result and finish. mImagePath and mBitmap are set once in onCreate, and the Save handler
 * reads the path again.
 */
package com.cropImage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.welvemex.social.R;

import java.io.FileOutputStream;

/**
 * Crops the picture of the file under "image-path" in place: the largest centred area of the
 * "aspectX":"aspectY" ratio. Save writes it back and returns RESULT_OK with the same "image-path";
 * Cancel returns RESULT_CANCELED.
 */
public class CropImage extends Activity {

    private String mImagePath;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_crop_image);
        mImagePath = getIntent().getStringExtra("image-path");
        // A missing "image-path" extra or an undecodable file leaves mBitmap null. The activity
        // then ends at once with RESULT_CANCELED, before any button is wired.
        mBitmap = mImagePath == null ? null : BitmapFactory.decodeFile(mImagePath);
        if (mBitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Missing aspect extras default to 0, which crop treats as no ratio, so the whole picture
        // is kept.
        final Bitmap cropped = crop(mBitmap, getIntent().getIntExtra("aspectX", 0),
                getIntent().getIntExtra("aspectY", 0));
        ((ImageView) findViewById(R.id.a_ivCropImage)).setImageBitmap(cropped);
        ((Button) findViewById(R.id.a_btnCropSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FileOutputStream out = new FileOutputStream(mImagePath);
                    // The output is always JPEG at quality 90, whatever the source format. The
                    // stream is closed only when compress returns normally, and any exception
                    // turns the result into RESULT_CANCELED.
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    setResult(RESULT_OK, new Intent().putExtra("image-path", mImagePath));
                } catch (Exception e) {
                    e.printStackTrace();
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
        ((Button) findViewById(R.id.a_btnCropCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Keeps the full height and narrows the width when the picture is wider than the ratio;
     * otherwise it keeps the full width and shortens the height, with integer division. Example:
     * 1000x600 at 1:1 gives 1000*1 > 600*1, so width = 600*1/1 = 600. That makes x = (1000-600)/2
     * = 200 and y = 0.
     */
    private static Bitmap crop(Bitmap source, int aspectX, int aspectY) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
    }
}

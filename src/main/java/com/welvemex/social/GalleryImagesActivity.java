/*
 * Shows one picture of a gallery group at full size, with a horizontal strip of all the group's
 * pictures below it, and lets the user save the shown picture to the device's image store. The
 * group arrives as the parcelable "image" extra, whose picture field is a comma-separated list of
 * file names. That list is split again wherever it is needed, and each name is appended to a base
 * URL before going to the image loader. The "position" extra picks the first picture shown and the
 * strip's scroll target. onItemClicked relies on image and imageLoader being set in onCreate.
 */
package com.welvemex.social;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.adapter.GalleryImageViewAdapter;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

public class GalleryImagesActivity extends android.support.v7.app.AppCompatActivity {

    private GeneralHelper generalHelper;
    private ImageView ivFullImage;
    private TextView txtGroupName, txtImagesCount;
    private RecyclerView recyclerView;
    /**
     * The group being shown; every picture index used here refers to its split picture list.
     */
    private GalleryImageListBean image;
    private ImageLoader imageLoader;
    private String ImagePath;
    private Typeface typeFace1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_image_activity);

        generalHelper = new GeneralHelper(this);
        image = getIntent().getParcelableExtra("image");
        imageLoader = new ImageLoader(GalleryImagesActivity.this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The stored "event_color" value must be a colour string that Color.parseColor accepts,
        // such as "#3F51B5", or this throws IllegalArgumentException.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // From API 21 up, layout extends beneath a transparent status bar, and LAYOUT_STABLE keeps
        // the insets steady while bars change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // draw system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        ivFullImage = (ImageView) findViewById(R.id.ivFullImage);

        txtGroupName = (TextView) findViewById(R.id.txtGroupName);
        txtGroupName.setTypeface(typeFace1);
        txtImagesCount = (TextView) findViewById(R.id.txtImagesCount);
        txtImagesCount.setTypeface(typeFace1);

        txtGroupName.setText(image.getGroupName());
        // Counting by split means "a.jpg,b.jpg,c.jpg" shows "3 images"; split drops trailing empty
        // strings, so "a.jpg,b.jpg," counts 2.
        txtImagesCount.setText(image.getGalleryPicture().split(",").length + " images");

        // The "position" extra defaults to 0; with the list above and position 2, the URL is the
        // full-image base plus "c.jpg".
        imageLoader.DisplayImage(UtilityEventApp.URL_GALLERY_IMAGE_FULL + image.getGalleryPicture().split(",")[this.getIntent().getIntExtra("position", 0)], ivFullImage,false, new ProgressBar(GalleryImagesActivity.this),false,R.drawable.no_gallery_icon);

        ivFullImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        GalleryImagesActivity.this,R.style.AppCompatAlertDialogStyle);
                builder.setTitle("Confirmation");
                builder.setMessage("Are you sure you want to save the image");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // Saves whatever the view holds at the moment of the tap, so the
                                // cast expects the loader to have set a BitmapDrawable.
                                BitmapDrawable drawable = (BitmapDrawable) ivFullImage
                                        .getDrawable();
                                Bitmap bitmap = drawable.getBitmap();
                                // Inserted under the title "new_picture" with the description
                                // "Convention image".
                                MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "new_picture", "Convention image");
                                Toast.makeText(GalleryImagesActivity.this, "Saved successfully", Toast.LENGTH_LONG).show();

                            }
                        });
                // With a null listener, Cancel only dismisses the dialog.
                builder.setNegativeButton("Cancel", null);
                builder.show();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                GalleryImagesActivity.this, LinearLayoutManager.HORIZONTAL,
                false));

        // The adapter gets the same split array, so its positions match the indexes onItemClicked
        // accepts.
        recyclerView.setAdapter(new GalleryImageViewAdapter(this, image.getGalleryPicture().split(",")));
        // Brings the starting picture into view in the strip.
        recyclerView.smoothScrollToPosition(this.getIntent().getIntExtra("position", 0));
    }

    /**
     * Takes an index into the same split list used by the adapter. It clears the loader's cache
     * and requests garbage collection before loading the selected full-size picture, building the
     * URL exactly as onCreate does.
     */
    public void onItemClicked(int position) {
        imageLoader.clearCache();
        System.gc();
        imageLoader.DisplayImage(UtilityEventApp.URL_GALLERY_IMAGE_FULL + image.getGalleryPicture().split(",")[position], ivFullImage,false, new ProgressBar(GalleryImagesActivity.this),false,R.drawable.no_gallery_icon);
    }

}

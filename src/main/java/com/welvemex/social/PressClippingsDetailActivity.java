/*
 * Displays one press clipping passed in as a Parcelable under the "detail" key. It fills the date,
 * name, short and long description, and loads the image with Picasso. The long-description block
 * is hidden when that text is empty.
 */
package com.welvemex.social;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetra.social.been.PressClippingsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.squareup.picasso.Picasso;

public class PressClippingsDetailActivity extends AppCompatActivity {

    private Typeface typeFace1;
    private TextView tvDate;

    private PressClippingsListBean majorHighlight;
    private GeneralHelper generalHelper;
    private ImageView ivThumb;
    private TextView tvName;
    private TextView tvShortDescr;
    private TextView tvLongDescr;
    private View viewPress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.press_clippings_detail_activity);

        generalHelper = new GeneralHelper(this);

        // The caller must supply this extra. If it is missing, the value is null and the first
        // getter call below throws.
        majorHighlight = (PressClippingsListBean) getIntent().getParcelableExtra("detail");

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar takes the event_color preference as its background, so that value must parse
        // as a color.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // From Lollipop on, the status bar is transparent and content is laid out beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ivThumb = (ImageView) findViewById(R.id.ivThumb);

        tvDate = (TextView) findViewById(R.id.tvDate);
        tvDate.setTypeface(typeFace1);

        tvName = (TextView) findViewById(R.id.tvName);
        tvName.setTypeface(typeFace1);

        tvShortDescr = (TextView) findViewById(R.id.tvShortDescr);
        tvShortDescr.setTypeface(typeFace1);

        tvLongDescr = (TextView) findViewById(R.id.tvLongDescr);
        tvLongDescr.setTypeface(typeFace1);

        viewPress = findViewById(R.id.viewPress);

        tvDate.setText(majorHighlight.getHighlightDateFormatted());
        tvName.setText(majorHighlight.getName());
        tvShortDescr.setText(majorHighlight.getShortDescription());

        // An empty long description hides both the divider view and the text view. A null
        // description would throw here instead of being hidden.
        if (majorHighlight.getLongDescription().equalsIgnoreCase("")) {
            viewPress.setVisibility(View.GONE);
            tvLongDescr.setVisibility(View.GONE);
        } else {
            tvLongDescr.setText(majorHighlight.getLongDescription());
        }

        String thumb = majorHighlight.getImg();

        // Picasso loads the image from the address returned by getImg and sets it on ivThumb. If
        // the load fails, the no_gallery_icon drawable is shown instead.
        Picasso.with(this)
                .load(majorHighlight.getImg())
                .error(R.drawable.no_gallery_icon)
                .into(ivThumb);

    }

}

/*
 * Shows the details of one major highlight passed in by the launching Intent under the key
 * "detail". The toolbar is tinted with the colour stored in the "event_color" preference, and the
 * up arrow closes the screen. The date, name and short description are always filled in, while the
 * long description is shown only when it is not empty. The thumbnail is loaded asynchronously by
 * Picasso from a base URL plus the highlight's image name.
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

import com.zenbetra.social.been.MajorHighlightsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

public class MajorHighlightDetailActivity extends AppCompatActivity {
	private MajorHighlightsListBean majorHighlight;
	private ImageView ivThumb;
	private TextView tvDate, tvName, tvShortDescr, tvLongDescr;
	private Typeface typeFace1;
	private GeneralHelper generalHelper;
	private View viewMajor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.major_highlights_detail_activity);

		generalHelper = new GeneralHelper(this);
		// Every later call on majorHighlight dereferences it, so the caller must put a parcelable
		// under "detail" before starting this activity.
		majorHighlight = getIntent().getParcelableExtra("detail");

		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Color.parseColor throws IllegalArgumentException when the stored "event_color"
		// preference is not a colour string it can parse, so that preference must hold one before
		// this screen opens.
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
		// From API 21 on, the status bar is drawn transparent and the layout extends underneath
		// it, because of the LAYOUT_FULLSCREEN and LAYOUT_STABLE flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		// The toolbar's navigation (up) arrow just finishes this activity, which returns to
		// whichever screen started it.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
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

		viewMajor = (View) findViewById(R.id.viewMajor);

		tvDate.setText(majorHighlight.getHighlightDateFormatted());
		tvName.setText(majorHighlight.getName());
		tvShortDescr.setText(majorHighlight.getShortDescription());

		// The comparison is true only for an empty long description. In that case both the
		// long-description TextView and viewMajor are set to GONE, so they take up no space;
		// otherwise the text is shown.
		if (majorHighlight.getLongDescription().equalsIgnoreCase("")) {
			tvLongDescr.setVisibility(View.GONE);
			viewMajor.setVisibility(View.GONE);
		} else {
			tvLongDescr.setText(majorHighlight.getLongDescription());
		}
		// The image URL is UtilityEventApp.URL_MAJOR_HIGHLIGHTS with getImg() appended directly,
		// with no separator added. Picasso fetches it off the main thread and then sets it into
		// ivThumb.
		Picasso.with(this).load(UtilityEventApp.URL_MAJOR_HIGHLIGHTS + majorHighlight.getImg()).into(ivThumb);
	}
}

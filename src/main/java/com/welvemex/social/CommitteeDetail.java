/*
 * Shows one committee entry, passed as a parcelable CommiteeBeen under
 * "commitee_activity_class_pref". onCreate sets up the toolbar and transparent status bar, applies
 * the shared typeface and stored event colour, then fills in the name, the descriptions and a
 * profile image loaded through ImageLoader. A long description over five lines is clipped, and a
 * read-more toggle expands it. The search link starts a web search. onClick routes both taps by
 * view id.
 */
package com.welvemex.social;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

public class CommitteeDetail extends AppCompatActivity implements View.OnClickListener {

    private TextView tvCommitteeName, tvCommitteeShortDesc, tvCommiteeLongDesc, tvCommitteeReadmore, tvCommitteGoogle;
    private ImageView ivCommitteeProfile;

    private ImageLoader imageLoader;
    private GeneralHelper generalHelper;
    private Typeface typeface;
    private CommiteeBeen commiteeBeen;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_commitee_information);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On API 21 and up the layout extends under a transparent status bar, with stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommitteeDetail.this.finish();
            }
        });

        generalHelper = new GeneralHelper(CommitteeDetail.this);
        imageLoader = new ImageLoader(CommitteeDetail.this);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        ivCommitteeProfile = (ImageView) findViewById(R.id.ivCommiteeProfile);
        tvCommitteeName = (TextView) findViewById(R.id.tvCommiteeName);
        tvCommitteeShortDesc = (TextView) findViewById(R.id.tvCommiteeShortDesc);
        tvCommiteeLongDesc = (TextView) findViewById(R.id.tvCommiteeDetail);
        tvCommitteGoogle = (TextView) findViewById(R.id.tvGoogleCommitee);
        tvCommitteeReadmore = (TextView) findViewById(R.id.tvCommiteeReadmore);

        // parseColor throws unless event_color holds a valid colour string, so the preference must
        // be saved before this activity starts.
        tvCommitteeReadmore.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        tvCommitteGoogle.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

        tvCommitteeName.setTypeface(typeface);
        tvCommitteeShortDesc.setTypeface(typeface);
        tvCommiteeLongDesc.setTypeface(typeface);
        tvCommitteGoogle.setTypeface(typeface);
        tvCommitteeReadmore.setTypeface(typeface);

        tvCommitteeReadmore.setOnClickListener(this);
        tvCommitteGoogle.setOnClickListener(this);

        // When any extras exist, they must carry the entry under this key, with non-null name and
        // descriptions. These values are dereferenced below without checks.
        if (getIntent().getExtras() != null) {
            commiteeBeen = (CommiteeBeen) this.getIntent().getParcelableExtra("commitee_activity_class_pref");
            // Html.fromHtml renders markup and entities in the name; "&amp;", for example, shows
            // as "&".
            tvCommitteeName.setText(Html.fromHtml(commiteeBeen.getName()));
            // An empty short description hides its view instead of leaving a blank gap.
            if (!commiteeBeen.getDescription().equalsIgnoreCase("")) {
                tvCommitteeShortDesc.setText(Html.fromHtml(commiteeBeen.getDescription()));
                tvCommitteeShortDesc.setVisibility(View.VISIBLE);
            } else {
                tvCommitteeShortDesc.setVisibility(View.GONE);
            }
            String query = commiteeBeen.getName().trim();
            query.split("\\s+");
            // The link shows the trimmed name, while onSearchName builds its query from the name
            // and short-description views.
            tvCommitteGoogle.setText(query);

            // The image address is URL_COMMITTEE_MEMBER followed by the entry's profile image
            // name.
            imageLoader.DisplayImage(UtilityEventApp.URL_COMMITTEE_MEMBER + commiteeBeen.getCommittee_member_profile_img(), ivCommitteeProfile, false, new ProgressBar(CommitteeDetail.this), false, R.drawable.guest_icon);

            if (!commiteeBeen.getLong_description().equalsIgnoreCase("")) {
                tvCommiteeLongDesc.setText(Html.fromHtml("" + commiteeBeen.getLong_description()));
                // getLineCount is only meaningful after layout, so the check is posted to run once
                // the TextView has been measured. Run straight away, it would report 0 lines.
                tvCommiteeLongDesc.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: 8 rendered lines are clipped to 5 and the read-more view is
                        // shown. With 5 or fewer lines the toggle stays hidden.
                        if (tvCommiteeLongDesc.getLineCount() > 5) {
                            tvCommiteeLongDesc.setMaxLines(5);
                            tvCommitteeReadmore.setVisibility(View.VISIBLE);
                        } else {
                            tvCommitteeReadmore.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                tvCommiteeLongDesc.setVisibility(View.GONE);
                tvCommitteeReadmore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCommiteeReadmore:
                // The current max-lines value is the toggle state. Above 5 it collapses back to 5
                // and shows MORE; at 5 it expands to Integer.MAX_VALUE and shows LESS.
                if (tvCommiteeLongDesc.getMaxLines() > 5) {
                    tvCommiteeLongDesc.setMaxLines(5);
                    tvCommitteeReadmore.setText("MORE");
                } else {
                    tvCommiteeLongDesc.setMaxLines(Integer.MAX_VALUE);
                    tvCommitteeReadmore.setText("LESS");
                    tvCommitteeReadmore.setFocusableInTouchMode(true);
                    tvCommiteeLongDesc.setFocusableInTouchMode(true);
                }
                break;
            case R.id.tvGoogleCommitee:
                onSearchName();
                break;
        }
    }

    /**
     * The search text is the displayed name, a space, then the short description. For example,
     * "Finance" and "Budget panel" give "Finance Budget panel". When the description is empty,
     * only the name and a trailing space are sent.
     */
    private void onSearchName() {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, tvCommitteeName.getText().toString() + " " + tvCommitteeShortDesc.getText().toString()); // query contains search string
        startActivity(intent);
    }
}

/*
 * Shows the details of one supporter, received as a parcelable extra on the launching Intent, and
 * sends taps on its labels and icons to a web search, the brochure URL, an in-app website view, or
 * in-app Facebook and Twitter screens. onCreate sets up the toolbar and a transparent status bar,
 * binds the views, applies the shared font and the stored event colour, and registers this
 * activity as click listener for every action view. It then fills the views from the supporter
 * record, choosing active or normal icons and hiding empty fields. onClick later reads the same
 * supporterInfo field and the website string that onCreate computed, so it depends on onCreate
 * having filled them first.
 */
package com.welvemex.social;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.social.been.SupportersInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

public class SupportersDetail extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivSupporterLogo;
    private TextView tvSupporterName, tvSupporterEmail, tvSupporterDetail, tvSupporterLocation, tvSupporterContact, tvGoogleName, tvGoogle, tvReadMore, tvDownloadBrochure;
    private ImageView ivWebsiteSupporter, ivFacebookSupporter, ivTwitterSupporter;
    private Typeface typeFace;
    private CardView cardViewBrochure;
    /**
     * Starts as an empty record. onCreate replaces it with the parcelable extra whenever the
     * Intent has extras, and getParcelableExtra yields null if that key is absent.
     */
    private SupportersInfo supporterInfo = new SupportersInfo();
    /**
     * Trimmed website URL, or "" when the record has none. It is set only when a supporter record
     * arrives, and onClick passes it to the web view screen.
     */
    private String website;
    private RelativeLayout relDownloadBrochure;
    private GeneralHelper generalHelper;
    private ImageLoader imageLoader;
    private ImageView ivDownloadBrochure;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_supporter_detail);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageLoader = new ImageLoader(SupportersDetail.this);
        // From Jelly Bean onward the window draws behind the system bars, and the layout flags let
        // content extend under the status bar. The transparent status bar colour is set only from
        // Lollipop, where setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View mDecorView = getWindow().getDecorView();
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The toolbar's up arrow closes this screen by finishing the activity instead of
        // navigating to a parent screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
        generalHelper = new GeneralHelper(getApplicationContext());
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        // The stored "event_color" string must be one that Color.parseColor accepts, such as
        // "#FF5722", because a malformed value throws IllegalArgumentException here and stops
        // onCreate.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor((generalHelper.loadPreferences("event_color")))));
        ivSupporterLogo = (ImageView) findViewById(R.id.ivSupporterProfile);
        tvSupporterName = (TextView) findViewById(R.id.tvSupporterName);
        tvSupporterEmail = (TextView) findViewById(R.id.tvSupporterEmail);
        tvGoogle = (TextView) findViewById(R.id.tvGoogle);
        tvGoogleName = (TextView) findViewById(R.id.tvGoogleSupporter);
        tvSupporterDetail = (TextView) findViewById(R.id.tvSupporterDetail);
        tvReadMore = (TextView) findViewById(R.id.tvSupporterReadmore);
        tvSupporterLocation = (TextView) findViewById(R.id.tvLocationSupporter);
        tvSupporterContact = (TextView) findViewById(R.id.tvSupporterCall);
        tvDownloadBrochure = (TextView) findViewById(R.id.tvDownloadBrochure);
        relDownloadBrochure = (RelativeLayout) findViewById(R.id.relDownloadBrochure);
        cardViewBrochure = (CardView) findViewById(R.id.cardSupporter2);
        ivDownloadBrochure = (ImageView) findViewById(R.id.ivDownloadBrochure);
        ivWebsiteSupporter = (ImageView) findViewById(R.id.ivWebsiteSupporter);
        ivFacebookSupporter = (ImageView) findViewById(R.id.ivFacebookSupporter);
        ivTwitterSupporter = (ImageView) findViewById(R.id.ivTwitterSupporter);
        tvSupporterName.setTypeface(typeFace, Typeface.BOLD);
        tvSupporterEmail.setTypeface(typeFace);
        tvGoogle.setTypeface(typeFace);
        tvGoogleName.setTypeface(typeFace);
        tvSupporterDetail.setTypeface(typeFace);
        tvReadMore.setTypeface(typeFace);
        tvSupporterLocation.setTypeface(typeFace);
        tvSupporterContact.setTypeface(typeFace);
        tvDownloadBrochure.setTypeface(typeFace);
        // The read-more toggle and the Google name label share the event colour with the action
        // bar.
        tvReadMore.setTextColor(Color.parseColor((generalHelper.loadPreferences("event_color"))));
        tvGoogleName.setTextColor(Color.parseColor((generalHelper.loadPreferences("event_color"))));
        // All of these views report to onClick below, which switches on the view id, so several
        // views share one action, for example the three brochure views.
        tvGoogle.setOnClickListener(SupportersDetail.this);
        tvGoogleName.setOnClickListener(SupportersDetail.this);
        tvReadMore.setOnClickListener(SupportersDetail.this);
        relDownloadBrochure.setOnClickListener(SupportersDetail.this);
        tvDownloadBrochure.setOnClickListener(SupportersDetail.this);
        ivDownloadBrochure.setOnClickListener(SupportersDetail.this);
        ivWebsiteSupporter.setOnClickListener(SupportersDetail.this);
        ivFacebookSupporter.setOnClickListener(SupportersDetail.this);
        ivTwitterSupporter.setOnClickListener(SupportersDetail.this);
        // The record is read only when the Intent carries extras. Otherwise every view keeps its
        // layout defaults.
        if (getIntent().getExtras() != null) {

            supporterInfo = getIntent().getParcelableExtra("supporter_activity_class_pref");
            if (supporterInfo != null) {
                // The supporter name is dereferenced without a null check, so it must be present.
                // Its trimmed value fills both the title and the Google label that onSearchName
                // later uses as the query.
                tvSupporterName.setText(supporterInfo.getSupporter_name().toString().trim());
                website = supporterInfo.getWebSite() != null ? supporterInfo.getWebSite().toString().trim() : "";
                tvGoogleName.setText(supporterInfo.getSupporter_name().toString().trim());
                // Email, website, Facebook and Twitter use the same rule, treating null and ""
                // alike. Email is hidden when empty, and each icon switches between its active and
                // normal drawable. The icons stay clickable in both states because onClick checks
                // the values again.
                if (supporterInfo.getEmailId() != null) {
                    if (supporterInfo.getEmailId().toString().equalsIgnoreCase("")) {
                        tvSupporterEmail.setVisibility(View.GONE);
                    } else {
                        tvSupporterEmail.setText(supporterInfo.getEmailId().toString());
                    }
                } else {
                    tvSupporterEmail.setVisibility(View.GONE);
                }
                if (supporterInfo.getWebSite() != null) {
                    if (!supporterInfo.getWebSite().equalsIgnoreCase("")) {
                        ivWebsiteSupporter.setImageDrawable(getResources().getDrawable(R.drawable.website_icon_active));
                    } else {
                        ivWebsiteSupporter.setImageDrawable(getResources().getDrawable(R.drawable.website_icon_normal));
                    }
                } else {
                    ivWebsiteSupporter.setImageDrawable(getResources().getDrawable(R.drawable.website_icon_normal));
                }
                if (supporterInfo.getFacebookWebSite() != null) {
                    if (!supporterInfo.getFacebookWebSite().equalsIgnoreCase("")) {
                        ivFacebookSupporter.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                    } else {
                        ivFacebookSupporter.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                    }
                } else {
                    ivFacebookSupporter.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                }
                if (supporterInfo.getTwitterPublicProfile() != null) {
                    if (!supporterInfo.getTwitterPublicProfile().equalsIgnoreCase("")) {
                        ivTwitterSupporter.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                    } else {
                        ivTwitterSupporter.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                    }
                } else {
                    ivTwitterSupporter.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                }
                // The brochure row and its card are shown together, and only for a non-empty
                // brochure file name.
                if (supporterInfo.getSupporterBrochure() != null) {
                    if (supporterInfo.getSupporterBrochure().equalsIgnoreCase("")) {
                        relDownloadBrochure.setVisibility(View.GONE);
                        cardViewBrochure.setVisibility(View.GONE);
                    } else {
                        relDownloadBrochure.setVisibility(View.VISIBLE);
                        cardViewBrochure.setVisibility(View.VISIBLE);
                    }
                } else {
                    relDownloadBrochure.setVisibility(View.GONE);
                    cardViewBrochure.setVisibility(View.GONE);
                }
                // The logo URL is the thumbnail base path followed by the logo file name. Any
                // exception from the loader is caught and printed so the rest of the screen still
                // fills.
                try {
                    imageLoader.DisplayImage(UtilityEventApp.URL_SUPPORTER_PFORILE_IMAGE_THUMB + supporterInfo.getLogoImage(), ivSupporterLogo, false, new ProgressBar(SupportersDetail.this), false, R.drawable.no_partner_icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Html.fromHtml renders markup in the description. Prefixing "" turns a null
                // description into the visible text "null".
                if (supporterInfo.isDescriptionAvaliable()) {
                    tvSupporterDetail.setText(Html.fromHtml("" + supporterInfo.getDescription()));

                    // Collapse long descriptions to five lines once the text has been laid out
                    tvSupporterDetail.post(new Runnable() {

                        @Override
                        public void run() {

                            // For example, a description laid out as eight lines is capped at 5
                            // and the MORE toggle appears, while a four-line description hides the
                            // toggle.
                            if (tvSupporterDetail.getLineCount() > 5) {

                                tvSupporterDetail.setMaxLines(5);
                                tvReadMore.setVisibility(View.VISIBLE);
                            } else tvReadMore.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // Without a description, both the text view and its toggle are removed from
                    // the layout.
                    tvReadMore.setVisibility(View.GONE);
                    tvSupporterDetail.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The menu is cleared before inflating so that repeated calls do not add the same items twice.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
        return true;
    }

    /**
     * Returns true for every item, so each selection is reported as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {

        super.onOptionsItemSelected(menuitem);
        menuitem.getItemId();
        return true;
    }

    /**
     * Starts a web search that uses the supporter name shown in the Google label as the query.
     * startActivity throws ActivityNotFoundException if no app handles ACTION_WEB_SEARCH.
     */
    private void onSearchName() {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, tvGoogleName.getText().toString()); // query contains search string

        startActivity(intent);
    }

    /**
     * Opens the in-app Twitter profile screen and passes the trimmed profile URL as an extra.
     */
    private void openTwitterUrlForUser(String Url) {

        Intent browserIntent = new Intent(SupportersDetail.this, SponsorTwitterProfileActivity.class);
        browserIntent.putExtra("twitter_public_profile_for_sponser", Url);
        startActivity(browserIntent);
    }

    /**
     * Opens the in-app Facebook profile screen and passes the trimmed page URL as an extra.
     */
    private void openFacebookForUser(String Url) {

        Intent browserIntent = new Intent(SupportersDetail.this, SponsorFacebookProfileActivity.class);
        browserIntent.putExtra("facebook_public_profile_for_sponser", Url);
        startActivity(browserIntent);
    }

    @Override
    public void onClick(View v) {

        // Each case groups the views that lead to one action.
        switch (v.getId()) {
            case R.id.tvGoogle:
            case R.id.tvGoogleSupporter:
                onSearchName();
                break;
            case R.id.relDownloadBrochure:
            case R.id.tvDownloadBrochure:
            case R.id.ivDownloadBrochure:
                // The brochure URL is the brochure base path followed by the stored file name,
                // e.g. base + "guide.pdf". ACTION_VIEW hands it to whichever app handles that URL.
                if (supporterInfo.getSupporterBrochure().equalsIgnoreCase("")) {
                    Toast.makeText(SupportersDetail.this, "Brochure is not available", Toast.LENGTH_SHORT).show();
                } else {
                    String url_brochure = UtilityEventApp.SUPPORTER_BROCHURE_PATH + supporterInfo.getSupporterBrochure();
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url_brochure));
                    startActivity(i);
                }

                break;
            case R.id.ivWebsiteSupporter:
                // The website, Facebook and Twitter cases check connectivity first and then
                // require a non-null, non-empty value. The website case sends the field trimmed in
                // onCreate, while Facebook and Twitter trim their values here.
                if (InternetReachability.hasConnection(SupportersDetail.this)) {
                    if (supporterInfo != null && supporterInfo.getWebSite() != null && !supporterInfo.getWebSite().equalsIgnoreCase("")) {

                        Intent con_intent = new Intent(SupportersDetail.this, EventAppWebview.class);
                        con_intent.putExtra("sponsor_website_url", website);
                        con_intent.putExtra("sponsor_title_webview", "Supporter Website");
                        startActivity(con_intent);
                    } else {
                        Toast.makeText(SupportersDetail.this, "Supporter's website is not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(SupportersDetail.this);
                }
                break;
            case R.id.ivFacebookSupporter:
                if (InternetReachability.hasConnection(SupportersDetail.this)) {
                    if (supporterInfo != null && supporterInfo.getFacebookWebSite() != null && !supporterInfo.getFacebookWebSite().equalsIgnoreCase("")) {
                        openFacebookForUser(supporterInfo.getFacebookWebSite().toString().trim());
                    } else {
                        Toast.makeText(SupportersDetail.this, "Facebook link is not available", Toast.LENGTH_LONG).show();
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(SupportersDetail.this);
                }
                break;
            case R.id.ivTwitterSupporter:

                if (InternetReachability.hasConnection(SupportersDetail.this)) {
                    if (supporterInfo != null && supporterInfo.getTwitterPublicProfile() != null && !supporterInfo.getTwitterPublicProfile().equalsIgnoreCase("")) {
                        openTwitterUrlForUser(supporterInfo.getTwitterPublicProfile().toString().trim());
                    } else {
                        Toast.makeText(SupportersDetail.this, "Twitter link is not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(SupportersDetail.this);
                }
                break;
            case R.id.tvSupporterReadmore:

                // A max-lines value above 5 means the text is expanded (Integer.MAX_VALUE), so a
                // tap collapses it to 5 lines and shows MORE. Otherwise the tap expands it fully
                // and shows LESS. After the collapse in onCreate, the first tap therefore expands
                // the text.
                if (tvSupporterDetail.getMaxLines() > 5) {
                    tvSupporterDetail.setMaxLines(5);
                    tvReadMore.setText("MORE");
                    tvReadMore.setTypeface(typeFace);
                } else {
                    tvSupporterDetail.setMaxLines(Integer.MAX_VALUE);
                    tvReadMore.setText("LESS");
                    tvReadMore.setFocusableInTouchMode(true);
                    tvSupporterDetail.setFocusableInTouchMode(true);
                    tvReadMore.setTypeface(typeFace);
                }
                break;
        }

    }
}

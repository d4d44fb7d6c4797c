/*
 * Shows the details of one exhibitor, which arrives as a Parcelable intent extra, and lets the
 * user search the exhibitor's name on the web, open its website, Facebook and Twitter pages, view
 * its brochure and toggle a bookmark. onCreate binds the views, applies the event colour and font,
 * and sets icons and visibility according to which ExhibitorInfo fields are non-empty. The same
 * fields gate the click handlers. onClick routes each view id either to an intent or to the inner
 * bookmark task. That task sends the request and, from the response, updates the shared
 * exhibitorInfo, the bookmark icon and the listener taken from the list adapter. The activity and
 * the task share exhibitorInfo, generalHelper and the bookmark view, so the task relies on
 * onCreate having run and exhibitorInfo being set.
 */
package com.welvemex.social;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.adapter.CustomAdapterForExhibitorList;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.UserSpeakerFavouriteInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the single click listener for every tappable view it binds; onClick tells them
 * apart only by view id, so a new clickable view needs both a setOnClickListener call and a case
 * there.
 */
public class ExhibitorDetails extends AppCompatActivity implements
        View.OnClickListener {

    private TextView tvExhibitorsName, tvExhibitorsEmail, tvGoogle, tvGoogleName, tvRatingNumber, tvExhibitorsDetail, tvReadMore, tvDownloadBrochure;
    private ImageView ivExhibitorLogo, ivBookmarkExhibitorInfo,
            ivWebsiteExhibitor, ivFacebookExhibitor, ivTwitterExhibitor,
            ivDownloadBrochure;

    /**
     * Stays null when the intent has no extras or no parcel under the expected key; the click
     * handlers test it for null before using it, and the bookmark task is only started when it is
     * non-null.
     */
    private ExhibitorInfo exhibitorInfo;
    private RelativeLayout relDownloadBrochure;
    private CardView cardViewBrochure;
    private GeneralHelper generalHelper;
    private Typeface typeFace;
    /**
     * view2 and view3 are hidden together with the detail text when there is no description; view1
     * is bound but not changed here.
     */
    private View view1, view2, view3;
    private ImageLoader imageLoader;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

    /**
     * Copied in onCreate from the adapter's static field and may be null, which is why
     * onPostExecute checks it before calling it.
     */
    private ExhibitorBookmarkUpdate exhibitorBookmarkUpdate;

    /**
     * Holds the trimmed website link and stays null when the exhibitor has none; the website click
     * passes this trimmed value, not the raw field, to the web view screen.
     */
    String website;

    /**
     * Callback that receives the exhibitor after its bookmark flag has changed, so whoever
     * registered it can refresh its own copy of that exhibitor.
     */
    public interface ExhibitorBookmarkUpdate {
        void updateExhibitorBookmark(ExhibitorInfo exhibitorInfo);
    }

    /**
     * Order matters: setContentView must run before any findViewById, and the toolbar must be
     * installed as the support action bar before getSupportActionBar is used, otherwise that call
     * returns null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_exhibitor_detail);

        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(ExhibitorDetails.this);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        imageLoader = new ImageLoader(ExhibitorDetails.this);

        // From Jelly Bean on, the content is laid out behind the status bar; from Lollipop on, the
        // bar is also drawn by the window and made transparent, so the header shows through it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = this.getWindow();

// draw the system bar background and clear FLAG_TRANSLUCENT_STATUS flag:
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            View decorView = getWindow().getDecorView();
// Lay out the content behind the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // The toolbar's navigation icon simply finishes this activity, returning to whatever
        // screen started it, rather than navigating to a declared parent.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        generalHelper = new GeneralHelper(ExhibitorDetails.this);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        // The "event_color" preference must hold a string that Color.parseColor accepts, such as
        // "#3F51B5"; otherwise parseColor throws IllegalArgumentException. The same preference
        // also tints the read-more and name links below.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        ivExhibitorLogo = (ImageView) findViewById(R.id.ivExhibitorProfile);



        tvExhibitorsName = (TextView) findViewById(R.id.tvExhibitorName);
        tvExhibitorsEmail = (TextView) findViewById(R.id.tvExhibitorEmail);
        tvGoogle = (TextView) findViewById(R.id.tvGoogle);
        tvGoogleName = (TextView) findViewById(R.id.tvGoogleExhibitor);
        tvExhibitorsDetail = (TextView) findViewById(R.id.tvExhibitorDetail);
        tvReadMore = (TextView) findViewById(R.id.tvExhibitorReadmore);
        tvDownloadBrochure = (TextView) findViewById(R.id.tvDownloadBrochure);

        relDownloadBrochure = (RelativeLayout) findViewById(R.id.relDownloadBrochure);
        cardViewBrochure = (CardView) findViewById(R.id.cardExhibitor2);

        ivDownloadBrochure = (ImageView) findViewById(R.id.ivDownloadBrochure);
        ivBookmarkExhibitorInfo = (ImageView) findViewById(R.id.ivBookmarkExhibitorInfo);
        ivWebsiteExhibitor = (ImageView) findViewById(R.id.ivWebsiteExhibitor);
        ivFacebookExhibitor = (ImageView) findViewById(R.id.ivFacebookExhibitor);
        ivTwitterExhibitor = (ImageView) findViewById(R.id.ivTwitterExhibitor);

        view1 = (View) findViewById(R.id.view1);
        view2 = (View) findViewById(R.id.view2);
        view3 = (View) findViewById(R.id.view3);



        tvReadMore.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        tvGoogleName.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

        tvExhibitorsName.setTypeface(typeFace, Typeface.BOLD);
        tvExhibitorsEmail.setTypeface(typeFace);
        tvGoogle.setTypeface(typeFace);
        tvGoogleName.setTypeface(typeFace);
        tvExhibitorsDetail.setTypeface(typeFace);
        tvReadMore.setTypeface(typeFace);


        // Both the label and the name text start the same web search, just as the layout, text and
        // icon of the brochure row below all open the brochure.
        tvGoogle.setOnClickListener(ExhibitorDetails.this);
        tvGoogleName.setOnClickListener(ExhibitorDetails.this);
        tvReadMore.setOnClickListener(ExhibitorDetails.this);

        relDownloadBrochure.setOnClickListener(ExhibitorDetails.this);
        tvDownloadBrochure.setOnClickListener(ExhibitorDetails.this);
        ivDownloadBrochure.setOnClickListener(ExhibitorDetails.this);

        ivWebsiteExhibitor.setOnClickListener(ExhibitorDetails.this);
        ivTwitterExhibitor.setOnClickListener(ExhibitorDetails.this);
        ivFacebookExhibitor.setOnClickListener(ExhibitorDetails.this);
        ivBookmarkExhibitorInfo.setOnClickListener(ExhibitorDetails.this);

        // The exhibitor is read only when the intent carries extras; without them the screen keeps
        // the layout's default texts and icons.
        if (getIntent().getExtras() != null) {

            exhibitorInfo = (ExhibitorInfo) getIntent().getParcelableExtra(
                    "exhibitor_activity_class_pref");
            // The listener is read once at creation; a listener set on the adapter after this
            // point is not seen by this screen.
            exhibitorBookmarkUpdate = CustomAdapterForExhibitorList.exhibitorBookmarkUpdate;

            if (exhibitorInfo != null) {

                if (exhibitorInfo.getExhibitorWebsite() != null) {
                    website = exhibitorInfo.getExhibitorWebsite().toString().trim();
                }

                if (exhibitorInfo.getExhibitorName() != null) {
                    tvExhibitorsName.setText(exhibitorInfo.getExhibitorName());
                    tvGoogleName.setText(exhibitorInfo.getExhibitorName());
                }

                // The email line is hidden when the field is null or empty, so no blank row is
                // left in the layout.
                if (exhibitorInfo.getExhibitorEmail() != null) {
                    if (exhibitorInfo.getExhibitorEmail().equalsIgnoreCase("")) {
                        tvExhibitorsEmail.setVisibility(View.GONE);
                    } else {
                        tvExhibitorsEmail.setText(exhibitorInfo.getExhibitorEmail());
                    }

                } else {
                    tvExhibitorsEmail.setVisibility(View.GONE);
                }


                // Each link icon shows its active drawable only when its link is non-empty. The
                // icon stays clickable either way, and onClick shows a toast when the link is
                // missing.
                if (exhibitorInfo.getExhibitorWebsite() != null) {
                    if (!exhibitorInfo.getExhibitorWebsite().equalsIgnoreCase("")) {
                        ivWebsiteExhibitor.setImageDrawable(getResources().getDrawable(R.drawable.website_icon_active));
                    } else {
                        ivWebsiteExhibitor.setImageDrawable(getResources().getDrawable(R.drawable.website_icon_normal));
                    }
                } else {
                    ivWebsiteExhibitor.setImageDrawable(getResources().getDrawable(R.drawable.website_icon_normal));
                }
                if (exhibitorInfo.getExhibitorFB() != null) {
                    if (!exhibitorInfo.getExhibitorFB().equalsIgnoreCase("")) {
                        ivFacebookExhibitor.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                    } else {
                        ivFacebookExhibitor.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                    }
                } else {
                    ivFacebookExhibitor.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                }
                // A bookmark flag of "1" means bookmarked; null or any other value shows the
                // normal icon. onPostExecute writes "1" or "0" back into this field.
                if (exhibitorInfo.getIs_bookmark() != null) {
                    if (exhibitorInfo.getIs_bookmark().equalsIgnoreCase("1")) {
                        ivBookmarkExhibitorInfo.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                    } else {
                        ivBookmarkExhibitorInfo.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                    }
                } else {
                    ivBookmarkExhibitorInfo.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                }
                if (exhibitorInfo.getExhibitorTwitter() != null) {
                    if (!exhibitorInfo.getExhibitorTwitter().equalsIgnoreCase("")) {
                        ivTwitterExhibitor.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                    } else {
                        ivTwitterExhibitor.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                    }
                } else {
                    ivTwitterExhibitor.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                }




                // The brochure row and card appear only when the name is non-null, non-empty and
                // not the literal text "null" in any case; for example, "NULL" hides them just
                // like an empty value.
                if (exhibitorInfo.getExhibitorBrochure() != null) {
                    if (!exhibitorInfo.getExhibitorBrochure().equalsIgnoreCase("")) {
                        if (!exhibitorInfo.getExhibitorBrochure().equalsIgnoreCase("null")) {
                            relDownloadBrochure.setVisibility(View.VISIBLE);
                            cardViewBrochure.setVisibility(View.VISIBLE);

                        } else {

                            relDownloadBrochure.setVisibility(View.GONE);
                            cardViewBrochure.setVisibility(View.GONE);
                        }
                    } else {
                        relDownloadBrochure.setVisibility(View.GONE);
                        cardViewBrochure.setVisibility(View.GONE);
                    }
                } else {
                    relDownloadBrochure.setVisibility(View.GONE);
                    cardViewBrochure.setVisibility(View.GONE);
                }


                // An empty description hides the text, the read-more link and both separators; a
                // null one hides the same views except view2, which keeps its layout visibility.
                if (exhibitorInfo.getExhibitorDetail() != null) {
                    if (exhibitorInfo.getExhibitorDetail().equalsIgnoreCase("")) {
                        tvExhibitorsDetail.setVisibility(View.GONE);
                        tvReadMore.setVisibility(View.GONE);
                        view2.setVisibility(View.GONE);
                        view3.setVisibility(View.GONE);
                    } else {

                        // The description is parsed as HTML, so tags in it render as formatting
                        // instead of appearing as text.
                        tvExhibitorsDetail.setText(Html.fromHtml(exhibitorInfo.getExhibitorDetail()));
                        view2.setVisibility(View.GONE);
                        // Lifts any line limit from the layout, so the whole description is shown
                        // at once.
                        tvExhibitorsDetail.setMaxLines(Integer.MAX_VALUE);
                    }
                } else {
                    tvReadMore.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    tvExhibitorsDetail.setVisibility(View.GONE);
                }

                // The logo URL is the fixed base plus the logo name; a null name is appended as
                // the text "null". Any exception from the loader is caught so that a failed image
                // cannot stop the screen, and the default exhibitor drawable is passed to the
                // loader.
                try {

                    imageLoader.DisplayImage(UtilityEventApp.URL_EXHIBITOR_PFORILE_IMAGE_MAIN + exhibitorInfo.getExhibitorLogo(), ivExhibitorLogo, false, new ProgressBar(ExhibitorDetails.this), false, R.drawable.exhibitors_default_icon);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Starts a web search for whatever text the name view currently shows, which onCreate filled
     * with the exhibitor's name when one was present.
     */
    private void onSearchName() {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, tvGoogleName.getText().toString()); // query contains search
        startActivity(intent);
    }

    /**
     * Opens the in-app Facebook profile screen, passing the raw link under the
     * "facebook_public_profile_for_sponser" key; that key must match the one the target screen
     * reads.
     */
    private void openFacebookForUser(String Url) {

        Intent browserIntent = new Intent(ExhibitorDetails.this,
                ExhibitorFacebookProfileActivity.class);
        browserIntent.putExtra("facebook_public_profile_for_sponser", Url);
        startActivity(browserIntent);
    }

    /**
     * Opens the in-app Twitter profile screen in the same way, under the
     * "twitter_public_profile_for_sponser" key.
     */
    private void openTwitterUrlForUser(String Url) {

        Intent browserIntent = new Intent(ExhibitorDetails.this,
                ExhibitorTwitterProfileActivity.class);
        browserIntent.putExtra("twitter_public_profile_for_sponser", Url);
        startActivity(browserIntent);

    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()) {


            case R.id.tvGoogle:
            case R.id.tvGoogleExhibitor:
                onSearchName();
                break;

            // Connectivity is checked first, then the raw website field; only when both pass is
            // the trimmed copy sent to the web view with a fixed title.
            case R.id.ivWebsiteExhibitor:
                if (InternetReachability.hasConnection(ExhibitorDetails.this)) {
                    if (exhibitorInfo != null && exhibitorInfo.getExhibitorWebsite() != null && !exhibitorInfo.getExhibitorWebsite().equalsIgnoreCase("")) {
                        intent = new Intent(ExhibitorDetails.this, EventAppWebview.class);
                        intent.putExtra("ehibitor_website_url", website);
                        intent.putExtra("exhibitor_title_webview", "Exhibitor Website");
                        startActivity(intent);
                    } else {
                        Toast.makeText(ExhibitorDetails.this, "Exhibitor's website is not available", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    InternetReachability.showConnectionErrorMessage(ExhibitorDetails.this);

                }
                break;

            // Facebook and Twitter follow the website pattern: no connection shows the shared
            // connection message, and an empty or missing link shows a short toast naming the
            // network.
            case R.id.ivFacebookExhibitor:
                if (InternetReachability.hasConnection(ExhibitorDetails.this)) {
                    if (exhibitorInfo != null && exhibitorInfo.getExhibitorFB() != null && !exhibitorInfo.getExhibitorFB().equalsIgnoreCase("")) {
                        openFacebookForUser(exhibitorInfo.getExhibitorFB());
                    } else {
                        Toast.makeText(ExhibitorDetails.this, "Facebook link is not available", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    InternetReachability.showConnectionErrorMessage(ExhibitorDetails.this);

                }
                break;

            case R.id.ivTwitterExhibitor:
                if (InternetReachability.hasConnection(ExhibitorDetails.this)) {
                    if (exhibitorInfo != null && exhibitorInfo.getExhibitorTwitter() != null && !exhibitorInfo.getExhibitorTwitter().equalsIgnoreCase("")) {
                        openTwitterUrlForUser(exhibitorInfo.getExhibitorTwitter());
                    } else {
                        Toast.makeText(ExhibitorDetails.this, "Twitter link is not available", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    InternetReachability.showConnectionErrorMessage(ExhibitorDetails.this);

                }
                break;

            case R.id.relDownloadBrochure:
            case R.id.tvDownloadBrochure:
            case R.id.ivDownloadBrochure:

                // The brochure URL is the fixed brochure path plus the stored name, and it is
                // opened with ACTION_VIEW, so any installed app that handles that URL can show it.
                if (exhibitorInfo != null && !exhibitorInfo.getExhibitorBrochure().equalsIgnoreCase("")) {

                    String exhibitorBrochureUrl = UtilityEventApp.EXHIBITOR_BROCHURE_PATH + exhibitorInfo.getExhibitorBrochure();

                    Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(exhibitorBrochureUrl));
                    startActivity(intentUrl);

                } else {
                    Toast.makeText(ExhibitorDetails.this, "Brochure is not available", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ivBookmarkExhibitorInfo:

                // A bookmark is sent only when online, fully registered and a community member
                // ("1"); each failing check gives its own message instead of a request. A screen
                // opened without an exhibitor has nothing to bookmark and sends nothing.
                if (InternetReachability.hasConnection(ExhibitorDetails.this)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {

                            if (exhibitorInfo != null) {
                                new ExhibitorFavouriteAsync(ExhibitorDetails.this).execute();
                            }
                        } else {
                            Toast.makeText(ExhibitorDetails.this, "Please join the community", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(ExhibitorDetails.this, "You need to login first", Toast.LENGTH_LONG).show();
                    }
                } else {

                    InternetReachability.showConnectionErrorMessage(ExhibitorDetails.this);
                }
                break;

        }
    }

    /**
     * Runs one bookmark toggle. The constructor runs on the UI thread when onClick creates the
     * task: it shows the busy indicator and builds the request URL. doInBackground only makes the
     * network call, and onPostExecute, back on the UI thread, applies the reply and dismisses the
     * indicator.
     */
    private class ExhibitorFavouriteAsync extends
            AsyncTask<Void, Void, String> {

        private String url = "";
        private Context mContext;
        private ActivityIndicator activityIndicator;

        public ExhibitorFavouriteAsync(Context context) {
            mContext = context;

            activityIndicator = new ActivityIndicator(mContext);
            activityIndicator.show();

            // The request carries the logged-in user id, this exhibitor's id, the event id, a
            // fixed entity type "2" and the user key. All values except the exhibitor id come from
            // preferences.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("bookmark_entity_id", exhibitorInfo.getId());
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                jsonObject.put("bookmark_entity_type", "2");
                jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The whole JSON object is URL-encoded and appended to the base URL, so the request is
            // described entirely by this one string.
            url = UtilityEventApp.URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR
                    + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // The result can be null or empty, and onPostExecute treats both as no change.
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // A null, empty or unparseable reply leaves the flag and the icon untouched; the
            // indicator is still dismissed after this block.
            if (result != null) {
                if (!result.isEmpty()) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        UserSpeakerFavouriteInfo userSpeakerFavinfo = new UserSpeakerFavouriteInfo();
                        if (jsonObject.has("status")) {
                            userSpeakerFavinfo.setStatus(jsonObject.getString("status"));
                        }
                        // The "add" value decides the new state: "1" marks the exhibitor as
                        // bookmarked, and any other value marks it as removed. If a reply has no
                        // "add" key, nothing changes, even when it has a status.
                        if (jsonObject.has("add")) {
                            userSpeakerFavinfo.setAdd(jsonObject.getString("add"));

                            if (jsonObject.getString("add").equalsIgnoreCase("1")) {
                                Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();

                                exhibitorInfo.setIs_bookmark("1");
                                ivBookmarkExhibitorInfo.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_active));
                            } else {
                                exhibitorInfo.setIs_bookmark("0");
                                ivBookmarkExhibitorInfo.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_normal));
                                Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
                            }
                            // The listener gets the same exhibitorInfo object after its flag has
                            // been updated, so the list sees the new state without reloading.
                            if (exhibitorBookmarkUpdate != null) {
                                exhibitorBookmarkUpdate.updateExhibitorBookmark(exhibitorInfo);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The indicator is dismissed only if it is still showing, which avoids dismissing it
            // twice.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }



    /**
     * The menu is cleared after the super call so that items added by the superclass are not shown
     * next to the inflated ones; returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        MenuInflater inflater = getMenuInflater();

        // Inflate menu resource file.
        inflater.inflate(R.menu.menu_home_shrm, menu);

        // Return true to display menu
        return true;
    }

    /**
     * The super implementation is still called, but this method returns true for every item, so
     * every selection is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        //Call super class implementation
        super.onOptionsItemSelected(item);

        //Get menu item id
        int menuItemId = item.getItemId();

        return true;
    }
}

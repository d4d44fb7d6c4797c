/*
 * Shows the details of one sponsor, which arrive as a SponsorsInfo parcelable in the launching
 * intent. onCreate sets up the toolbar and a full-screen window, applies the saved event colour
 * and font, and then fills the views from the sponsor's fields. Empty or null fields hide their
 * view or show an inactive icon. A single onClick handles every tappable view. It starts a web
 * search for the sponsor's name, opens the brochure, website, Facebook or Twitter link, or expands
 * and collapses the description. The network-dependent links first check the connection and show
 * an error message when offline.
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

import com.zenbetra.social.been.SponsorsInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

public class SponsorDetail extends AppCompatActivity implements View.OnClickListener{

    private TextView tvSponsorName,tvSponsorEmail,tvGoogle,tvGoogleName,tvReadMore,tvSponsorDetail,tvSponsorLocation,tvSponsorContact,tvDownloadBrochure;
    private ImageLoader imageLoader;
    private ImageView ivSponsorLogo,ivWebsiteSponsor,ivFacebookSponsor,ivTwitterSponsor,ivDownloadBrochure;
    private GeneralHelper generalHelper;
    private RelativeLayout relDownloadBrochure;
    /**
     * Starts as an empty object, so the click handlers have something to read when the activity is
     * opened without extras. It is replaced by the parcelable from the intent when extras are
     * present.
     */
    private SponsorsInfo sponsorInfo=new SponsorsInfo();
    /**
     * The trimmed website link that the website button passes on to the in-app web view.
     */
    private String website;
    private Typeface typeFace;
    private CardView cardViewBrochure;
    private View view3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sponsors_detail);

        Toolbar mToolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageLoader=new ImageLoader(this);
        // Content is laid out under the status bar from Jelly Bean on. Only Lollipop and later can
        // also make the status bar itself transparent.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            Window w=getWindow();
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.TRANSPARENT);
            }
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The toolbar's back arrow simply closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        generalHelper=new GeneralHelper(getApplicationContext());
        typeFace=generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        // The theme colour is a string saved in preferences. Color.parseColor throws
        // IllegalArgumentException if the string is not a valid colour such as "#RRGGBB", and the
        // same stored value tints the read-more and search texts below.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));


        ivSponsorLogo=(ImageView)findViewById(R.id.ivSponsorProfile);
        tvSponsorName=(TextView)findViewById(R.id.tvSponsorName);
        tvSponsorEmail=(TextView)findViewById(R.id.tvSponsorEmail);
        tvGoogle=(TextView)findViewById(R.id.tvGoogle);
        tvGoogleName=(TextView)findViewById(R.id.tvGoogleSponsor);
        tvSponsorDetail=(TextView)findViewById(R.id.tvSponsorDetail);
        tvReadMore=(TextView)findViewById(R.id.tvSponsorReadmore);
        tvSponsorLocation=(TextView)findViewById(R.id.tvLocationSponsor);
        tvSponsorContact=(TextView)findViewById(R.id.tvSponsorCall);
        tvDownloadBrochure=(TextView)findViewById(R.id.tvDownloadBrochure);
        relDownloadBrochure=(RelativeLayout)findViewById(R.id.relDownloadBrochure);
        cardViewBrochure=(CardView)findViewById(R.id.cardSponsor2);
        ivDownloadBrochure=(ImageView)findViewById(R.id.ivDownloadBrochure);
        ivWebsiteSponsor=(ImageView)findViewById(R.id.ivWebsiteSponsor);
        ivFacebookSponsor=(ImageView)findViewById(R.id.ivFacebookSponsor);
        ivTwitterSponsor=(ImageView)findViewById(R.id.ivTwitterSponsor);


        view3=(View)findViewById(R.id.view3);
        tvSponsorName.setTypeface(typeFace,Typeface.BOLD);
        tvSponsorEmail.setTypeface(typeFace);
        tvGoogle.setTypeface(typeFace);
        tvGoogleName.setTypeface(typeFace);
        tvSponsorDetail.setTypeface(typeFace);
        tvReadMore.setTypeface(typeFace);
        tvSponsorLocation.setTypeface(typeFace);
        tvSponsorContact.setTypeface(typeFace);
        tvDownloadBrochure.setTypeface(typeFace);
        tvReadMore.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        tvGoogleName.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        // The search label, the brochure row (its container, text and icon) and the three social
        // icons all share this activity's onClick.
        tvGoogle.setOnClickListener(this);
        tvGoogleName.setOnClickListener(this);
        tvReadMore.setOnClickListener(this);
        relDownloadBrochure.setOnClickListener(this);
        tvDownloadBrochure.setOnClickListener(this);
        ivDownloadBrochure.setOnClickListener(this);
        ivWebsiteSponsor.setOnClickListener(this);
        ivFacebookSponsor.setOnClickListener(this);
        ivTwitterSponsor.setOnClickListener(this);

        if (getIntent().getExtras() != null) {
            // Reads the sponsor under the key the launching screen uses. Each field below is
            // checked for null separately, because any of them may be missing.
            sponsorInfo = (SponsorsInfo) getIntent().getParcelableExtra("sponsers_activity_class_pref");
            if (sponsorInfo != null) {
                if (sponsorInfo.getSponser_name() != null) {
                    tvSponsorName.setText(sponsorInfo.getSponser_name().toString().trim());
                    tvGoogleName.setText(sponsorInfo.getSponser_name().toString().trim());
                }
                if (sponsorInfo.getWebSite() != null) {
                    website = sponsorInfo.getWebSite().toString().trim();
                }
                if (sponsorInfo.getEmailId() != null) {
                    // An empty email is hidden in the same way as a null one, so no blank row is
                    // left in the layout.
                    if(sponsorInfo.getEmailId().toString().equalsIgnoreCase("")){
                        tvSponsorEmail.setVisibility(View.GONE);
                    }else{
                        tvSponsorEmail.setText(sponsorInfo.getEmailId().toString());
                    }
                }else{
                    tvSponsorEmail.setVisibility(View.GONE);
                }

                // An icon shows its active drawable only when its link is non-empty. Tapping it is
                // still handled in onClick, which shows a "not available" toast for an empty link.
                if(sponsorInfo.getWebSite()!=null){
                    if(!sponsorInfo.getWebSite().equalsIgnoreCase("")){
                        ivWebsiteSponsor.setImageDrawable(getResources().getDrawable(R.drawable.website_icon_active));
                    }else{
                        ivWebsiteSponsor.setImageDrawable(getResources().getDrawable(R.drawable.website_icon_normal));
                    }
                }else{
                    ivWebsiteSponsor.setImageDrawable(getResources().getDrawable(R.drawable.website_icon_normal));
                }

                if(sponsorInfo.getFacebookWebSite()!=null){
                    if(!sponsorInfo.getFacebookWebSite().equalsIgnoreCase("")){
                        ivFacebookSponsor.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_active1));
                    }else{
                        ivFacebookSponsor.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                    }
                }else{
                    ivFacebookSponsor.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon_normal1));
                }

                if(sponsorInfo.getTwitterPublicProfile()!=null){
                    if(!sponsorInfo.getTwitterPublicProfile().equalsIgnoreCase("")){
                        ivTwitterSponsor.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_active1));
                    }else{
                        ivTwitterSponsor.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                    }
                }else{
                    ivTwitterSponsor.setImageDrawable(getResources().getDrawable(R.drawable.twitter_icon_normal1));
                }


                // The brochure row and its card are shown only when a brochure file name is
                // present. A null name and an empty name both hide them.
                if(sponsorInfo.getSponsorBrochure()!=null){
                    if(sponsorInfo.getSponsorBrochure().equalsIgnoreCase("")){
                        relDownloadBrochure.setVisibility(View.GONE);
                        cardViewBrochure.setVisibility(View.GONE);
                    }else{
                        relDownloadBrochure.setVisibility(View.VISIBLE);
                        cardViewBrochure.setVisibility(View.VISIBLE);
                    }
                }else{
                    relDownloadBrochure.setVisibility(View.GONE);
                    cardViewBrochure.setVisibility(View.GONE);
                }

                try {
                    // The logo URL is the thumbnail base path followed by the sponsor's logo file
                    // name. The last argument is the placeholder drawable, and any exception from
                    // the loader is only logged.
                    imageLoader.DisplayImage(UtilityEventApp.URL_SPONCER_PFORILE_IMAGE_THUMB + sponsorInfo.getLogoImage(),
                            ivSponsorLogo, false, new ProgressBar(this),false,R.drawable.sponsers_default_icon);
                }catch (Exception e){
                    e.printStackTrace();
                }



                if(sponsorInfo.isDescriptionAvaliable()){
                    // The description is rendered as HTML. When no description is available, the
                    // text, its read-more toggle and the divider view3 are all hidden together.
                    tvSponsorDetail.setText( Html.fromHtml("" + sponsorInfo.getDescription()));
                }else{
                    tvReadMore.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    tvSponsorDetail.setVisibility(View.GONE);
                }

            }
        }






    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Any items already present are cleared before inflating, so only this screen's menu is
        // shown.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        // Every item is reported as handled, whatever its id, so no selection falls through to
        // other handlers.
        return true;
    }


    private void onSearchName(){
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        // Searches for the name as it is shown in the Google label, which is the trimmed sponsor
        // name set in onCreate.
        intent.putExtra(SearchManager.QUERY, tvGoogleName.getText().toString()); // query contains search string
        startActivity(intent);
    }

    private void openTwitterUrlForUser(String Url){
        Intent browserIntent = new Intent(this,SponsorTwitterProfileActivity.class);
        // The profile link is opened inside the app by a dedicated activity, which reads it under
        // this extra key.
        browserIntent.putExtra("twitter_public_profile_for_sponser",Url);
        startActivity(browserIntent);
    }

    private void openFacebookForUser(String Url){
        Intent browserIntent = new Intent(this, SponsorFacebookProfileActivity.class);
        // Handled the same way as the Twitter link, with a different activity and extra key.
        browserIntent.putExtra("facebook_public_profile_for_sponser",Url);
        startActivity(browserIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvGoogle:
            case R.id.tvGoogleSponsor:
                onSearchName();
                break;
            case R.id.relDownloadBrochure:
            case R.id.tvDownloadBrochure:
            case R.id.ivDownloadBrochure:
                // The brochure link is built from the brochure path prefix plus the file name and
                // opened with ACTION_VIEW, so the system chooses which app shows it.
                if(sponsorInfo.getSponsorBrochure().equalsIgnoreCase("")){
                    Toast.makeText(this,"Brochure is not available",Toast.LENGTH_SHORT).show();
                }else{
                    String url =UtilityEventApp.SPONSOR_BROCHURE_PATH+sponsorInfo.getSponsorBrochure();
                    Intent playVideoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(playVideoIntent);
                }
                break;
            case R.id.ivWebsiteSponsor:
                if (InternetReachability.hasConnection(this)) { // if network is active
                    // The check uses the untrimmed website value, while the intent carries the
                    // trimmed copy saved in onCreate.
                    if(sponsorInfo.getWebSite()!=null && !sponsorInfo.getWebSite().equalsIgnoreCase("")){
                        Intent intent = new Intent(this, EventAppWebview.class);
                        intent.putExtra("sponsor_website_url", website);
                        intent.putExtra("sponsor_title_webview", "Sponsor Website");
                        startActivity(intent);
                    }else{
                        Toast.makeText(this,"Sponsor's website is not available",Toast.LENGTH_SHORT).show();
                    }
                } else { InternetReachability.showConnectionErrorMessage(this); }
                break;
            case R.id.ivFacebookSponsor:
                if (InternetReachability.hasConnection(this)) { // if network is active
                    // The Facebook and Twitter links are trimmed before being handed on. An
                    // offline tap never reaches the link check.
                    if(sponsorInfo.getFacebookWebSite()!=null && !sponsorInfo.getFacebookWebSite().equalsIgnoreCase("")){
                        openFacebookForUser(sponsorInfo.getFacebookWebSite().toString().trim());
                    }else{
                        Toast.makeText(this,"Facebook link is not available",Toast.LENGTH_LONG).show();
                    }
                } else { InternetReachability.showConnectionErrorMessage(this); }
                break;
            case R.id.ivTwitterSponsor:
                if (InternetReachability.hasConnection(this)) { // if network is active
                    if(sponsorInfo.getTwitterPublicProfile()!=null && !sponsorInfo.getTwitterPublicProfile().equalsIgnoreCase("")){
                        openTwitterUrlForUser(sponsorInfo.getTwitterPublicProfile().toString().trim());
                    }else{
                        Toast.makeText(this,"Twitter link is not available",Toast.LENGTH_SHORT).show();
                    }
                } else { InternetReachability.showConnectionErrorMessage(this); }
                break;
            case R.id.tvSponsorReadmore:
                // The line limit also records the toggle's state: more than 5 lines means the text
                // is expanded. For example, at 5 lines the test fails, so the text expands to
                // Integer.MAX_VALUE lines and the label reads "LESS". The next tap sees more than
                // 5 lines and collapses the text back to 5.
                if (tvSponsorDetail.getMaxLines() > 5) {
                    tvSponsorDetail.setMaxLines(5);
                    tvReadMore.setText("MORE");
                    tvReadMore.setTypeface(typeFace);
                } else {
                    tvSponsorDetail.setMaxLines(Integer.MAX_VALUE);
                    tvReadMore.setText("LESS");
                    tvReadMore.setFocusableInTouchMode(true);
                    tvSponsorDetail.setFocusableInTouchMode(true);
                    tvReadMore.setTypeface(typeFace);
                }
                break;
        }
    }
}

/*
 * Shows an advertisement page for the current event in a WebView, or a no-data or no-connection
 * panel in its place. onCreateView reads the page address and the event colour from GeneralHelper
 * preferences, tints the progress bar and action bar with that colour, and picks the visible panel
 * from InternetReachability and from whether the address is present. The url field is shared by
 * the first load, the reload button and shareTextImage, so all three use the address read from
 * preferences. A back-key listener on the root view asks for confirmation before finishing the
 * host activity.
 */
package com.zenbetra.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;

public class AdvertisementFragment extends Fragment {
    private Toolbar toolbar;
    RelativeLayout linearWebsite;
    private WebView torritraWebview;
    private ProgressBar progressBarWebview;
    private ImageView ivReloadWebsite;
    private View linearNoConnection;
    private ImageView ivShareWebsite;
    private GeneralHelper generalHelper;
    private LinearLayout linearNoData;
    /**
     * Address of the page shown and shared; the constructor sets it, then onCreateView replaces it
     * with the "advertisement_url" preference, which may be null or empty.
     */
    private String url;

    public AdvertisementFragment(){
        url = "http://www.eventpanel.example/webpanel/theme/160/advertisement.php?event=EVENT_ID";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_advertisement, container, false);
        // Makes onCreateOptionsMenu run for this fragment, where the menu is cleared so this
        // screen shows no action items.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();

        generalHelper = new GeneralHelper(getActivity());
        torritraWebview = (WebView) view.findViewById(R.id.torritra_website);
        progressBarWebview = (ProgressBar) view.findViewById(R.id.progressBarWebview);
        ivReloadWebsite = (ImageView) view.findViewById(R.id.ivReloadWebsite);
        ivShareWebsite = (ImageView) view.findViewById(R.id.ivShareWebsite);
        linearNoData = (LinearLayout) view.findViewById(R.id.linearNoData);
        linearNoConnection = view.findViewById(R.id.viewNoConnection);
        linearWebsite =  (RelativeLayout) view.findViewById(R.id.linearWebsite);

        // Overwrites the constructor's value, so from here on the address in use comes from
        // preferences.
        url  = generalHelper.loadPreferences("advertisement_url");


        torritraWebview.getSettings().setJavaScriptEnabled(true);
        progressBarWebview.setIndeterminate(true);
        // The spinner and the action bar both take the event colour; Color.parseColor throws if
        // the stored string is not a colour it can parse.
        progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // Online, the web container is shown and both fallback panels are hidden; the null or
        // empty check below can still swap in the no-data panel.
        if(InternetReachability.hasConnection(getActivity())) {
            torritraWebview.setVisibility(View.VISIBLE);
            linearWebsite.setVisibility(View.VISIBLE);
            linearNoConnection.setVisibility(View.GONE);
            linearNoData.setVisibility(View.GONE);

            if (url != null && !url.isEmpty()) {
                progressBarWebview.setVisibility(View.VISIBLE);
                // Links tapped inside the page load in this same WebView, because returning true
                // stops the system from handing them elsewhere; the spinner shows again until
                // onPageFinished hides it.
                torritraWebview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        progressBarWebview.setVisibility(View.VISIBLE);
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        progressBarWebview.setVisibility(View.GONE);
                        torritraWebview.setVisibility(View.VISIBLE);
                    }
                });
                torritraWebview.loadUrl(url);
                // Reload installs a client identical to the one above and loads the url field
                // again, which is the preference address, not whatever page the user navigated to.
                ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        torritraWebview.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                progressBarWebview.setVisibility(View.VISIBLE);
                                view.loadUrl(url);
                                return true;
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                progressBarWebview.setVisibility(View.GONE);
                                torritraWebview.setVisibility(View.VISIBLE);
                            }
                        });
                        torritraWebview.loadUrl(url);
                    }
                });
            } else {
                // A missing or empty address shows the no-data panel; reload gets no listener in
                // this branch, but share is still wired below.
                progressBarWebview.setVisibility(View.GONE);
                torritraWebview.setVisibility(View.GONE);
                linearWebsite.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            }


            // Share is wired only when a connection was found at creation; offline, tapping the
            // icon does nothing.
            ivShareWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareTextImage();
                }
            });
        }else{
            // Offline, only the no-connection panel stays visible.
            progressBarWebview.setVisibility(View.GONE);
            torritraWebview.setVisibility(View.GONE);
            linearWebsite.setVisibility(View.GONE);
            linearNoData.setVisibility(View.GONE);
            linearNoConnection.setVisibility(View.VISIBLE);
        }

        // The root view must be focusable in touch mode for its OnKeyListener to receive the back
        // key.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Show the dialog once per press, not on both key down and key up
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                        builder.setTitle("Confirmation");
                        builder.setMessage("Are you sure you want to exit");

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        });
                        // A null listener means Cancel only dismisses the dialog.
                        builder.setNegativeButton("Cancel", null);
                        builder.show();
                    }
                    // Consuming both the down and up back events keeps the default back handling
                    // from running, so only OK in the dialog finishes the activity.
                    return true;

                }
                return false;
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items the activity or other fragments added, leaving no menu while this screen
        // is shown.
        menu.clear();
    }


    private void shareTextImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "Advertisement");
        // Shares the address read from preferences as plain text through the system chooser.
        share.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(share, "Share!"));
    }
}

/*
 * Shows the registration page, read from the same preference as RegisterNWPFragment, in a WebView
 * with a spinner tinted in the event colour, a reload button and a share button. Connectivity is
 * checked before the address. Offline always gives the no-connection view, and an empty address
 * online gives the no-data view. The back key asks for confirmation and finishes the host activity
 * on OK.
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

public class RegistrationFragment extends Fragment {
    private ProgressBar progressBarWebview;
    private WebView torritraWebview;
    private ImageView ivReloadWebsite, ivShareWebsite;
    private GeneralHelper generalHelper;
    private Toolbar toolbar;
    private LinearLayout linearNoData;
    private View linearNoConnection;
    /**
     * Layout holding the web page; it is hidden in both the offline and the no-address cases.
     */
    RelativeLayout linearWebsite;
    /**
     * Start address of the page. The reload and share handlers read this field, not the page
     * currently shown.
     */
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_registration, container, false);
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();

        generalHelper = new GeneralHelper(getActivity());
        torritraWebview = (WebView) view.findViewById(R.id.torritra_website);
        progressBarWebview = (ProgressBar) view.findViewById(R.id.progressBarWebview);
        ivReloadWebsite = (ImageView) view.findViewById(R.id.ivReloadWebsite);
        ivShareWebsite = (ImageView) view.findViewById(R.id.ivShareWebsite);

        linearNoData = (LinearLayout) view.findViewById(R.id.linearNoData);
        linearNoConnection = view.findViewById(R.id.viewNoConnection);
        linearWebsite = (RelativeLayout) view.findViewById(R.id.linearWebsite);
        url = generalHelper.loadPreferences("registration_url ");

        torritraWebview.getSettings().setJavaScriptEnabled(true);

        progressBarWebview.setIndeterminate(true);
        // MULTIPLY tints the indeterminate spinner with the stored event colour; parseColor throws
        // if that preference is not a valid colour.
        progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")),android.graphics.PorterDuff.Mode.MULTIPLY);

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // Online, the web container is shown and the no-data and no-connection views are hidden
        // before the address is checked.
        if (InternetReachability.hasConnection(getActivity())) {
            torritraWebview.setVisibility(View.VISIBLE);
            linearWebsite.setVisibility(View.VISIBLE);
            linearNoConnection.setVisibility(View.GONE);
            linearNoData.setVisibility(View.GONE);
            // The link, page-finish and reload handlers are attached only when an address exists,
            // so with none the reload button does nothing.
            if (url != null && !url.isEmpty()) {
                progressBarWebview.setVisibility(View.VISIBLE);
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

                ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reload installs a client that behaves like the first one and then loads
                        // the url field. It therefore goes back to the start page rather than
                        // refreshing the current one.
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
                // Online but with no address, only the no-data view remains visible.
                progressBarWebview.setVisibility(View.GONE);
                torritraWebview.setVisibility(View.GONE);
                linearWebsite.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            }

            // Set whenever online, whether or not an address was found; it shares the url field.
            ivShareWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    shareTextImage();
                }
            });
        } else {
            // Offline, every page view is hidden and no click handlers are attached.
            progressBarWebview.setVisibility(View.GONE);
            torritraWebview.setVisibility(View.GONE);
            linearWebsite.setVisibility(View.GONE);
            linearNoData.setVisibility(View.GONE);
            linearNoConnection.setVisibility(View.VISIBLE);
        }

        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the key so the activity's own back handling does not
                // run. OK finishes the host activity, and Cancel only dismisses the dialog.
                if( keyCode == KeyEvent.KEYCODE_BACK) {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    alertDialogBuilder.setTitle("Confirmation");
                    alertDialogBuilder.setMessage("Are you sure you want to exit");
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                              getActivity().finish();
                        }
                    });
                    alertDialogBuilder.setNegativeButton("Cancel", null);
                    alertDialogBuilder.show();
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
        // Removes the host activity's action items while this screen is shown.
        menu.clear();
    }

    /**
     * Shares the start address as plain text with the subject Advertisement through a system
     * chooser. FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET lets the chosen app's screen be dropped when
     * the task is reset from the launcher.
     */
    private void shareTextImage() {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Advertisement");
        share.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(share, "Share!"));
    }
}

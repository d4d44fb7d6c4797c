/*
 * Shows a fixed website address in a WebView, with a spinner tinted by the stored "event_color"
 * that appears while a page loads and hides when it finishes. A WebViewClient loads tapped links
 * itself, so navigation stays in the view. The reload button installs a client that works the same
 * way and loads the fixed start address again. The share button sends that address as plain text
 * through a chooser. Back sends HomeActivity to drawer item 0 and refreshes the drawer list.
 */
package com.zenbetra.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.GeneralHelper;

/**
 * Description : This class is use for the display the platform website in WebView
 **/
public class TorritraWebsiteFragment extends Fragment {

    private Toolbar toolbar;
    /**
     * Renders the site and is set visible again each time a page finishes.
     */
    private WebView torritraWebview;
    /**
     * Visible from the start and whenever an in-page link is followed, hidden in onPageFinished.
     */
    private ProgressBar progressBarWebview;
    private ImageView ivReloadWebsite, ivShareWebsite;

    /**
     * Reads stored preferences; it exists only after onCreateView has run.
     */
    private GeneralHelper generalHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_torritra_website, container, false);
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());

        torritraWebview = (WebView) view.findViewById(R.id.torritra_website);
        progressBarWebview = (ProgressBar) view.findViewById(R.id.progressBarWebview);
        ivReloadWebsite = (ImageView) view.findViewById(R.id.ivReloadWebsite);
        ivShareWebsite = (ImageView) view.findViewById(R.id.ivShareWebsite);

        torritraWebview.getSettings().setJavaScriptEnabled(true);
        progressBarWebview.setIndeterminate(true);
        progressBarWebview.setVisibility(View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException if event_color is not a valid color
        // string such as "#RRGGBB"; MULTIPLY tints the indeterminate spinner with it.
        progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(
                generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(
                generalHelper.loadPreferences("event_color"))));
        torritraWebview.getSettings().setJavaScriptEnabled(true);
        // Returning true after loading the URL in the same view keeps links out of an external
        // browser, and the spinner is shown for each new page.
        torritraWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBarWebview.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the spinner once any page, first or followed, finishes.
                progressBarWebview.setVisibility(View.GONE);
                torritraWebview.setVisibility(View.VISIBLE);
            }
        });
        // The same fixed address is used again by the reload button and by shareTextImage, so all
        // three must change together.
        torritraWebview.loadUrl("http://www.eventsite.example/");

        ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh client with the same two callbacks replaces the current one before the
                // reload, so tapped links keep loading in the view.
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
                // Loads the start address rather than the current page, so reload always returns
                // to the home page.
                torritraWebview.loadUrl("http://www.eventsite.example/");
            }
        });

        ivShareWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTextImage();
            }
        });

        // Focus in touch mode lets this root view's key listener receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP makes one back press navigate once, and returning true
                // consumes the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // Resetting the drawer's static selected index and notifying its adapter keeps
                    // the drawer in step with the switch to item 0; the null check skips the
                    // refresh when no adapter is set.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Sends a fixed subject and the site address as plain text; createChooser shows the "Share!"
     * picker on every share, and the flag marks the chosen activity to be cleared when its task is
     * reset.
     */
    private void shareTextImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Powered By Eventsite");
        share.putExtra(Intent.EXTRA_TEXT, "http://www.eventsite.example/");
        startActivity(Intent.createChooser(share, "Share!"));
    }
}

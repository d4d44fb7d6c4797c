/*
 * Shows a web page in a WebView, taking its address from the stored "kra_opinion" preference. A
 * spinner tinted with the stored "event_color" stays up until a page finishes loading. That one
 * preference value is used three times: for the first WebView load, for the download-icon button
 * that hands the address to another app, and for the text built in shareTextImage. A custom
 * WebViewClient keeps links tapped inside the page in the same WebView. Back sends the host
 * HomeActivity to drawer item 0 and refreshes the drawer list.
 */
package com.zenbetra.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.GeneralHelper;

/**
 * Description : This class is use for the display KRA opinion in WebView
 **/
public class KRAOpinionFragment extends Fragment {

    private RelativeLayout linearWebsite;
    private Toolbar toolbar;
    /**
     * Renders the page and is made visible again in onPageFinished after every load.
     */
    private WebView torritraWebview;
    /**
     * Shown at start and before each in-page navigation, then hidden once a page finishes.
     */
    private ProgressBar progressBarWebview;
    private ImageView ivReloadWebsite, ivShareWebsite;

    /**
     * Reads stored preferences; it is created in onCreateView, so it is null until the view
     * exists.
     */
    private GeneralHelper generalHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_torritra_website, container, false);
        // Needed so that onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());

        torritraWebview = (WebView) view.findViewById(R.id.torritra_website);
        progressBarWebview = (ProgressBar) view.findViewById(R.id.progressBarWebview);
        ivReloadWebsite = (ImageView) view.findViewById(R.id.ivReloadWebsite);
        ivShareWebsite = (ImageView) view.findViewById(R.id.ivShareWebsite);
        linearWebsite = (RelativeLayout) view.findViewById(R.id.linearWebsite);

        linearWebsite.setVisibility(View.GONE);
        torritraWebview.getSettings().setJavaScriptEnabled(true);
        progressBarWebview.setIndeterminate(true);
        progressBarWebview.setVisibility(View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException unless event_color holds a valid color
        // string such as "#RRGGBB", so that preference must be set before this screen opens;
        // MULTIPLY tints the spinner with it.
        progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(
                generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(
                generalHelper.loadPreferences("event_color"))));
        torritraWebview.getSettings().setJavaScriptEnabled(true);
        // Loading the URL in the same view and returning true keeps navigation inside the WebView
        // instead of an external browser, and shows the spinner again for the new page.
        torritraWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBarWebview.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs when each page finishes and hides the spinner, whether it was shown at
                // start or by a tapped link.
                progressBarWebview.setVisibility(View.GONE);
                torritraWebview.setVisibility(View.VISIBLE);
            }
        });
        // Nothing is restored from savedInstanceState, so each new view loads the stored address
        // from the start.
        torritraWebview.loadUrl(generalHelper.loadPreferences("kra_opinion"));

        ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instead of reloading, this button opens the same address with ACTION_VIEW in
                // whatever app handles it; startActivity throws ActivityNotFoundException if no
                // app can.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(generalHelper.loadPreferences("kra_opinion"))));
            }
        });

        ivShareWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTextImage();
            }
        });

        ivShareWebsite.setVisibility(View.GONE);
        // The reload button shows the download icon to match the external-open action above.
        ivReloadWebsite.setImageDrawable(getResources().getDrawable(R.drawable.download_icon));

        // The root view must be focusable in touch mode and hold focus to receive the back key in
        // its key listener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_UP half of a back press is handled, so one press navigates once;
                // returning true consumes the key so the activity does not also act on it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // The drawer's static selected index is reset to 0 and its adapter notified,
                    // so the drawer matches the switch to item 0 made just above; the null check
                    // covers a drawer list without an adapter yet.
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after the super call removes any items already added, so this screen shows no
        // menu items.
        menu.clear();
    }

    /**
     * Builds a plain-text ACTION_SEND intent carrying the kra_opinion address and shows a chooser
     * titled "Share!"; the flag marks the chosen activity to be cleared when its task is reset.
     */
    private void shareTextImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_TEXT, generalHelper.loadPreferences("kra_opinion"));
        startActivity(Intent.createChooser(share, "Share!"));
    }
}

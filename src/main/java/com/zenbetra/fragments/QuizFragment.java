/*
 * Shows a document inside a WebView through the Google Docs viewer, with a spinner tinted in the
 * event colour; the document's address is stored under the media_and_marketing preference. The
 * top-right button opens the raw address in an outside app, and the share button is hidden. The
 * back key returns the home screen to drawer item 0.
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

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.GeneralHelper;

public class QuizFragment extends Fragment{

    private ProgressBar progressBarWebview;
    private WebView torritraWebview;
    private ImageView ivReloadWebsite,ivShareWebsite;
    private GeneralHelper generalHelper;
    private Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_torritra_website,container,false);
        setHasOptionsMenu(true);
        ((HomeActivity)getActivity()).getSupportActionBar().show();
        generalHelper=new GeneralHelper(getActivity());
        torritraWebview = (WebView)view.findViewById(R.id.torritra_website);
        progressBarWebview = (ProgressBar)view.findViewById(R.id.progressBarWebview);
        ivReloadWebsite = (ImageView)view.findViewById(R.id.ivReloadWebsite);
        ivShareWebsite = (ImageView)view.findViewById(R.id.ivShareWebsite);

        torritraWebview.getSettings().setJavaScriptEnabled(true);
        progressBarWebview.setIndeterminate(true);
        progressBarWebview.setVisibility(View.VISIBLE);

        // MULTIPLY blends the indeterminate spinner with the stored event colour; Color.parseColor
        // throws if that preference is not a valid colour string.
        progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")),
                android.graphics.PorterDuff.Mode.MULTIPLY);

        ((HomeActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        torritraWebview.getSettings().setJavaScriptEnabled(true);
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

        // The stored address is passed as the url parameter of the Google Docs viewer with
        // embedded=true, so the document is rendered inside the page rather than downloaded.
        torritraWebview.loadUrl("https://docs.google.com/gview?embedded=true&url="+generalHelper.loadPreferences("media_and_marketing"));

        ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the same address with ACTION_VIEW in whatever app handles it; the icon is
                // swapped for a download icon below to match.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(generalHelper.loadPreferences("media_and_marketing")));
                startActivity(browserIntent);

            }
        });

        ivShareWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shareTextImage();
            }
        });

        ivShareWebsite.setVisibility(View.GONE);
        ivReloadWebsite.setImageDrawable(getResources().getDrawable(R.drawable.download_icon));

        view.setFocusableInTouchMode(true);
        // requestFocus gives the root view focus now, so its key listener receives the back key.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting on ACTION_UP handles each press once. The key is consumed, and the home
                // drawer entry 0 is opened, marked selected and the drawer list refreshed.
                if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null , 0);
                    NavigationDrawerAdapter.selected_item = 0;
                    if(FragmentDrawer.recyclerView.getAdapter() != null)
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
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
     * Offers the document address as plain text through a system chooser.
     * FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET lets the chosen app's screen be dropped when the task is
     * reset from the launcher.
     */
    private void shareTextImage(){

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_TEXT, generalHelper.loadPreferences("media_and_marketing"));
        startActivity(Intent.createChooser(share, "Share!"));
    }
}

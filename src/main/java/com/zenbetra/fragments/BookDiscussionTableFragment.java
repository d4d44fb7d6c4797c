/*
 * Shows the book discussion table page, whose address is the "book_discussion_table" preference,
 * in a WebView tinted with the event colour. The preference is read afresh wherever it is needed:
 * for the first load, for the reload icon, which here shows a download icon and opens the address
 * outside the app through ACTION_VIEW, and for the share text. The share icon is hidden after its
 * listener is set. Back returns the host to drawer item 0 and refreshes the drawer's highlighted
 * row.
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

public class BookDiscussionTableFragment extends Fragment {

    private Toolbar toolbar;
    private RelativeLayout linearWebsite;
    private WebView torritraWebview;
    private ProgressBar progressBarWebview;
    private ImageView ivReloadWebsite;
    private ImageView ivShareWebsite;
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
        linearWebsite =  (RelativeLayout) view.findViewById(R.id.linearWebsite);
        // The website container starts hidden, and the progress bar is shown until a page finishes
        // loading.
        linearWebsite.setVisibility(View.GONE);


        torritraWebview.getSettings().setJavaScriptEnabled(true);
        progressBarWebview.setIndeterminate(true);
        progressBarWebview.setVisibility(View.VISIBLE);
        progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        torritraWebview.getSettings().setJavaScriptEnabled(true);
        // In-page links load in this WebView with the spinner shown again; onPageFinished hides
        // the spinner and shows the WebView.
        torritraWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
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
        torritraWebview.loadUrl(generalHelper.loadPreferences("book_discussion_table"));

        ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the address to whatever app handles ACTION_VIEW for it, so it opens
                // outside this WebView.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(generalHelper.loadPreferences("book_discussion_table"))));
            }
        });

        ivShareWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTextImage();
            }
        });

        // The listener above stays attached, but with the icon hidden the share action cannot be
        // reached from this screen.
        ivShareWebsite.setVisibility(View.GONE);
        // Gives the reload icon a download image to match the outside-viewer action it now
        // triggers.
        ivReloadWebsite.setImageDrawable(getResources().getDrawable(R.drawable.download_icon));


        view.setFocusableInTouchMode(true);
        // Focus plus focusable-in-touch-mode lets the root view's OnKeyListener receive the back
        // key.
        view.requestFocus();
        view.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Navigation runs only on ACTION_UP, so one press switches once; the down event is
                // not consumed and returns false.
                if ( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // The static selection index in the drawer adapter is reset to match item 0,
                    // and the adapter is notified so the highlight redraws; the notify is skipped
                    // when the drawer list has no adapter yet.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;

                }
                else
                {
                    return false;
                }
            }
        } );

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items the activity or other fragments added, so this screen shows no menu.
        menu.clear();
    }


    private void shareTextImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_TEXT, generalHelper.loadPreferences("book_discussion_table"));
        // Shares the preference address as plain text through the system chooser.
        startActivity(Intent.createChooser(share, "Share!"));
    }
}

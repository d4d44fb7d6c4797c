/*
 * Shows the event feedback page, whose address is the stored "event_feedback" preference, inside a
 * WebView with JavaScript and DOM storage turned on. A spinner tinted with the event colour shows
 * until each page finishes loading. The visible image button opens the same address in an external
 * app, and the share button is hidden. The back key returns the host to drawer item 0 and resets
 * the drawer's selected index.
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

public class EventFeedbackFragment extends Fragment {

	private GeneralHelper generalHelper;
	private Toolbar toolbar;
	private WebView torritraWebview;
	private ProgressBar progressBarWebview;
	private ImageView ivReloadWebsite, ivShareWebsite;
	private RelativeLayout linearWebsite;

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
		linearWebsite = (RelativeLayout) view.findViewById(R.id.linearWebsite);
		// The container found under linearWebsite is hidden from the start.
		linearWebsite.setVisibility(View.GONE);
		torritraWebview.getSettings().setJavaScriptEnabled(true);
		progressBarWebview.setIndeterminate(true);
		progressBarWebview.setVisibility(View.VISIBLE);
		// MULTIPLY blends the spinner drawable with the event colour so it matches the tinted
		// action bar.
		progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
		((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
		torritraWebview.getSettings().setJavaScriptEnabled(true);
		torritraWebview.getSettings().setDomStorageEnabled(true);
		// Link taps stay inside the WebView: the client loads each new address itself, shows the
		// spinner again and returns true so no external app is started.
		torritraWebview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				progressBarWebview.setVisibility(View.VISIBLE);
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs as each page finishes, hiding the spinner and making sure the WebView is
				// visible.
				progressBarWebview.setVisibility(View.GONE);
				torritraWebview.setVisibility(View.VISIBLE);
			}
		});

		// Starts the first load from the stored preference; the spinner was made visible above,
		// before this call.
		torritraWebview.loadUrl(generalHelper.loadPreferences("event_feedback"));

		ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the same feedback address to any app that handles ACTION_VIEW, outside
				// this WebView.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(generalHelper.loadPreferences("event_feedback"))));
			}
		});
		ivShareWebsite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareTextImage();
			}
		});

		ivShareWebsite.setVisibility(View.GONE);
		// Only this button stays visible, and it is drawn with a download icon.
		ivReloadWebsite.setImageDrawable(getResources().getDrawable(R.drawable.download_icon));

		view.setFocusableInTouchMode(true);
		view.requestFocus();

		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Checking ACTION_UP makes one back press act once, rather than on both its down
				// and up events.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
					// The static selected index is reset before the drawer adapter is notified, so
					// the redrawn drawer highlights item 0.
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
		menu.clear();
	}

	/**
	 * Sends the feedback address as plain text through a chooser titled "Share!".
	 * FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET drops the share activity from the task when the task is
	 * reset from the launcher.
	 */
	private void shareTextImage() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.putExtra(Intent.EXTRA_TEXT, generalHelper.loadPreferences("event_feedback"));
		startActivity(Intent.createChooser(share, "Share!"));

	}

}

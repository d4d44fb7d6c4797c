/*
 * Shows a settings list of table rows and routes row taps to other screens or a share sheet.
 * onCreateView tints the host action bar from event_color, shows or hides the contacts row from
 * the isContact flag, applies the Roboto face to each label and registers this fragment as click
 * listener on all nine rows. It also takes focus so that a key listener can turn the back key into
 * a return to drawer entry 0. When a connection is reported, it starts a StaticLinkAsync whose
 * success callback stores the returned map in mStaticLinks.
 */
package com.zenbetra.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.welvemex.social.ContactActivity;
import com.welvemex.social.HelpActivity;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.PrivacyPolicyWebView;
import com.welvemex.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.settingsactivity.AboutUsActivity;
import com.zenbetra.settingsactivity.FaqActivity;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.StaticLinkAsync;

import java.util.HashMap;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    private GeneralHelper generalHelper;
    /**
     * Filled only by onFaqListLoadListener on success; it stays null when there is no connection
     * or the request fails.
     */
    private HashMap<String,String> mStaticLinks;

    private TableRow tableBookAccommodation, tableAbout, tableHelpScreens, tableBrochure, tableTravel, tablePrivacy, tableTellFriend, tableFAQ, tableContacts;

    private TextView tvBookAccommodation, tvAbout, tvHelpScreens, tvBrochure, tvTravel, tvPrivacy, tvTellFriend, tvFAQ, tvContacts;

    /**
     * Divider paired with the contacts row; the two are always shown or hidden together.
     */
    private View viewContact;
    private Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_settings, container, false);
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        // The action bar lines cast the host to HomeActivity. The event_color value must be a
        // string Color.parseColor accepts, or it throws IllegalArgumentException.
        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        tableBookAccommodation = (TableRow) view.findViewById(R.id.tableBookAccommodation);
        tvBookAccommodation = (TextView) view.findViewById(R.id.tvBookAccommodation);
        tableAbout = (TableRow)view.findViewById(R.id.tableAbout);
        tvAbout = (TextView)view.findViewById(R.id.tvAbout);
        tableHelpScreens = (TableRow) view.findViewById(R.id.tableHelpScreens);
        tvHelpScreens = (TextView) view.findViewById(R.id.tvHelpScreens);
        tableBrochure= (TableRow) view.findViewById(R.id.tableBrochure);
        tvBrochure = (TextView) view.findViewById(R.id.tvBrochure);
        tableTravel= (TableRow) view.findViewById(R.id.tableTravel);
        tvTravel = (TextView) view.findViewById(R.id.tvTravel);
        tablePrivacy= (TableRow) view.findViewById(R.id.tablePrivacy);
        tvPrivacy = (TextView) view.findViewById(R.id.tvPrivacy);
        tableTellFriend = (TableRow)view.findViewById(R.id.tableTellFriend);
        tvTellFriend = (TextView)view.findViewById(R.id.tvTellFriend);
        tableFAQ = (TableRow) view.findViewById(R.id.tableFAQ);
        tvFAQ = (TextView) view.findViewById(R.id.tvFAQ);
        tableContacts = (TableRow) view.findViewById(R.id.tableContacts);
        tvContacts = (TextView) view.findViewById(R.id.tvContacts);
        viewContact = (View)view.findViewById(R.id.viewContact);
        // isContact decides whether the contacts row and its divider appear; GONE rather than
        // INVISIBLE also removes the gap they would leave.
        if (generalHelper.loadBoolPreferences("isContact")) {
            tableContacts.setVisibility(View.VISIBLE);
            viewContact.setVisibility(View.VISIBLE);
        } else {
            tableContacts.setVisibility(View.GONE);
            viewContact.setVisibility(View.GONE);
        }
        tvBookAccommodation.setTypeface(typeface);
        tvAbout.setTypeface(typeface);
        tvHelpScreens.setTypeface(typeface);
        tvContacts.setTypeface(typeface);
        tvBrochure.setTypeface(typeface);
        tvTravel.setTypeface(typeface);
        tvPrivacy.setTypeface(typeface);
        tvTellFriend.setTypeface(typeface);
        tvFAQ.setTypeface(typeface);
        tableBookAccommodation.setOnClickListener(this);
        tableAbout.setOnClickListener(this);
        tableHelpScreens.setOnClickListener(this);
        tableContacts.setOnClickListener(this);
        tableBrochure.setOnClickListener(this);
        tableTravel.setOnClickListener(this);
        tablePrivacy.setOnClickListener(this);
        tableTellFriend.setOnClickListener(this);
        tableFAQ.setOnClickListener(this);
        // The key listener only receives events while the root view holds focus, so it is made
        // focusable in touch mode and asked for focus first.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is consumed; the down event returns false. On release
                // the host switches to drawer item 0, the shared static selection index is reset
                // to 0 and the drawer list is redrawn so its highlight follows.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        ((HomeActivity)getActivity()).onDrawerItemSelected(null, 0);
                        NavigationDrawerAdapter.selected_item = 0;
                        // The drawer list may have no adapter yet, so the refresh is skipped when
                        // it is null.
                        if (FragmentDrawer.recyclerView.getAdapter() != null) {
                            FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // The fetch is skipped offline, leaving mStaticLinks null. onFaqListLoadListener is set by
        // a field initializer, so it already exists when it is passed here.
        if (InternetReachability.hasConnection(getActivity())) {
            new StaticLinkAsync(getActivity(),onFaqListLoadListener).execute();
        }



        return view;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu after the default call, so no option items appear while this screen is
        // shown; setHasOptionsMenu(true) is what makes this method run.
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }
    @Override
    public void onClick(View v) {

        Intent intent;
        // Rows without a case here do nothing when tapped.
        switch (v.getId()) {

            case R.id.tableAbout:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tableHelpScreens:
                intent = new Intent(getActivity(), HelpActivity.class);
                startActivity(intent);
                break;

            case R.id.tableContacts:
                intent = new Intent(getActivity(), ContactActivity.class);
                startActivity(intent);
                break;

            case R.id.tablePrivacy:
                intent = new Intent(getActivity(), PrivacyPolicyWebView.class);
                startActivity(intent);
            break;

            // Tell-a-friend builds a share intent instead of opening a screen.
            case R.id.tableTellFriend:
                shareTextImage();
                break;

            case R.id.tableFAQ:
                // FaqActivity is a fragment: the host shows it (drawer position 16).
                ((HomeActivity) getActivity()).displayView(16);
                break;
        }
    }

    /**
     * Builds a plain-text send intent from the stored event name, date and address plus a fixed
     * invitation line, and shows it through a chooser.
     */
    private void shareTextImage() {

        Intent share = new Intent(Intent.ACTION_SEND);

        share.setType("text/plain");

        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET makes the chosen app's activity get cleared from
        // this task when the task is reset from the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.putExtra(Intent.EXTRA_SUBJECT, "Event Detail");
        // Each preference value is joined as-is, so an unset one appears as whatever
        // loadPreferences returns for it.
        share.putExtra(Intent.EXTRA_TEXT, "\nEvent Name: " + generalHelper.loadPreferences("event_name") + "\nEvent Date: " + generalHelper.loadPreferences("event_date") + "\nEvent Address: " + generalHelper.loadPreferences("event_address") + "\n\nJoin the event to network with people coming to the event.\nhttps://play.google.com/store/apps/details?id=com.welvemex.social");

        // createChooser shows the app picker every time instead of going to a default sharing app.
        startActivity(Intent.createChooser(share, "Share!"));
    }

    /**
     * Callback for StaticLinkAsync; onGetData keeps the map, and onFailRequested leaves
     * mStaticLinks unchanged.
     */
    StaticLinkAsync.OnGetStaticLinkListener onFaqListLoadListener = new StaticLinkAsync.OnGetStaticLinkListener() {

        @Override
        public void onGetData(HashMap<String,String> staticLinks) {
            mStaticLinks = staticLinks;
        }

        @Override
        public void onFailRequested() {

        }
    };
}

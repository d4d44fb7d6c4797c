/*
 * Fragment that shows a list of FAQ entries inside the home activity. It colours the action bar,
 * makes the status bar transparent and hooks the back key. When a network connection is present it
 * fetches the entries with FaqListAsync; otherwise it shows the noFaqConnection image and starts
 * no fetch. The fetch reports back through onFaqListLoadListener, which either fills the
 * RecyclerView with a FaqExpandableListAdapter or hides the list and shows the noFaq image. The
 * fragment assumes its host activity is a HomeActivity and casts to it for the action bar and for
 * drawer navigation.
 */
package com.zenbetra.settingsactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.TorritraWebsite;
import com.welvemex.social.R;
import com.zenbetra.adapter.FaqExpandableListAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.FaqListAsync;

import java.util.List;

public class FaqActivity extends Fragment {
    private GeneralHelper generalHelper;
    /**
     * Replaced by a new adapter built from the delivered list on each non-empty load result.
     */
    private FaqExpandableListAdapter listAdapter;
    private ImageView noFaq,noFaqConnection;
    private LinearLayout linearMain;
    private Typeface typeFace1;
    private Button tvKnowMore;
    private ScrollView scrollView;

    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.faq, container, false);
        generalHelper = new GeneralHelper(getActivity());
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        // The action bar colour comes from the "event_color" preference. If Color.parseColor
        // throws for any reason, such as a malformed string, the hard-coded fallback colour is
        // used instead.
        int eventColor;
        try {
            eventColor = Color.parseColor(generalHelper.loadPreferences("event_color"));
        } catch (Exception e) {
            eventColor = Color.parseColor("#168881");
        }
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(eventColor));

        noFaq = (ImageView) view.findViewById(R.id.noFaq);
        noFaq.setImageDrawable(getResources().getDrawable(R.drawable.no_award_icon));
        noFaqConnection = (ImageView) view.findViewById(R.id.noFaqConnection);
        tvKnowMore = (Button) view.findViewById(R.id.tvKnowMore);
        // Same preference-with-fallback rule as the action bar, so the button matches it. The
        // button is hidden right after this, and every visibility change in this class sets it to
        // GONE.
        try {
            tvKnowMore.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        } catch (Exception e) {
            tvKnowMore.setBackgroundColor(Color.parseColor("#168881"));
        }
        linearMain = (LinearLayout) view.findViewById(R.id.linearMain);
        scrollView = (ScrollView) view.findViewById(com.facebook.R.id.scrollView);
        tvKnowMore.setVisibility(View.GONE);
        // Opens TorritraWebsite with a fixed url and title passed as intent extras.
        tvKnowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), TorritraWebsite.class);
                intent.putExtra("url","http://www.conference.example/awards");
                intent.putExtra("title","Awards");
                startActivity(intent);
            }
        });

        /**
         * Change Status Bar Color
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // Drawing system bar backgrounds must be enabled and translucent status cleared for
            // setStatusBarColor to take effect. The layout flags let content extend under the now
            // transparent status bar while keeping insets stable.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // A view's key listener only receives events while that view has focus, so the root view
        // is made focusable in touch mode and focused before the listener is attached.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles each press once rather than on both down and
                // up. It switches the host back to drawer item 0, marks item 0 as selected in the
                // static drawer state and redraws the drawer list if it has an adapter. Returning
                // true consumes this up event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // handle back button's click listener
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        // A fetch starts only with a connection. Offline, an error message is shown and the
        // noFaqConnection image made visible, while the list views keep their layout defaults.
        if (InternetReachability.hasConnection(getActivity())) {
            FaqListAsync faqListAsync = new FaqListAsync(getActivity(), onFaqListLoadListener);
            faqListAsync.execute();
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
            noFaqConnection.setVisibility(View.VISIBLE);
        }


        // Only the layout manager is set here; the adapter is attached later in onGetData once
        // entries arrive.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already placed in the menu, so the home menu is not added
        // on top of them.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
    }

    /**
     * Receives the fetch result. onGetData expects a non-null list, since it calls size() on it; a
     * size of 0 gives the same empty-state layout as onFailRequested.
     */
    FaqListAsync.FaqInterface onFaqListLoadListener = new FaqListAsync.FaqInterface() {

        @Override
        public void onGetData(List<FaqBeen> listDataHeader1) {

            // Empty result: the list, its container and the scroll view are hidden and noFaq is
            // shown. Any size above zero takes the else branch and shows the list instead.
            if (listDataHeader1.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                tvKnowMore.setVisibility(View.GONE);
                linearMain.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                noFaq.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                listAdapter = new FaqExpandableListAdapter(getActivity(), listDataHeader1);

                recyclerView.setAdapter(listAdapter);
                tvKnowMore.setVisibility(View.GONE);
                linearMain.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                noFaq.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailRequested() {
            recyclerView.setVisibility(View.GONE);
            tvKnowMore.setVisibility(View.GONE);
            linearMain.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            noFaq.setVisibility(View.VISIBLE);
        }
    };
}

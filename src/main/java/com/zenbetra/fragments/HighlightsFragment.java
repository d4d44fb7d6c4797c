/*
 * Shows a fixed list of event highlights in a vertical list. prepareData builds the list in memory
 * and it is bound once to a HighlightsAdapter, with no network request. The action bar and the
 * hidden know-more button are coloured from the saved event_color preference, falling back to a
 * literal colour if that value cannot be parsed. The status bar is made transparent with the
 * layout extending under it, and the back key returns to drawer item 0 as in GalleryFragment.
 * prepareData must run before the adapter is created, because that is where the list is allocated.
 */
package com.zenbetra.fragments;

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
import com.welvemex.social.R;
import com.zenbetra.adapter.HighlightsAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

public class HighlightsFragment extends Fragment {

    private GeneralHelper generalHelper;
    private ScrollView scrollView;
    private LinearLayout linearMain;
    private Button tvKnowMore;

    private Typeface typeFace1;
    private RecyclerView recyclerView;
    private ImageView noFaq, noFaqConnection;
    /**
     * Null until prepareData runs, which onCreateView calls before building the adapter.
     */
    private ArrayList<FaqBeen> data;
    private HighlightsAdapter listAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.faq, container, false);
        generalHelper = new GeneralHelper(getActivity());
        setHasOptionsMenu(true);

        ((HomeActivity) getActivity()).getSupportActionBar().show();

        int actionBarColor;
        // Color.parseColor throws on a malformed colour string. Any exception from reading or
        // parsing the preference falls back to the literal colour instead of stopping view
        // creation.
        try {
            actionBarColor = Color.parseColor(generalHelper.loadPreferences("event_color"));
        } catch (Exception e) {
            actionBarColor = Color.parseColor("#168881");
        }
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(actionBarColor));
        noFaq = (ImageView) view.findViewById(R.id.noFaq);
        noFaq.setImageDrawable(getResources().getDrawable(R.drawable.no_highlights_icon));
        noFaqConnection = (ImageView) view.findViewById(R.id.noFaqConnection);

        // From Jelly Bean on, the layout flags let the content draw under the status bar while
        // keeping insets stable. On Lollipop and later, the window also draws the system bar
        // background itself and sets it transparent. These are changes to the activity's window,
        // so they remain after this fragment is replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window w = getActivity().getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.TRANSPARENT);
            }
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        tvKnowMore = (Button) view.findViewById(R.id.tvKnowMore);
        try {
            // Uses the same preference-with-fallback rule as the action bar, so both follow the
            // event colour.
            tvKnowMore.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        } catch (Exception e) {
            tvKnowMore.setBackgroundColor(Color.parseColor("#168881"));
        }

        linearMain = (LinearLayout) view.findViewById(R.id.linearMain);
        scrollView = (ScrollView) view.findViewById(com.facebook.R.id.scrollView);
        // The button is coloured above but hidden here, so it never shows on this screen.
        tvKnowMore.setVisibility(View.GONE);
        // Must run before the adapter is constructed below, which receives data.
        prepareData();
        // The root view must be focusable and focused to receive the back key through the
        // OnKeyListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles one press once. Returning true stops the
                // activity's default back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                } else
                    return false;
            }
        });

        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new HighlightsAdapter(getActivity(), data);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setVisibility(View.VISIBLE);
        // Both empty-state images are hidden because the data is built locally and does not depend
        // on a connection.
        noFaq.setVisibility(View.GONE);
        noFaqConnection.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu without calling super, then inflates menu_home_shrm through the
        // activity's inflater. The menu ends up holding only those items.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
    }

    /**
     * Each call replaces data with a new list. The adapter keeps the list it was given at
     * construction, so a later call does not change what is shown. Every item uses the same app
     * icon as its image.
     */
    public void prepareData() {
        data = new ArrayList<FaqBeen>();
        FaqBeen faqBeen = new FaqBeen();
        faqBeen.setFaqQuestion("Keynote sessions");
        faqBeen.setFaqAnswer("Powerful Keynote sessions by:- \nGlobal Business and HR Thought Leaders\nCEOs in the Spotlight");
        faqBeen.setFaqImage(R.drawable.app_icon);

        FaqBeen faqBeen2 = new FaqBeen();
        faqBeen2.setFaqQuestion("Acme pitch");
        faqBeen2.setFaqAnswer("Acme Pitch: HR Start-up - Mentor interaction platform where new HRTech ideas are presented by entrepreneurs to Investors.");
        faqBeen2.setFaqImage(R.drawable.app_icon);

        FaqBeen faqBeen3 = new FaqBeen();
        faqBeen3.setFaqQuestion("Research and study launches");
        faqBeen3.setFaqAnswer("Acme Insights – Research & Study launches on various workplace trends");
        faqBeen3.setFaqImage(R.drawable.app_icon);

        FaqBeen faqBeen4 = new FaqBeen();
        faqBeen4.setFaqQuestion("Focused senior level interactions");
        faqBeen4.setFaqAnswer("Focused Senior Level Interactions  - Listen to and meet the brightest minds in the Industry");
        faqBeen4.setFaqImage(R.drawable.app_icon);

        FaqBeen faqBeen5 = new FaqBeen();
        faqBeen5.setFaqQuestion("World class content");
        faqBeen5.setFaqAnswer("Over 30 session with World Class content covering a gamut of HR and Business Topics");
        faqBeen5.setFaqImage(R.drawable.app_icon);

        FaqBeen faqBeen6 = new FaqBeen();
        faqBeen6.setFaqQuestion("50+ HR solutions");
        faqBeen6.setFaqAnswer("Showcase of 50+ HR solutions and services at the Acme Exposition");
        faqBeen6.setFaqImage(R.drawable.app_icon);

        FaqBeen faqBeen7 = new FaqBeen();
        faqBeen7.setFaqQuestion("Acme india HR excellence awards");
        faqBeen7.setFaqAnswer("The 2017 edition of Acme India HR Excellence Awards : Celebrate the best of next practices across 11 HR categories in India/South Asia");
        faqBeen7.setFaqImage(R.drawable.app_icon);

        // The order of the add calls sets the display order in the list.
        data.add(faqBeen);
        data.add(faqBeen3);
        data.add(faqBeen4);
        data.add(faqBeen5);
        data.add(faqBeen6);
        data.add(faqBeen7);
    }
}

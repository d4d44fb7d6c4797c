/*
 * Runs a tabbed schedule screen with three day tabs, each holding four hall tabs, by toggling
 * visibility instead of swapping fragments. onCreateView inflates the layout, tints the host
 * action bar from the stored event colour, keeps every tab, panel and indicator view in fields,
 * and registers the fragment as click listener on all fifteen tabs. onClick reads the tapped
 * view's id, then shows one panel plus its indicator within that group and hides the siblings. The
 * fields are only set once onCreateView has run, so click handling depends on that order.
 */
package com.zenbetra.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

/**
 * Until the first tap, which day and hall are shown is whatever visibility the inflated layout
 * declares.
 */
public class ScheduleFragment2 extends Fragment implements View.OnClickListener{

    /**
     * Host activity captured in onCreateView; the helper that loads fonts and reads preferences is
     * built from it.
     */
    private Context mContext;


    /**
     * Hall tabs, four per day; each is a click target whose id selects one case in onClick.
     */
    private LinearLayout linearDay1HallA, linearDay1HallB, linearDay1HallC, linearDay1HallD;
    private LinearLayout linearDay2HallA, linearDay2HallB, linearDay2HallC, linearDay2HallD;
    private LinearLayout linearDay3HallA, linearDay3HallB, linearDay3HallC, linearDay3HallD;
    /**
     * Day tabs that switch between the three per-day containers.
     */
    private LinearLayout linearDay1, linearDay2, linearDay3;
    /**
     * Per-day containers; a day tab makes one VISIBLE and sets the other two to GONE, so hidden
     * days take no layout space.
     */
    private LinearLayout linearMainDay1, linearMainDay2, linearMainDay3;

    /**
     * Indicators under each day tab, kept in step with linearMainDay1 to 3 so the highlighted tab
     * matches the shown day.
     */
    private View viewDay1, viewDay2, viewDay3;
    /**
     * Indicators under each hall tab, switched together with the scroll view of the same day and
     * hall.
     */
    private View viewDay1HallA, viewDay1HallB, viewDay1HallC, viewDay1HallD;
    private View viewDay2HallA, viewDay2HallB, viewDay2HallC, viewDay2HallD;
    private View viewDay3HallA, viewDay3HallB, viewDay3HallC, viewDay3HallD;

    /**
     * Scrollable hall panels; within one day only the tapped hall's panel is left VISIBLE.
     */
    private ScrollView scrollViewDay1HallA, scrollViewDay1HallB, scrollViewDay1HallC, scrollViewDay1HallD;
    private ScrollView scrollViewDay2HallA, scrollViewDay2HallB, scrollViewDay2HallC, scrollViewDay2HallD;
    private ScrollView scrollViewDay3HallA, scrollViewDay3HallB, scrollViewDay3HallC, scrollViewDay3HallD;
    /**
     * Helper for font loading and preference reads, rebuilt on each onCreateView.
     */
    private GeneralHelper generalHelper;
    /**
     * Roboto typeface loaded through the helper each time the view is created.
     */
    private Typeface typeFace ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; adding it here as well would fail because the view would already have
        // a parent.
        View rootView = inflater.inflate(R.layout.fragment_event_schedule2, container, false);
        // Needed for onCreateOptionsMenu below to be called at all. The next lines cast the
        // activity to HomeActivity, so hosting this fragment in any other activity throws
        // ClassCastException.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        mContext = getActivity();
        generalHelper = new GeneralHelper(mContext);
        // The action bar background comes from the event_color preference; Color.parseColor throws
        // IllegalArgumentException unless the stored string is a colour it accepts, such as
        // #RRGGBB or #AARRGGBB.
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // Lookups are cast without null checks, so every id below must exist in the inflated
        // layout, or a later setVisibility or setOnClickListener call throws NullPointerException.
        linearMainDay1 = (LinearLayout) rootView.findViewById(R.id.linearMainDay1);
        linearMainDay2 = (LinearLayout) rootView.findViewById(R.id.linearMainDay2);
        linearMainDay3 = (LinearLayout) rootView.findViewById(R.id.linearMainDay3);

        linearDay1 = (LinearLayout) rootView.findViewById(R.id.linearDay1);
        linearDay2 = (LinearLayout) rootView.findViewById(R.id.linearDay2);
        linearDay3 = (LinearLayout) rootView.findViewById(R.id.linearDay3);

        // Hall tabs and panels are looked up per day; the day number and hall letter in each name
        // pair a tab with the scroll view and indicator of the same day and hall.
        linearDay1HallA = (LinearLayout) rootView.findViewById(R.id.linearDay1HallA);
        linearDay1HallB = (LinearLayout) rootView.findViewById(R.id.linearDay1HallB);
        linearDay1HallC = (LinearLayout) rootView.findViewById(R.id.linearDay1HallC);
        linearDay1HallD = (LinearLayout) rootView.findViewById(R.id.linearDay1HallD);

        scrollViewDay1HallA = (ScrollView) rootView.findViewById(R.id.scrollViewDay1HallA);
        scrollViewDay1HallB = (ScrollView) rootView.findViewById(R.id.scrollViewDay1HallB);
        scrollViewDay1HallC = (ScrollView) rootView.findViewById(R.id.scrollViewDay1HallC);
        scrollViewDay1HallD = (ScrollView) rootView.findViewById(R.id.scrollViewDay1HallD);

        linearDay2HallA = (LinearLayout) rootView.findViewById(R.id.linearDay2HallA);
        linearDay2HallB = (LinearLayout) rootView.findViewById(R.id.linearDay2HallB);
        linearDay2HallC = (LinearLayout) rootView.findViewById(R.id.linearDay2HallC);
        linearDay2HallD = (LinearLayout) rootView.findViewById(R.id.linearDay2HallD);

        scrollViewDay2HallA = (ScrollView) rootView.findViewById(R.id.scrollViewDay2HallA);
        scrollViewDay2HallB = (ScrollView) rootView.findViewById(R.id.scrollViewDay2HallB);
        scrollViewDay2HallC = (ScrollView) rootView.findViewById(R.id.scrollViewDay2HallC);
        scrollViewDay2HallD = (ScrollView) rootView.findViewById(R.id.scrollViewDay2HallD);

        linearDay3HallA = (LinearLayout) rootView.findViewById(R.id.linearDay3HallA);
        linearDay3HallB = (LinearLayout) rootView.findViewById(R.id.linearDay3HallB);
        linearDay3HallC = (LinearLayout) rootView.findViewById(R.id.linearDay3HallC);
        linearDay3HallD = (LinearLayout) rootView.findViewById(R.id.linearDay3HallD);

        scrollViewDay3HallA = (ScrollView) rootView.findViewById(R.id.scrollViewDay3HallA);
        scrollViewDay3HallB = (ScrollView) rootView.findViewById(R.id.scrollViewDay3HallB);
        scrollViewDay3HallC = (ScrollView) rootView.findViewById(R.id.scrollViewDay3HallC);
        scrollViewDay3HallD = (ScrollView) rootView.findViewById(R.id.scrollViewDay3HallD);

        // Day indicators; only their visibility is ever changed.
        viewDay1 = (View) rootView.findViewById(R.id.viewDay1);
        viewDay2 = (View) rootView.findViewById(R.id.viewDay2);
        viewDay3 = (View) rootView.findViewById(R.id.viewDay3);

        // Hall indicators, twelve in all, one per day and hall pair.
        viewDay1HallA = (View) rootView.findViewById(R.id.viewDay1HallA);
        viewDay1HallB = (View) rootView.findViewById(R.id.viewDay1HallB);
        viewDay1HallC = (View) rootView.findViewById(R.id.viewDay1HallC);
        viewDay1HallD = (View) rootView.findViewById(R.id.viewDay1HallD);

        viewDay2HallA = (View) rootView.findViewById(R.id.viewDay2HallA);
        viewDay2HallB = (View) rootView.findViewById(R.id.viewDay2HallB);
        viewDay2HallC = (View) rootView.findViewById(R.id.viewDay2HallC);
        viewDay2HallD = (View) rootView.findViewById(R.id.viewDay2HallD);

        viewDay3HallA = (View) rootView.findViewById(R.id.viewDay3HallA);
        viewDay3HallB = (View) rootView.findViewById(R.id.viewDay3HallB);
        viewDay3HallC = (View) rootView.findViewById(R.id.viewDay3HallC);
        viewDay3HallD = (View) rootView.findViewById(R.id.viewDay3HallD);

        // All fifteen tabs share this fragment as listener, so onClick must tell them apart by
        // view id alone.
        linearDay1.setOnClickListener(this);
        linearDay2.setOnClickListener(this);
        linearDay3.setOnClickListener(this);

        linearDay1HallA.setOnClickListener(this);
        linearDay1HallB.setOnClickListener(this);
        linearDay1HallC.setOnClickListener(this);
        linearDay1HallD.setOnClickListener(this);

        linearDay2HallA.setOnClickListener(this);
        linearDay2HallB.setOnClickListener(this);
        linearDay2HallC.setOnClickListener(this);
        linearDay2HallD.setOnClickListener(this);

        linearDay3HallA.setOnClickListener(this);
        linearDay3HallB.setOnClickListener(this);
        linearDay3HallC.setOnClickListener(this);
        linearDay3HallD.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops every item the host activity inflated, so this screen shows no overflow or action
        // items. It runs only because setHasOptionsMenu(true) was called.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true reports action_settings as handled so it is not dispatched further. Any
        // other id goes to the default Fragment handling, which returns false.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // Ids not listed here fall through with no effect. Day cases touch only day containers and
        // indicators. Hall cases touch only the four halls of their own day, so each day keeps its
        // last chosen hall while another day is shown.
        switch (v.getId()) {

            // Tapping day 1 makes linearMainDay1 and viewDay1 VISIBLE and sets the day 2 and day 3
            // pairs to GONE. Tapping the day already shown reapplies the same state.
            case R.id.linearDay1:
                linearMainDay1.setVisibility(View.VISIBLE);
                linearMainDay2.setVisibility(View.GONE);
                linearMainDay3.setVisibility(View.GONE);

                viewDay1.setVisibility(View.VISIBLE);
                viewDay2.setVisibility(View.GONE);
                viewDay3.setVisibility(View.GONE);
                break;

            case R.id.linearDay2:
                linearMainDay1.setVisibility(View.GONE);
                linearMainDay2.setVisibility(View.VISIBLE);
                linearMainDay3.setVisibility(View.GONE);

                viewDay1.setVisibility(View.GONE);
                viewDay2.setVisibility(View.VISIBLE);
                viewDay3.setVisibility(View.GONE);
                break;

            case R.id.linearDay3:
                linearMainDay1.setVisibility(View.GONE);
                linearMainDay2.setVisibility(View.GONE);
                linearMainDay3.setVisibility(View.VISIBLE);

                viewDay1.setVisibility(View.GONE);
                viewDay2.setVisibility(View.GONE);
                viewDay3.setVisibility(View.VISIBLE);
                break;

            // Every hall case follows one pattern. For day 1 hall A, scrollViewDay1HallA and
            // viewDay1HallA become VISIBLE and the B, C and D pairs of day 1 become GONE; days 2
            // and 3 are not touched.
            case R.id.linearDay1HallA:
                scrollViewDay1HallA.setVisibility(View.VISIBLE);
                scrollViewDay1HallB.setVisibility(View.GONE);
                scrollViewDay1HallC.setVisibility(View.GONE);
                scrollViewDay1HallD.setVisibility(View.GONE);

                viewDay1HallA.setVisibility(View.VISIBLE);
                viewDay1HallB.setVisibility(View.GONE);
                viewDay1HallC.setVisibility(View.GONE);
                viewDay1HallD.setVisibility(View.GONE);
                break;

            case R.id.linearDay1HallB:
                scrollViewDay1HallA.setVisibility(View.GONE);
                scrollViewDay1HallB.setVisibility(View.VISIBLE);
                scrollViewDay1HallC.setVisibility(View.GONE);
                scrollViewDay1HallD.setVisibility(View.GONE);

                viewDay1HallA.setVisibility(View.GONE);
                viewDay1HallB.setVisibility(View.VISIBLE);
                viewDay1HallC.setVisibility(View.GONE);
                viewDay1HallD.setVisibility(View.GONE);
                break;

            case R.id.linearDay1HallC:
                scrollViewDay1HallA.setVisibility(View.GONE);
                scrollViewDay1HallB.setVisibility(View.GONE);
                scrollViewDay1HallC.setVisibility(View.VISIBLE);
                scrollViewDay1HallD.setVisibility(View.GONE);

                viewDay1HallA.setVisibility(View.GONE);
                viewDay1HallB.setVisibility(View.GONE);
                viewDay1HallC.setVisibility(View.VISIBLE);
                viewDay1HallD.setVisibility(View.GONE);
                break;

            case R.id.linearDay1HallD:
                scrollViewDay1HallA.setVisibility(View.GONE);
                scrollViewDay1HallB.setVisibility(View.GONE);
                scrollViewDay1HallC.setVisibility(View.GONE);
                scrollViewDay1HallD.setVisibility(View.VISIBLE);

                viewDay1HallA.setVisibility(View.GONE);
                viewDay1HallB.setVisibility(View.GONE);
                viewDay1HallC.setVisibility(View.GONE);
                viewDay1HallD.setVisibility(View.VISIBLE);
                break;

            // Day 2 halls apply the same one-of-four rule to the day 2 panels and indicators only.
            case R.id.linearDay2HallA:
                scrollViewDay2HallA.setVisibility(View.VISIBLE);
                scrollViewDay2HallB.setVisibility(View.GONE);
                scrollViewDay2HallC.setVisibility(View.GONE);
                scrollViewDay2HallD.setVisibility(View.GONE);

                viewDay2HallA.setVisibility(View.VISIBLE);
                viewDay2HallB.setVisibility(View.GONE);
                viewDay2HallC.setVisibility(View.GONE);
                viewDay2HallD.setVisibility(View.GONE);
                break;

            case R.id.linearDay2HallB:
                scrollViewDay2HallA.setVisibility(View.GONE);
                scrollViewDay2HallB.setVisibility(View.VISIBLE);
                scrollViewDay2HallC.setVisibility(View.GONE);
                scrollViewDay2HallD.setVisibility(View.GONE);

                viewDay2HallA.setVisibility(View.GONE);
                viewDay2HallB.setVisibility(View.VISIBLE);
                viewDay2HallC.setVisibility(View.GONE);
                viewDay2HallD.setVisibility(View.GONE);
                break;

            case R.id.linearDay2HallC:
                scrollViewDay2HallA.setVisibility(View.GONE);
                scrollViewDay2HallB.setVisibility(View.GONE);
                scrollViewDay2HallC.setVisibility(View.VISIBLE);
                scrollViewDay2HallD.setVisibility(View.GONE);

                viewDay2HallA.setVisibility(View.GONE);
                viewDay2HallB.setVisibility(View.GONE);
                viewDay2HallC.setVisibility(View.VISIBLE);
                viewDay2HallD.setVisibility(View.GONE);
                break;

            case R.id.linearDay2HallD:
                scrollViewDay2HallA.setVisibility(View.GONE);
                scrollViewDay2HallB.setVisibility(View.GONE);
                scrollViewDay2HallC.setVisibility(View.GONE);
                scrollViewDay2HallD.setVisibility(View.VISIBLE);

                viewDay2HallA.setVisibility(View.GONE);
                viewDay2HallB.setVisibility(View.GONE);
                viewDay2HallC.setVisibility(View.GONE);
                viewDay2HallD.setVisibility(View.VISIBLE);
                break;

            // Day 3 halls repeat the rule for the day 3 panels and indicators.
            case R.id.linearDay3HallA:
                scrollViewDay3HallA.setVisibility(View.VISIBLE);
                scrollViewDay3HallB.setVisibility(View.GONE);
                scrollViewDay3HallC.setVisibility(View.GONE);
                scrollViewDay3HallD.setVisibility(View.GONE);

                viewDay3HallA.setVisibility(View.VISIBLE);
                viewDay3HallB.setVisibility(View.GONE);
                viewDay3HallC.setVisibility(View.GONE);
                viewDay3HallD.setVisibility(View.GONE);
                break;

            case R.id.linearDay3HallB:
                scrollViewDay3HallA.setVisibility(View.GONE);
                scrollViewDay3HallB.setVisibility(View.VISIBLE);
                scrollViewDay3HallC.setVisibility(View.GONE);
                scrollViewDay3HallD.setVisibility(View.GONE);

                viewDay3HallA.setVisibility(View.GONE);
                viewDay3HallB.setVisibility(View.VISIBLE);
                viewDay3HallC.setVisibility(View.GONE);
                viewDay3HallD.setVisibility(View.GONE);
                break;

            case R.id.linearDay3HallC:
                scrollViewDay3HallA.setVisibility(View.GONE);
                scrollViewDay3HallB.setVisibility(View.GONE);
                scrollViewDay3HallC.setVisibility(View.VISIBLE);
                scrollViewDay3HallD.setVisibility(View.GONE);

                viewDay3HallA.setVisibility(View.GONE);
                viewDay3HallB.setVisibility(View.GONE);
                viewDay3HallC.setVisibility(View.VISIBLE);
                viewDay3HallD.setVisibility(View.GONE);
                break;

            // Adding another hall or day needs its own fields, lookups, listener registration and
            // a case here, plus a GONE line for it in each sibling case.
            case R.id.linearDay3HallD:
                scrollViewDay3HallA.setVisibility(View.GONE);
                scrollViewDay3HallB.setVisibility(View.GONE);
                scrollViewDay3HallC.setVisibility(View.GONE);
                scrollViewDay3HallD.setVisibility(View.VISIBLE);

                viewDay3HallA.setVisibility(View.GONE);
                viewDay3HallB.setVisibility(View.GONE);
                viewDay3HallC.setVisibility(View.GONE);
                viewDay3HallD.setVisibility(View.VISIBLE);
                break;
        }

    }
}

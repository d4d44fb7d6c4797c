package com.zenbetra.activityStream;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

/**
 * The activity feed screen that the home screen opens: a tab strip over a pager holding the tabs
 * of ActivityStreamViewPagerAdapter (all, photos, videos, polls, links). Each tab loads its own
 * posts from the feed service.
 */
public class ActivityFeedFragment extends Fragment {

    /**
     * Posts the view pager adapter sorts into its tabs when it is built.
     */
    public static ArrayList<Post> posts = new ArrayList<>();

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Empty public constructor, which the system needs to re-create the fragment.
     */
    public ActivityFeedFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GeneralHelper generalHelper = new GeneralHelper(getActivity());
        viewPager = (ViewPager) view.findViewById(R.id.viewPagerActivityFeed);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayoutActivityFeed);

        // The child fragment manager owns the tab fragments, and a new adapter is made each time
        // the view is created.
        ActivityStreamViewPagerAdapter adapter = new ActivityStreamViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Every tab stays alive once built, so switching tabs does not reload their feeds.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Tab titles come from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        String eventColor = generalHelper.loadPreferences("event_color");
        // Without an event colour the layout's default tab colours stay. Otherwise the value must
        // be a string Color.parseColor accepts, or that call throws.
        if (!eventColor.equalsIgnoreCase("")) {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(eventColor));
            tabLayout.setTabTextColors(Color.GRAY, Color.parseColor(eventColor));
        }
    }
}

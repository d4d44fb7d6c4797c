/*
 * Builds the two-tab vCard screen. The layout's ViewPager gets a pager adapter that makes the
 * received fragment for the first page and the requested fragment for the second. The TabLayout is
 * then bound to the pager, so its tabs take the pager's titles and follow its swipes.
 */
package com.zenbetra.vcard;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvemex.social.R;

/**
 * "My business card": two tabs, the vCards other attendees sent to the user (received) and those
 * the user asked for (requested).
 */
public class VCardFragment extends Fragment {

    public VCardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vcard, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPagerVCard);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayoutVCard);
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        viewPager.setAdapter(new VCardPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    private static class VCardPagerAdapter extends FragmentPagerAdapter {
        private static final String[] TITLES = {"Received", "Requested"};

        VCardPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is received and any other position is requested; getCount limits
            // positions to 0 and 1.
            return position == 0 ? new VCardReceivedFragment() : new VCardRequestedFragment();
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles follow getItem's order: 0 is "Received" and 1 is "Requested".
            return TITLES[position];
        }
    }
}

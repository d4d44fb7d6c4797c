/*
 * Builds the five tabs of the activity stream pager from the static ActivityFeedFragment.posts
 * list, once, at construction. Each post is sorted into one category list, and each tab fragment
 * receives either the full list or one category list. getItem, getCount and getPageTitle read the
 * parallel tabFragments and titles lists by the same position.
 */
package com.zenbetra.activityStream;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.fragments.PollsFragment;

import java.util.ArrayList;

public class ActivityStreamViewPagerAdapter extends FragmentStatePagerAdapter {


    ArrayList<Fragment> tabFragments = new ArrayList<>();

    private ArrayList<Post> postArrayList;

    ArrayList<String> titles = new ArrayList<>();

    public ActivityStreamViewPagerAdapter(FragmentManager fm) {
        super(fm);


        ArrayList<Post> DFPosts = new ArrayList<>();
        ArrayList<Post> SelfiePost = new ArrayList<>();
        ArrayList<Post> PollPosts = new ArrayList<>();
        ArrayList<Post> posts = new ArrayList<>();
        ArrayList<Post> LinkPosts = new ArrayList<>();
        ArrayList<Post> introductionPosts = new ArrayList<>();

        ArrayList<Post> VideoPost = new ArrayList<>();


        // The checks run in a fixed order, so a post flagged as both poll and video lands only in
        // the poll list; a post matching none of the flags goes to posts, which feeds the Photos
        // tab.
        for (Post p: ActivityFeedFragment.posts) {

            if (p.isPoll()){
                PollPosts.add(p);
            }else if (p.isDF()){
                DFPosts.add(p);
            }else if (p.isLink()){
                LinkPosts.add(p);
            }else if (p.isIntroduction()){
                introductionPosts.add(p);
            }else if (p.isSelfie()){
                SelfiePost.add(p);
            }else if (p.isVideo()){
                VideoPost.add(p);
            }
            else {
                posts.add(p);
            }
        }

        tabFragments.add(new TabFragmentAll(0,ActivityFeedFragment.posts));
        tabFragments.add(new TabFragmentPhoto(3,posts));
        tabFragments.add(new TabFragmentVideo(5,VideoPost));
        // The Polls tab is built without any of the sorted lists.
        tabFragments.add(new PollsFragment());
        tabFragments.add(new TabFragmentLinks(5,LinkPosts));

        // Titles must stay in the same order as tabFragments, since both are read by the same
        // position.
        titles.add("All");
        titles.add("Photos");
        titles.add("Videos");
        titles.add("Polls");
        titles.add("Links");


    }

    @Override
    public Fragment getItem(int position) {
        return tabFragments.get(position);
    }

    @Override
    public int getCount() {
        return tabFragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {

        // The base class result is discarded; only the titles list decides the label.
        super.getPageTitle(position);

       return titles.get(position);
    }
}

/*
 * Backs the navigation drawer's RecyclerView: each row takes its title from one list and its icon
 * from a second list at the same index, and is shown or hidden at bind time by matching the title
 * against fixed labels and reading stored preferences through GeneralHelper. Colours come from the
 * "event_color" preference for the selected row and the last row, and from a colour resource for
 * the others. A row click is forwarded to FragmentDrawer.onItemClicked with the bound position.
 * The Networking row is the exception: its click flips the static isNetworkOpen flag and rebinds
 * every row, which opens or closes a sub-menu of five entries that report fixed values. Both
 * statics, selected_item and isNetworkOpen, are shared state read on every bind.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.social.NavDrawerItem;
import com.welvemex.social.R;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter  extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

	/**
	 * data and icon are parallel lists. Index i of data supplies a row's title and index i of icon
	 * supplies its drawable, so the two must stay aligned. The empty defaults only matter until
	 * the constructor replaces them.
	 */
	List<NavDrawerItem> data = Collections.emptyList();
	List<NavDrawerItem> icon = Collections.emptyList();
	private LayoutInflater inflater;
	private FragmentDrawer fragment;
	private GeneralHelper generalHelper;
	boolean isActive;
	/**
	 * Static and public, so every adapter instance shares this value and it can be set from
	 * outside. The row at this position gets the event colour, and the default 0 highlights the
	 * first row.
	 */
	public static int selected_item = 0;
	/**
	 * Static, so the open or closed state of the Networking sub-menu outlives any single adapter
	 * instance. Inside this class it is changed only by the Networking row's click handler.
	 */
	public static boolean isNetworkOpen = false;

	/**
	 * Both the inflater and the GeneralHelper are built from fragmentDrawer.getActivity(), so the
	 * adapter must be created while the fragment is attached to its activity; getActivity()
	 * returns null otherwise.
	 */
	public NavigationDrawerAdapter(FragmentDrawer fragmentDrawer, List<NavDrawerItem> navigationDraw, List<NavDrawerItem> navigationDraw1) {
		fragment = fragmentDrawer;
		inflater = LayoutInflater.from(fragmentDrawer.getActivity());
		data = navigationDraw;
		icon = navigationDraw1;
		generalHelper = new GeneralHelper(fragmentDrawer.getActivity());
	}

	/**
	 * Removes the same index from both lists so titles and icons stay paired, then notifies only
	 * that row so RecyclerView can animate the removal. Both lists must support remove; an
	 * immutable or fixed-size list throws UnsupportedOperationException here.
	 */
	public void delete(int position) {
		data.remove(position);
		icon.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
		// only so the row root's layout attributes are resolved against it.
		View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
		MyViewHolder holder = new MyViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// Both branches set the colours because holders are recycled: a holder last bound to the
		// selected row would otherwise keep its tint on another row. The "event_color" preference
		// must be a string that Color.parseColor accepts, such as "#RRGGBB"; anything else throws
		// IllegalArgumentException.
		if (position == selected_item) {
			holder.title.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
			holder.icon.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
		} else {
			holder.title.setTextColor(fragment.getActivity().getResources().getColor(R.color.navigation_unselect));
			holder.icon.setColorFilter(fragment.getActivity().getResources().getColor(R.color.navigation_unselect));
		}

		// These are final because the click listener created at the end of this method captures
		// them.
		final NavDrawerItem current = data.get(position);
		final NavDrawerItem current1 = icon.get(position);
		holder.title.setText(current.getTitle());

		holder.icon.setImageResource(current1.getIcons());
		// params is used for visible rows: 25dp on the left and 16dp above and below. params1 is
		// used for hidden rows: it keeps the left margin but has no vertical margin, so a GONE row
		// adds no gap. At density 2.0, params gives 50px left and 32px top and bottom, while
		// params1 gives 50px left and 0 vertically.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(convertDipToPixels(fragment.getActivity(), 25), convertDipToPixels(fragment.getActivity(), 16), 0, convertDipToPixels(fragment.getActivity(), 16));
		final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params1.setMargins(convertDipToPixels(fragment.getActivity(), 25), convertDipToPixels(fragment.getActivity(), 0), 0, convertDipToPixels(fragment.getActivity(), 0));
		// Every check below is a separate if that compares the title case-insensitively with one
		// fixed label. No two labels are equal ignoring case, so at most one block applies to a
		// given row. A shown row sets title, icon and container to VISIBLE with params; a hidden
		// row sets them to GONE with params1.
		if (current.getTitle().equalsIgnoreCase("Event Info")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.relNavBar.setVisibility(View.VISIBLE);
			holder.relNavBar.setLayoutParams(params);
		}
		if(current.getTitle().equalsIgnoreCase("Quiz")){
			// The Quiz row is shown whenever the stored string is non-empty. Any value counts as
			// on, even "0"; only the empty string hides the row.
			if (!generalHelper.loadPreferences("quiz_show").equalsIgnoreCase("")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}

		// This follows the same non-empty-string rule as Quiz, keyed by "kra_opinion".
		if(current.getTitle().equalsIgnoreCase("KRA Opinion Board")){
			if (!generalHelper.loadPreferences("kra_opinion").equalsIgnoreCase("")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}

		if(current.getTitle().equalsIgnoreCase("Book Your Discussion Table")){
			// This row uses the same non-empty-string rule, keyed by "book_discussion_table".
			if (!generalHelper.loadPreferences("book_discussion_table").equalsIgnoreCase("")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}

		if(current.getTitle().equalsIgnoreCase("Leaderboard")){
			// Leaderboard is keyed by the "event_feedback" preference, not by a key named after
			// the row.
			if (!generalHelper.loadPreferences("event_feedback").equalsIgnoreCase("")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}

		if(current.getTitle().equalsIgnoreCase("Conference Agenda")){
			// The boolean "schedule" flag also controls the Agenda and Itinerary rows below, so
			// changing it shows or hides all three together.
			if (generalHelper.loadBoolPreferences("schedule")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}

		// Home has no preference check and is always shown with the visible margins.
		if (current.getTitle().equalsIgnoreCase("Home")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.relNavBar.setVisibility(View.VISIBLE);
			holder.relNavBar.setLayoutParams(params);
		}
		if (current.getTitle().equalsIgnoreCase("Agenda")) {
			if (generalHelper.loadBoolPreferences("schedule")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else {
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}

		if (current.getTitle().equalsIgnoreCase("Team Score")) {
			// The rows from here through Case Study all use the non-empty-string rule, each with
			// its own key: "total_score", "document", "programs", "logistics",
			// "media_and_marketing" and "case_study".
			if (!generalHelper.loadPreferences("total_score").equalsIgnoreCase("")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}
		if (current.getTitle().equalsIgnoreCase("Documents")) {
			if (!generalHelper.loadPreferences("document").equalsIgnoreCase("")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}

		}
		if (current.getTitle().equalsIgnoreCase("Other Programs")) {
			if (!generalHelper.loadPreferences("programs").equalsIgnoreCase("")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}
		if (current.getTitle().equalsIgnoreCase("Hotels")) {
			if (!generalHelper.loadPreferences("logistics").equalsIgnoreCase("")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}

		if (current.getTitle().equalsIgnoreCase("Media & Marketing partners")) {
			if (!generalHelper.loadPreferences("media_and_marketing").equalsIgnoreCase("")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}
		if (current.getTitle().equalsIgnoreCase("Case Study")) {
			if (!generalHelper.loadPreferences("case_study").equalsIgnoreCase("")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}
		if (current.getTitle().equalsIgnoreCase("Itinerary")) {
			if (generalHelper.loadBoolPreferences("schedule")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}
		if (current.getTitle().equalsIgnoreCase("Symposium Team")) {
			// Symposium Team is controlled by the boolean "commitee_member" preference.
			if (generalHelper.loadBoolPreferences("commitee_member")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}

		// This label, and several others further down, are set to GONE with zero vertical margin
		// no matter what the preferences hold.
		if (current.getTitle().equalsIgnoreCase("Edelweiss Q&A")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}

		if (current.getTitle().equalsIgnoreCase("Sponsorship Benefits")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}

		if (current.getTitle().equalsIgnoreCase("Business Card")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}
		if (current.getTitle().equalsIgnoreCase("Registration")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}

		if (current.getTitle().equalsIgnoreCase("Assistant")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}
		if (current.getTitle().equalsIgnoreCase("Who Should Attend")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}
		if (current.getTitle().equalsIgnoreCase("Sponsorship Opportunities")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}

		if (current.getTitle().equalsIgnoreCase("Speakers")) {
			// Speakers is shown only when the boolean "speakers" preference is true.
			if (generalHelper.loadBoolPreferences("speakers")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}

		// Attendees, like Home, is always visible.
		if (current.getTitle().equalsIgnoreCase("Attendees")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.relNavBar.setVisibility(View.VISIBLE);
			holder.relNavBar.setLayoutParams(params);
		}
		if (current.getTitle().equalsIgnoreCase("FAQ")) {
			// FAQ depends on the boolean "faq_show" preference.
			if (generalHelper.loadBoolPreferences("faq_show")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}
		// The arrow and sub-menu are reset before the Networking check because holders are
		// recycled. Without this reset, a holder last used for the Networking row would bring its
		// arrow and open sub-menu to whatever row it is bound to next. Only the Networking block
		// below turns them back on.
		holder.ivArrow.setVisibility(View.GONE);
		holder.lnrMenu.setVisibility(View.GONE);
		holder.ivArrow.setImageResource(R.drawable.down_icon);
		if (current.getTitle().equalsIgnoreCase("Networking")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.relNavBar.setVisibility(View.VISIBLE);
			holder.relNavBar.setLayoutParams(params);

			// The arrow is shown only on the Networking row. It signals the expandable sub-menu
			// inside the same row layout.
			holder.ivArrow.setVisibility(View.VISIBLE);

			// Networking row expands into a sub-menu
			if (isNetworkOpen){
				// With isNetworkOpen true, the sub-menu is shown and the arrow points up. With it
				// false, the sub-menu is hidden and the arrow points down.
				holder.lnrMenu.setVisibility(View.VISIBLE);
				holder.ivArrow.setImageResource(R.drawable.up_icon);
			}
			else{
				holder.lnrMenu.setVisibility(View.GONE);
				holder.ivArrow.setImageResource(R.drawable.down_icon);
			}
		}
		if (current.getTitle().equalsIgnoreCase("Supporters")) {
			// Supporters is controlled by the boolean "supporter" preference.
			if (generalHelper.loadBoolPreferences("supporter")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}

		}
		if (current.getTitle().equalsIgnoreCase("My Meetings")) {
			// My Meetings is controlled by the boolean "meeting_show" preference.
			if (generalHelper.loadBoolPreferences("meeting_show")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}

		// Live Polls, Polls, Tweetwall and NearBy are always hidden as rows. The sub-menu holds
		// separate NearBy and polls entries that dispatch their own fixed values below.
		if (current.getTitle().equalsIgnoreCase("Live Polls")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}
		if (current.getTitle().equalsIgnoreCase("Polls")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}
		if (current.getTitle().equalsIgnoreCase("Tweetwall")) {
			holder.title.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}
		if (current.getTitle().equalsIgnoreCase("NearBy")) {
			holder.title.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}

		if (current.getTitle().equalsIgnoreCase("Get Involved")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}
		if (current.getTitle().equalsIgnoreCase("Advertisement")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}
		if (current.getTitle().equalsIgnoreCase("Exhibitors")) {
			// Exhibitors depends on the boolean "exhibitors" preference, and Sponsors on the
			// boolean "sponsors" preference.
			if (generalHelper.loadBoolPreferences("exhibitors")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}
		if (current.getTitle().equalsIgnoreCase("Highlights")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}
		if (current.getTitle().equalsIgnoreCase("Sponsors")) {
			if (generalHelper.loadBoolPreferences("sponsors")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}
		if (current.getTitle().equalsIgnoreCase("Venue Map")) {
			// Venue Map is shown whenever the "event_map" preference is a non-empty string.
			if (!generalHelper.loadPreferences("event_map").equalsIgnoreCase("")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}
		if (current.getTitle().equalsIgnoreCase("Venue and City")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}
		if (current.getTitle().equalsIgnoreCase("Gallery")) {
			// Gallery is controlled by the boolean "gallery" preference.
			if (generalHelper.loadBoolPreferences("gallery")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}

		}
		if (current.getTitle().equalsIgnoreCase("Volunteer Space")) {
			// The value must equal "1", ignoring case, for the row to show. Any other value, such
			// as "true" or "0", hides it.
			if (generalHelper.loadPreferences(UtilityEventApp.IS_VOLUNTEER).equalsIgnoreCase("1")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}

		if (current.getTitle().equalsIgnoreCase("E-Papers")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}
		if (current.getTitle().equalsIgnoreCase("Awards")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}
		if (current.getTitle().equalsIgnoreCase("Contact Us")) {
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}

		if (current.getTitle().equalsIgnoreCase("Help and Info")) {
			// Help and Info uses the same exact "1" rule as the volunteer row, keyed by
			// "is_help_info".
			if (generalHelper.loadPreferences("is_help_info").equalsIgnoreCase("1")){
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(params);
			}else{
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(params1);
			}
		}

		// This label is always hidden, with the zero-margin params.
		if (current.getTitle().equalsIgnoreCase("Powered by Torritra")) {
			holder.title.setVisibility(View.GONE);
			holder.relNavBar.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.relNavBar.setLayoutParams(params1);
		}


		// This runs after the selected and unselected colouring, so the last row always gets the
		// event colour, overriding the earlier choice. With 30 items, position 29 is tinted even
		// when selected_item is 0.
		if (position == (data.size() - 1)) {
			holder.title.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
			holder.icon.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
		}
		// The listener captures position as it was when this bind ran. The listener is replaced on
		// every bind, so recycled holders never keep a stale handler.
		holder.relNavBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clicking Networking flips the static flag and calls notifyDataSetChanged, which
				// rebinds every row so the Networking row redraws with its sub-menu opened or
				// closed. That click never reaches onItemClicked. Every other row forwards the
				// clicked view and its bound position to the fragment.
				if (current.getTitle().equalsIgnoreCase("Networking")){
					if (isNetworkOpen)
						isNetworkOpen = false;
					else
						isNetworkOpen = true;
					notifyDataSetChanged();
				}
				else
					fragment.onItemClicked(v, position);
			}
		});
		// Each sub-menu entry passes its own constant, 51 through 55, instead of the position of
		// the row that holds it. onItemClicked therefore receives a distinct fixed value for each
		// entry.
		holder.tvNearBy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.onItemClicked(v, 51);
			}
		});
		holder.tvAttendees.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.onItemClicked(v, 52);
			}
		});
		holder.txMyAppointments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.onItemClicked(v, 53);
			}
		});

		holder.txPolls.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.onItemClicked(v, 54);
			}
		});

		holder.tvDiscussionForum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.onItemClicked(v, 55);
			}
		});
	}

	/**
	 * The count comes from icon, while binding also calls data.get at the same index. data must
	 * therefore be at least as long as icon, or binding throws IndexOutOfBoundsException.
	 */
	@Override
	public int getItemCount() {
		return icon.size();
	}

	/**
	 * Looks up the row's views once per inflated layout so binding does not repeat findViewById.
	 * Every row carries the five sub-menu views, but lnrMenu is shown only on the Networking row
	 * while isNetworkOpen is true.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView title;
		ImageView icon, ivArrow;
		RelativeLayout relNavBar;
		LinearLayout lnrMenu;
		TextView tvNearBy, tvAttendees, txMyAppointments, txPolls, tvDiscussionForum;

		public MyViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.title);
			icon = (ImageView) itemView.findViewById(R.id.ivIconNav);
			ivArrow = (ImageView) itemView.findViewById(R.id.ivArrow);
			relNavBar = (RelativeLayout) itemView.findViewById(R.id.relNavBar);
			lnrMenu = (LinearLayout) itemView.findViewById(R.id.lnrMenu);
			tvNearBy = (TextView) itemView.findViewById(R.id.tvNearBy);
			tvAttendees = (TextView) itemView.findViewById(R.id.tvAttendees);
			txMyAppointments = (TextView) itemView.findViewById(R.id.txMyAppointments);
			txPolls = (TextView) itemView.findViewById(R.id.txPolls);
            tvDiscussionForum = (TextView) itemView.findViewById(R.id.tvDiscussionForum);
		}

	}

	/**
	 * Converts density-independent pixels to whole pixels, rounding to nearest by adding 0.5
	 * before truncation. At density 1.5, 25dp gives 37.5 + 0.5 = 38 and 16dp gives 24.5 + 0.5 =
	 * 25.0, so 25. At density 2.0, 16dp gives 32.5, truncated to 32. Zero stays zero, since 0.5
	 * truncates to 0.
	 */
	private int convertDipToPixels(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (dipValue * metrics.density + 0.5f);
	}

}

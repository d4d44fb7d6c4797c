/*
 * Shows the committee member list, using the copy cached by DataBaseHelper and fetching from the
 * network when nothing is cached. onCreateView colours the action bar, shows an ActivityIndicator,
 * and posts a runnable 200 ms later on a main-thread Handler. The runnable either builds
 * CommiteeBeen items from the cached JSON or starts CommiteeAsync, whose result arrives in
 * chiefGuestInterface. When a cache exists and a connection is available, CommiteeAsyncOffline is
 * also started, with no callback. Releasing the back key returns HomeActivity to drawer item 0.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.CommiteeAdapter;
import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.quabelix.social.async.CommiteeAsync;
import com.quabelix.social.async.CommiteeAsyncOffline;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommiteeFragment extends Fragment {


	private LinearLayout linearNotDatachiefguest;
	private ListView lvChiefGuest;
	/**
	 * Source of the cached committee JSON read in the delayed runnable.
	 */
	private DataBaseHelper dataBaseHelper;
	private View viewNoConnection;
	private GeneralHelper generalHelper;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_event_chiefguest, container, false);
		setHasOptionsMenu(true);
		generalHelper = new GeneralHelper(getActivity());
		((HomeActivity) getActivity()).getSupportActionBar().show();
		dataBaseHelper = new DataBaseHelper(getActivity());
		((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

		lvChiefGuest = (ListView) rootView.findViewById(R.id.listViewChiefGuest);
		viewNoConnection = rootView.findViewById(R.id.viewNoConnection);
		linearNotDatachiefguest=(LinearLayout)rootView.findViewById(R.id.linearNotDatachiefguest);

		// Dismissed at the end of the runnable, before any CommiteeAsync started there completes,
		// so it covers only the cache read and parsing.
		final ActivityIndicator activityIndicator=new ActivityIndicator(getActivity());
		activityIndicator.show();
		// A Handler created here posts to the main thread's looper, so the runnable, including the
		// database read, runs on the UI thread once the 200 ms delay ends.
		final Handler handler=new Handler();
		Runnable runnable=new Runnable() {
			@Override
			public void run() {
				JSONObject jsonobject = dataBaseHelper.getCommitteMemberJSON();
				// With no cache, the online path starts the network fetch and the offline path
				// hides the list and shows the no-connection view. The no-data layout is shown
				// only later, by the callback.
				if (jsonobject == null) {
					if (InternetReachability.hasConnection(getActivity())) {
						lvChiefGuest.setVisibility(View.VISIBLE);
						viewNoConnection.setVisibility(View.GONE);
						new CommiteeAsync(getActivity(), chiefGuestInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						lvChiefGuest.setVisibility(View.GONE);
						viewNoConnection.setVisibility(View.VISIBLE);
					}
				} else {
					if (InternetReachability.hasConnection(getActivity())) {
						ArrayList<CommiteeBeen> arrayChiefGuestBeen = new ArrayList<>();
						try {
							// Each entry needs all seven keys. A missing key makes getString
							// throw, which ends the loop, and no adapter is set because setAdapter
							// comes after the loop.
							if (jsonobject.has("data")) {
								JSONArray jsonArray = jsonobject.getJSONArray("data");
								for (int i = 0; i < jsonArray.length(); i++) {
									CommiteeBeen objOffline = new CommiteeBeen();
									JSONObject jsonObjectCurrent = jsonArray.getJSONObject(i);
									objOffline.setCommittee_member_assigned_id(jsonObjectCurrent.getString("committee_member_assigned_id"));
									objOffline.setDescription(jsonObjectCurrent.getString("description"));
									objOffline.setTitle(jsonObjectCurrent.getString("title"));
									objOffline.setName(jsonObjectCurrent.getString("name"));
									objOffline.setLong_description(jsonObjectCurrent.getString("long_description"));
									objOffline.setCommittee_member_profile_img(jsonObjectCurrent.getString("committee_member_profile_img"));
									objOffline.setCategory_name(jsonObjectCurrent.getString("category_name"));
									arrayChiefGuestBeen.add(objOffline);
								}
							}
							// An empty "data" array leaves the list without a new adapter and does
							// not show the no-data layout.
							if (arrayChiefGuestBeen.size() != 0) {
								lvChiefGuest.setAdapter(new CommiteeAdapter(getActivity(), arrayChiefGuestBeen));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						lvChiefGuest.setVisibility(View.VISIBLE);
						viewNoConnection.setVisibility(View.GONE);
						// Started after the cached list is shown. It gets no callback, so its
						// result does not reach this list.
						new CommiteeAsyncOffline(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						// Offline with a cache, the list is shown from the cached data alone,
						// parsed the same way as in the online branch.
						lvChiefGuest.setVisibility(View.VISIBLE);
						viewNoConnection.setVisibility(View.GONE);
						ArrayList<CommiteeBeen> arrayChiefGuestBeen = new ArrayList<>();
						try {
							if (jsonobject.has("data")) {
								JSONArray jsonArray = jsonobject.getJSONArray("data");
								for (int i = 0; i < jsonArray.length(); i++) {
									CommiteeBeen objOffline = new CommiteeBeen();
									JSONObject jsonObjectCurrent = jsonArray.getJSONObject(i);
									objOffline.setCommittee_member_assigned_id(jsonObjectCurrent.getString("committee_member_assigned_id"));
									objOffline.setDescription(jsonObjectCurrent.getString("description"));
									objOffline.setTitle(jsonObjectCurrent.getString("title"));
									objOffline.setName(jsonObjectCurrent.getString("name"));
									objOffline.setLong_description(jsonObjectCurrent.getString("long_description"));
									objOffline.setCommittee_member_profile_img(jsonObjectCurrent.getString("committee_member_profile_img"));
									objOffline.setCategory_name(jsonObjectCurrent.getString("category_name"));
									arrayChiefGuestBeen.add(objOffline);
								}
							}
							if (arrayChiefGuestBeen.size() != 0) {
								lvChiefGuest.setAdapter(new CommiteeAdapter(getActivity(), arrayChiefGuestBeen));
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}
				activityIndicator.dismiss();
			}
		};
		handler.postDelayed(runnable, 200);

		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		rootView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Checking ACTION_UP makes the back key act once per press rather than on both
				// key-down and key-up. It then switches HomeActivity to drawer position 0 and
				// refreshes the drawer through the static FragmentDrawer.recyclerView so its rows
				// redraw.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					((HomeActivity)getActivity()).onDrawerItemSelected(null, 0);

					if (FragmentDrawer.recyclerView.getAdapter() != null) {
						FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
					}

					return true;
				}
				return false;
			}
		});

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater){
		// Leaves the action bar menu empty while this fragment is shown.
		menu.clear();
	}


	/**
	 * To get the data for ChiefGuest List.
	 **/

	private CommiteeAsync.ChiefGuestInterface chiefGuestInterface = new CommiteeAsync.ChiefGuestInterface() {
		// Receives the CommiteeAsync result. An empty list swaps the ListView for the no-data
		// layout; otherwise a new CommiteeAdapter replaces whatever the list showed.
		@Override
		public void cheifGuestMethod(ArrayList<CommiteeBeen> chiefGuestBeen) {

			if (chiefGuestBeen.size() != 0) {
				linearNotDatachiefguest.setVisibility(View.GONE);
				lvChiefGuest.setVisibility(View.VISIBLE);
				lvChiefGuest.setAdapter(new CommiteeAdapter(getActivity(), chiefGuestBeen));
			} else {
				linearNotDatachiefguest.setVisibility(View.VISIBLE);
				lvChiefGuest.setVisibility(View.GONE);

			}
			System.out.println(chiefGuestBeen.size());
		}
	};

}

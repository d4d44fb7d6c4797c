package com.zenbetra.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import java.util.ArrayList;
import java.util.List;

// Handles the click actions of the attendee floating menu: it resets the search and paging state,
// loads the matching attendee list or connection/people data, and shows the right views.
// Members used here that are declared elsewhere in the class:
//   private String getAttendeeRequest()
//   private String getAttendeeConnRequest()
//   private String getAttendeePeopleRequest()
//   public void setClickOff()
//   public class AttendeePeopleViewedOfflineAsync extends AsyncTask<Void, Void, String>
//   public class AttendeePeopleViewedAsync extends AsyncTask<Void, Void, String>
//   public class AttendeeConnectionAsyncOffline extends AsyncTask<Void, Void, String>
//   public class AttendeeConnectionAsync extends AsyncTask<Void, Void, String>
//   public class AttendeeListAsyncRecentOffline extends AsyncTask<Void, Void, String>
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    private LinearLayout linearAttendeeList, linearAttendeePeople,linearAttendeeConnection,linearAttendeeListRecent,linearNotData;
    private RecyclerView lvAttendeePeopleView;
    public static RecyclerView lvAttendeeListRecent;
    private FastScrollRecyclerView lvAttendeeAZ,lvAttendeeZA;
    private SearchView searchView;
    private UsaerLoginPreferenceUtil usearLoginPrefrenceUtil;
    private Context context;
    private DataBaseHelper dataBaseHelper;
    private GeneralHelper generalHelper;
    private AttendeePeopleViewedAsync asyncPeople;
    private AttendeeConnectionAsync asyncConnection;
    private AttendeePeopleViewedOfflineAsync asyncPeopleOffline;
    private AttendeeConnectionAsyncOffline asyncConnectionOffline;
    public static FloatingActionMenu float_menu_attendee;
    private LinearLayout linearSearch;
    private RelativeLayout relAttendee,linearAttendeeZA,linearAttendeeAZ;

    private RecyclerView lvAttendeeConnection;

    private View viewNoConnection;
    int lastPageBackground = -1;
    private ArrayList<String> pendingPageRequests;

    private CustomRecyclerAdapterAttendeeListConnection adapterAttendeeListConn;
    private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent;
    private CustomRecyclerViewAdapterAttendeeListAZ adapterAttendeeListAZ;
    private CustomRecyclerViewAdapterAttendeeListZA adapterAttendeeListZA;
    private CustomRecyclerViewAdapterAttendeeListPeople adapterAttendeeListPeople;

    private static int LAST_PAGE_RECENT_CALLED = 0;
    private static int LAST_PAGE_PEOPLE_CALLED = 0;
    private static int LAST_PAGE_CONN_CALLED = 0;

    private AttendeeListAsyncRecentOffline asyncRecentOffline;

    private boolean isLastPage = false;
    private boolean isFirst = true;
    int startID = 1;

    // Linear layout manager whose vertical scrolling can be switched off
    class CustomLinearLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // Returning false here stops both user drags and vertical scrollBy calls made through
            // this manager. setScrollEnabled(false) therefore freezes the list until it is turned
            // back on.
            return isScrollEnabled && super.canScrollVertically();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_recently_added:
                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                // These counters are static, so they are shared by every instance of this
                // fragment. All three are zeroed here, not only the one for this tab.
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;
                // The menu is closed before the list is swapped, so the overlay never stays open
                // over the new content.
                float_menu_attendee.close(true);
                searchView.setVisibility(View.VISIBLE);

                // Alpha is set back to fully opaque here, in case relAttendee was dimmed while the
                // menu was open.
                relAttendee.setAlpha(1);

                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                android.support.v4.widget.DrawerLayout drawer = HomeActivity.drawer;
                // The drawer is reached through the static HomeActivity.drawer, so it has to be
                // set before this click arrives. It is unlocked here so the side menu can be
                // swiped open again.
                drawer.setDrawerLockMode(android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED);

                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                // Only one list container is left visible per case, and every other container is
                // hidden explicitly. A container that is added later needs a GONE line in each
                // case.
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);

                // The first local page is read from the database starting at row startID, which is
                // 1 here, with a page size of 200. An empty result shows the no-data panel in
                // place of the list.
                List<AttendeeInfo> attendeeInfoCount1 = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID,200);
                if (attendeeInfoCount1.size() == 0) {
                    linearAttendeeListRecent.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.VISIBLE);
                    viewNoConnection.setVisibility(View.GONE);
                }
                else {
                    viewNoConnection.setVisibility(View.GONE);

                    adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeInfoCount1);
                    lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                    adapterAttendeeListRecent.isLoadingAdded = false;
                    // startID moves to one past the rows already shown. For example, 200 rows
                    // loaded makes the next local page start at 201. This assumes the new
                    // adapter's count equals the list it was given.
                    startID = adapterAttendeeListRecent.getItemCount() + 1;

                    if (InternetReachability.hasConnection(getActivity())) {
                        // Only one refresh task is allowed to run. A still-running one is
                        // cancelled before being replaced, so two responses cannot race to fill
                        // the same list. cancel(true) also interrupts its worker thread.
                        if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING)
                        {
                            asyncRecentOffline.cancel(true);
                        }

                        // The "attendee_last_page" preference is reset to "0" before the refresh
                        // starts, so the task begins from the first server page.
                        generalHelper.savePreferences("attendee_last_page", "0");
                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                        // The task runs on THREAD_POOL_EXECUTOR and not on the default serial
                        // executor. This keeps it from queueing behind other AsyncTasks in the
                        // app.
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }


                }

                // The queue of pending page requests and the background last-page marker are
                // reset. Otherwise requests from the previous tab could still be served into this
                // one.
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                // After setClickOff, scrolling is turned back on for all five lists. A list frozen
                // earlier stays frozen if one of these calls is left out.
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;

            case R.id.fb_people_viewed:
                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;
                float_menu_attendee.close(true);
                relAttendee.setAlpha(1);
                linearAttendeeAZ.setVisibility(View.GONE);

                searchView.setVisibility(View.VISIBLE);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                android.support.v4.widget.DrawerLayout drawer1 = HomeActivity.drawer;
                drawer1.setDrawerLockMode(android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);

                relAttendee.setAlpha(1);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.VISIBLE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;

                // People-viewed data is read from the database before any login or community
                // checks. The "attendee_last_page_people" preference is reset to "0" whether or
                // not the list is then shown.
                List<AttendeeInfo> attendeeInfoPeople = dataBaseHelper.getAttendeeInfoPeopleDataJSONByCount(startID,200);

                generalHelper.savePreferences("attendee_last_page_people", "0");
                if (attendeeInfoPeople.size() > 0) {
                    // Local people data is shown only when registration is complete and
                    // "user_community_exist" equals "1", ignoring case. Otherwise the cached rows
                    // stay hidden and a message is shown.
                    if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                        // loadPreferences is dereferenced directly. A null return for
                        // "user_community_exist" would throw NullPointerException here.
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            viewNoConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.GONE);

                            adapterAttendeeListPeople = new CustomRecyclerViewAdapterAttendeeListPeople(getActivity(), attendeeInfoPeople);
                            lvAttendeePeopleView.setAdapter(adapterAttendeeListPeople);
                            adapterAttendeeListPeople.isLoadingAdded = false;
                            startID = adapterAttendeeListPeople.getItemCount() + 1;

                            // With cached rows on screen, a background refresh runs only when
                            // online. Offline, the user simply sees the cached page.
                            if (InternetReachability.hasConnection(context)) {

                                if (asyncPeopleOffline != null && asyncPeopleOffline.getStatus() == AsyncTask.Status.RUNNING) {
                                    asyncPeopleOffline.cancel(true);
                                }

                                asyncPeopleOffline = new AttendeePeopleViewedOfflineAsync(context, getAttendeePeopleRequest());
                                asyncPeopleOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } else {
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        if (InternetReachability.hasConnection(getContext())) {
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            viewNoConnection.setVisibility(View.GONE);
                            Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                        } else {
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.GONE);
                            viewNoConnection.setVisibility(View.VISIBLE);
                            InternetReachability.showConnectionErrorMessage(getActivity());
                        }
                    }
                } else {

                    if (InternetReachability.hasConnection(getActivity())) {
                        if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {

                                if (InternetReachability.hasConnection(getActivity())) {
                                    // Here the online task runs with no local adapter set, so that
                                    // task has to create and attach the list itself.
                                    asyncPeople = new AttendeePeopleViewedAsync(context, getAttendeePeopleRequest());
                                    asyncPeople.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    linearAttendeePeople.setVisibility(View.GONE);
                                    viewNoConnection.setVisibility(View.VISIBLE);
                                    InternetReachability.showConnectionErrorMessage(getActivity());
                                }
                            } else {
                                linearAttendeePeople.setVisibility(View.GONE);
                                linearNotData.setVisibility(View.VISIBLE);
                                Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        linearAttendeePeople.setVisibility(View.GONE);
                        viewNoConnection.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());

                    }
                }

                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;

            case R.id.fb_connection:
                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;
                float_menu_attendee.close(true);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                android.support.v4.widget.DrawerLayout drawer2 = HomeActivity.drawer;
                drawer2.setDrawerLockMode(android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED);
                relAttendee.setAlpha(1);

                searchView.setVisibility(View.VISIBLE);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.VISIBLE);

                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                // The connection tab follows the same path as people-viewed: read the local page,
                // reset "attendee_last_page_connection" to "0", then gate display on registration
                // and community membership.
                List<AttendeeInfo> attendeeInfoCon = dataBaseHelper.getAttendeeInfoConnectionDataJSONByCount(startID,200);
                generalHelper.savePreferences("attendee_last_page_connection", "0");
                if (attendeeInfoCon.size() > 0) {
                    if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                            adapterAttendeeListConn = new CustomRecyclerAdapterAttendeeListConnection(getActivity(), attendeeInfoCon);
                            lvAttendeeConnection.setAdapter(adapterAttendeeListConn);
                            adapterAttendeeListConn.isLoadingAdded = false;
                            startID = adapterAttendeeListConn.getItemCount() + 1;

                            viewNoConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.GONE);
                            if (InternetReachability.hasConnection(context)) {

                                if (asyncConnectionOffline != null && asyncConnectionOffline.getStatus() == AsyncTask.Status.RUNNING) {
                                    asyncConnectionOffline.cancel(true);
                                }

                                asyncConnectionOffline = new AttendeeConnectionAsyncOffline(context, getAttendeeConnRequest());
                                asyncConnectionOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }

                        else {
                            linearAttendeeConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            viewNoConnection.setVisibility(View.GONE);
                            Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();

                        }

                    }

                    else {
                        if (InternetReachability.hasConnection(getContext())) {
                            linearAttendeeConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                            viewNoConnection.setVisibility(View.GONE);
                            Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                        } else {
                            linearAttendeeConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.GONE);
                            viewNoConnection.setVisibility(View.VISIBLE);
                            InternetReachability.showConnectionErrorMessage(getActivity());


                        }
                    }
                } else  {

                    if (InternetReachability.hasConnection(getActivity())) {

                        if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                if (InternetReachability.hasConnection(getActivity())) {
                                    // The connection task is started before viewNoConnection is
                                    // hidden. Both run on the UI thread, so this order has no
                                    // visible effect.
                                    asyncConnection = new AttendeeConnectionAsync(context, getAttendeeConnRequest());
                                    asyncConnection.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    viewNoConnection.setVisibility(View.GONE);
                                } else {
                                    linearAttendeeConnection.setVisibility(View.GONE);
                                    viewNoConnection.setVisibility(View.VISIBLE);
                                    InternetReachability.showConnectionErrorMessage(getActivity());
                                }
                            }
                            else {
                                linearAttendeeConnection.setVisibility(View.GONE);
                                linearNotData.setVisibility(View.VISIBLE);
                                viewNoConnection.setVisibility(View.GONE);
                                Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();

                            }
                        }
                        else {
                            // This not-registered branch hides viewNoConnection and shows the
                            // no-data panel. It uses the same layout as the "join the community"
                            // branch.
                            linearAttendeeConnection.setVisibility(View.GONE);
                            viewNoConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);

                            Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                        }
                    }

                    else {
                        linearAttendeeConnection.setVisibility(View.GONE);
                        viewNoConnection.setVisibility(View.VISIBLE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                }


                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;

            case R.id.fb_AZ:
                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;
                float_menu_attendee.close(true);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                android.support.v4.widget.DrawerLayout drawer3 = HomeActivity.drawer;
                drawer3.setDrawerLockMode(android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED);
                relAttendee.setAlpha(1);

                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.VISIBLE);

                searchView.setVisibility(View.VISIBLE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                // The A–Z tab loads the same database query as recently-added,
                // getAttendeeInfoDataJSONByCountNew. Any ordering comes from the A–Z adapter,
                // which is also given the list's layout manager.
                List<AttendeeInfo> attendeeInfoCount123 = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID,200);
                if (attendeeInfoCount123.size() == 0) {
                    linearAttendeeAZ.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.VISIBLE);
                    viewNoConnection.setVisibility(View.GONE);
                }
                else {
                    viewNoConnection.setVisibility(View.GONE);

                    adapterAttendeeListAZ = new CustomRecyclerViewAdapterAttendeeListAZ(getActivity(), attendeeInfoCount123,lvAttendeeAZ.getLayoutManager());
                    lvAttendeeAZ.setAdapter(adapterAttendeeListAZ);
                    adapterAttendeeListAZ.isLoadingAdded = false;
                    startID = adapterAttendeeListAZ.getItemCount() + 1;

                    // A–Z reuses asyncRecentOffline and the "attendee_last_page" preference.
                    // Switching between recent, A–Z and Z–A cancels the previous tab's refresh,
                    // because all three share this one task field.
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING)
                        {
                            asyncRecentOffline.cancel(true);
                        }

                        generalHelper.savePreferences("attendee_last_page", "0");
                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }


                }
                pendingPageRequests = new ArrayList<String>();
                lastPageBackground = -1;
                setClickOff();
                ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;

            case R.id.fb_ZA:
                searchView.setQuery("", false);
                searchView.setIconified(true);
                isFirst = true;
                startID = 1;
                isLastPage = false;
                LAST_PAGE_RECENT_CALLED = 0;
                LAST_PAGE_CONN_CALLED = 0;
                LAST_PAGE_PEOPLE_CALLED = 0;
                float_menu_attendee.close(true);
                ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
                android.support.v4.widget.DrawerLayout drawer4 = HomeActivity.drawer;
                drawer4.setDrawerLockMode(android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                relAttendee.setAlpha(1);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);

                searchView.setVisibility(View.VISIBLE);
                // Z–A reads the same rows as A–Z. The reversed order depends on the Z–A adapter,
                // which also receives lvAttendeeZA's layout manager.
                List<AttendeeInfo> attendeeInfoCount1234 = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID,200);
                 if (attendeeInfoCount1234.size() == 0) {
                    linearAttendeeZA.setVisibility(View.GONE);
                    linearNotData.setVisibility(View.VISIBLE);
                    viewNoConnection.setVisibility(View.GONE);
                }
                else {
                    viewNoConnection.setVisibility(View.GONE);

                    adapterAttendeeListZA = new CustomRecyclerViewAdapterAttendeeListZA(getActivity(), attendeeInfoCount1234,lvAttendeeZA.getLayoutManager());
                    lvAttendeeZA.setAdapter(adapterAttendeeListZA);
                    adapterAttendeeListZA.isLoadingAdded = false;
                    startID = adapterAttendeeListZA.getItemCount() + 1;

                    if (InternetReachability.hasConnection(getActivity())) {
                        if (asyncRecentOffline != null && asyncRecentOffline.getStatus() == AsyncTask.Status.RUNNING)
                        {
                            asyncRecentOffline.cancel(true);
                        }

                        generalHelper.savePreferences("attendee_last_page", "0");
                        asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
                        asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }


                }
                 pendingPageRequests = new ArrayList<String>();
                 lastPageBackground = -1;
                setClickOff();
                 ((CustomLinearLayoutManager) lvAttendeeConnection.getLayoutManager()).setScrollEnabled(true);
                 ((CustomLinearLayoutManager) lvAttendeePeopleView.getLayoutManager()).setScrollEnabled(true);
                 ((CustomLinearLayoutManager) lvAttendeeListRecent.getLayoutManager()).setScrollEnabled(true);
                 ((CustomLinearLayoutManager) lvAttendeeAZ.getLayoutManager()).setScrollEnabled(true);
                 ((CustomLinearLayoutManager) lvAttendeeZA.getLayoutManager()).setScrollEnabled(true);
                break;

            // Clearing the search always returns to the recently-added container, whichever tab
            // was active. It hides the search bar and drops focus, but leaves the query, the
            // paging state and the adapters untouched.
            case R.id.tvClearSearch:
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                linearSearch.setVisibility(View.GONE);
                // clearFocus takes focus away from the search field, so it no longer holds the
                // keyboard.
                searchView.clearFocus();
                break;
        }
    }
}

/*
 * Shows a list of vCard entries fetched from a web service for the logged-in user and the current
 * event, using request flag "2". When the fragment's view is created, it checks connectivity and
 * either starts a background task or shows the no-connection view. The task builds the request URL
 * on the calling thread while a progress indicator is shown, then downloads and parses the JSON in
 * the background into VCardModelInfo objects. Back on the main thread, it hides the indicator and
 * shows either the list through CustomVCardRequestingAdapter or the no-data view. The three view
 * fields are shared between the fragment and its inner task, which reads them after the download
 * finishes.
 */
package com.zenbetra.vcard;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VCardReceivedFragment extends Fragment {

    /**
     * Receives the adapter once entries arrive; it is assigned in onCreateView before the task
     * that reads it is created.
     */
    private RecyclerView recyclerViewVcard;
    /**
     * Becomes visible when the request finishes with no entries, which also covers a failed call,
     * a non-success status or an unparsable reply.
     */
    private LinearLayout linearNotDataVCard;
    /**
     * Made visible only when no connection is detected at view creation; the task hides it again
     * when it finishes.
     */
    private View viewNoConnection;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public VCardReceivedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the fragment_layout for this fragment layout
        View view = inflater.inflate(R.layout.fragment_layout_vcard, container, false);

        recyclerViewVcard = (RecyclerView) view.findViewById(R.id.recyclerViewVcard);
        // Without a layout manager the RecyclerView lays out no rows; this one gives a vertical
        // list.
        recyclerViewVcard.setLayoutManager(new LinearLayoutManager(getContext()));

        linearNotDataVCard = (LinearLayout) view.findViewById(R.id.linearNotDataVCard);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);

        // The check runs on every view creation, so a recreated view fetches the list again.
        if (InternetReachability.hasConnection(getContext())) {
            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            new VCardRequestingAsync(getContext()).executeOnExecutor(AsyncTask.
                    THREAD_POOL_EXECUTOR);
        } else {
            // Offline: the list and the no-data view are hidden so only the no-connection view
            // shows, and no request is made.
            recyclerViewVcard.setVisibility(View.GONE);
            linearNotDataVCard.setVisibility(View.GONE);
            viewNoConnection.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(getContext());
        }

        return view;
    }


    /**
     * The constructor runs on the creating thread (the main thread, from onCreateView),
     * doInBackground on a pool thread, and onPostExecute back on the main thread, which is the
     * only place the views are touched.
     */
    private class VCardRequestingAsync extends AsyncTask<String, String, String> {
        private Context context;
        private String url;
        private ActivityIndicator activityIndicator;
        /**
         * Starts empty so a failed or unsuccessful call still reaches onPostExecute with an empty
         * list; AsyncTask makes the background thread's writes visible to onPostExecute.
         */
        private ArrayList<VCardModelInfo> vCardModelInfos = new ArrayList<>();
        private GeneralHelper generalHelper;

        public VCardRequestingAsync(Context context) {
            this.context = context;

            generalHelper = new GeneralHelper(context);
            activityIndicator = new ActivityIndicator(context);
            // Shown before execution begins and dismissed in onPostExecute.
            activityIndicator.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                // The user id and event id come from saved preferences; the flag "2" is what
                // distinguishes this request from the one sent with "1".
                jsonObject.put("is_requested", "2");
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The JSON text is encoded and appended to the base URL, so for user 42 and event 7
            // the query carries the encoded form of a text such as
            // {"user_id":"42","is_requested":"2","event_id":"7"}.
            url = UtilityEventApp.URL_TO_GET_VCARDLIST + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(String... params) {

            // Blocking network call, kept here so it runs off the main thread.
            String result = GeneralHelper.callWS(url);
            System.out.println("Something with received tab ");
            // A null or empty reply skips parsing and leaves the initial empty list.
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The status is compared ignoring case, so "success" or "SUCCESS" also pass;
                    // any other msg, or none, leaves the list empty.
                    if (jsonObject.has("msg") && jsonObject.getString("msg").equalsIgnoreCase("Success")) {
                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // A fresh list is made only after the data array is found, so a
                            // missing or non-array data field keeps the initial empty list.
                            vCardModelInfos = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                VCardModelInfo vCardModelInfo = new VCardModelInfo();
                                JSONObject jsonData = jsonArray.getJSONObject(i);
                                // Each of the thirteen keys is copied as text when present and set
                                // to an empty string when absent.
                                if (jsonData.has("user_id")) {
                                    vCardModelInfo.setUser_id(jsonData.getString("user_id"));
                                } else {
                                    vCardModelInfo.setUser_id("");
                                }

                                if (jsonData.has("user_mongo_id")) {
                                    vCardModelInfo.setUser_mongo_id(jsonData.getString("user_mongo_id"));
                                } else {
                                    vCardModelInfo.setUser_mongo_id("");
                                }

                                if (jsonData.has("vcard_id")) {
                                    vCardModelInfo.setVcardId(jsonData.getString("vcard_id"));
                                } else {
                                    vCardModelInfo.setVcardId("");
                                }

                                if (jsonData.has("firstname")) {
                                    vCardModelInfo.setFirstName(jsonData.getString("firstname"));
                                } else {
                                    vCardModelInfo.setFirstName("");
                                }

                                if (jsonData.has("lastname")) {
                                    vCardModelInfo.setLastName(jsonData.getString("lastname"));
                                } else {
                                    vCardModelInfo.setLastName("");
                                }

                                if (jsonData.has("aboutme")) {
                                    vCardModelInfo.setAboutme(jsonData.getString("aboutme"));
                                } else {
                                    vCardModelInfo.setAboutme("");
                                }

                                if (jsonData.has("profile_img")) {
                                    vCardModelInfo.setProfileImage(jsonData.getString("profile_img"));
                                } else {
                                    vCardModelInfo.setProfileImage("");
                                }

                                if (jsonData.has("designation")) {
                                    vCardModelInfo.setDesignation(jsonData.getString("designation"));
                                } else {
                                    vCardModelInfo.setDesignation("");
                                }

                                if (jsonData.has("organization")) {
                                    vCardModelInfo.setOrganisation(jsonData.getString("organization"));
                                } else {
                                    vCardModelInfo.setOrganisation("");
                                }

                                if (jsonData.has("color")) {
                                    vCardModelInfo.setColor(jsonData.getString("color"));
                                } else {
                                    vCardModelInfo.setColor("");
                                }

                                if (jsonData.has("status")) {
                                    vCardModelInfo.setStatus(jsonData.getString("status"));
                                } else {
                                    vCardModelInfo.setStatus("");
                                }

                                if (jsonData.has("email")) {
                                    vCardModelInfo.setEmail(jsonData.getString("email"));
                                } else {
                                    vCardModelInfo.setEmail("");
                                }

                                if (jsonData.has("phone")) {
                                    vCardModelInfo.setPhone(jsonData.getString("phone"));
                                } else {
                                    vCardModelInfo.setPhone("");
                                }

                                vCardModelInfos.add(vCardModelInfo);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed entry ends parsing here; entries added before it stay in the
                    // list and are shown.
                    e.printStackTrace();
                }
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Checked first so dismiss is not called on an indicator that is no longer showing.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }

            if (vCardModelInfos != null) {
                // With at least one entry, the list becomes visible, both other views are hidden,
                // and a new adapter replaces any earlier one.
                if (!vCardModelInfos.isEmpty()) {
                    recyclerViewVcard.setVisibility(View.VISIBLE);
                    linearNotDataVCard.setVisibility(View.GONE);
                    viewNoConnection.setVisibility(View.GONE);

                    // The adapter gets the fragment's context and the same list object the task
                    // filled.
                    CustomVCardRequestingAdapter customVCardRequestingAdapter = new CustomVCardRequestingAdapter(getContext(),
                            vCardModelInfos);

                    recyclerViewVcard.setAdapter(customVCardRequestingAdapter);
                } else {
                    // An empty result, whether from no data or a failed call, shows only the
                    // no-data view.
                    recyclerViewVcard.setVisibility(View.GONE);
                    linearNotDataVCard.setVisibility(View.VISIBLE);
                    viewNoConnection.setVisibility(View.GONE);
                }
            }
        }
    }

}

/*
 * Lists vCard entries for the logged-in user and current event, fetched with request flag "1" and
 * shown through CustomVCardRequestedAdapter. onCreateView finds the list, no-data and
 * no-connection views, then either starts the fetch task or, without a connection, shows only the
 * no-connection view. The task's constructor shows a progress indicator and builds the URL,
 * doInBackground calls the service and fills the entry list, and onPostExecute dismisses the
 * indicator and chooses between the list and the no-data view. The view fields are set before the
 * task is created and are read by it when it completes.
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

public class VCardRequestedFragment extends Fragment {
    /**
     * Set in onCreateView before the task starts; the task gives it an adapter only when entries
     * were parsed.
     */
    private RecyclerView recyclerViewVcard;
    /**
     * Shown when the fetch finishes with an empty list, which includes failed calls and replies
     * without a success status.
     */
    private LinearLayout linearNotDataVCard;
    /**
     * Visible only after an offline check at view creation; a finished task hides it.
     */
    private View viewNoConnection;

    /**
     * Required public no-argument constructor so the framework can reinstantiate the fragment.
     */
    public VCardRequestedFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the fragment_layout for this fragment layout
        View view = inflater.inflate(R.layout.fragment_layout_vcard, container, false);

        recyclerViewVcard = (RecyclerView) view.findViewById(R.id.recyclerViewVcard);
        // Gives the RecyclerView a vertical list layout; without a layout manager no rows would be
        // drawn.
        recyclerViewVcard.setLayoutManager(new LinearLayoutManager(getContext()));

        linearNotDataVCard = (LinearLayout) view.findViewById(R.id.linearNotDataVCard);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);

        // Connectivity is checked each time the view is created, so every recreation triggers a
        // new fetch.
        if (InternetReachability.hasConnection(getContext())) {
            // Runs on the shared thread pool so it need not wait for other AsyncTasks queued on
            // the serial default executor.
            new VCardRequestedAsync(getContext()).executeOnExecutor(AsyncTask.
                    THREAD_POOL_EXECUTOR);
        } else {
            // Without a connection no task is started, and only the no-connection view stays
            // visible, alongside the error message.
            recyclerViewVcard.setVisibility(View.GONE);
            linearNotDataVCard.setVisibility(View.GONE);
            viewNoConnection.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(getContext());
        }

        return view;
    }

    /**
     * The constructor executes on the main thread before execution, doInBackground on a worker
     * thread, and onPostExecute again on the main thread, where view changes are allowed.
     */
    private class VCardRequestedAsync extends AsyncTask<String, String, String> {
        private Context context;
        private String url;
        private ActivityIndicator activityIndicator;
        /**
         * Initialised empty so that any path that never reaches the parsing loop still gives
         * onPostExecute an empty list.
         */
        private ArrayList<VCardModelInfo> vCardModelInfos = new ArrayList<>();
        private GeneralHelper generalHelper;

        public VCardRequestedAsync(Context context) {
            this.context = context;

            generalHelper = new GeneralHelper(context);
            activityIndicator = new ActivityIndicator(context);
            // The indicator stays up from task creation until onPostExecute.
            activityIndicator.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                // Flag "1" selects this list; the received fragment sends "2" with the same user
                // and event ids.
                jsonObject.put("is_requested", "1");
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Example: with user 42 and event 7, the encoded text of a JSON object such as
            // {"user_id":"42","is_requested":"1","event_id":"7"} is appended to the base URL.
            url = UtilityEventApp.URL_TO_GET_VCARDLIST + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(String... params) {

            // Network request made on the worker thread to keep the main thread responsive.
            String result = GeneralHelper.callWS(url);
            System.out.println("Something with requested tab ");
            // An empty or null reply leaves the list empty, which later shows the no-data view.
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Case-insensitive match on msg; "Success", "success" and "SUCCESS" all
                    // proceed to parsing.
                    if (jsonObject.has("msg") && jsonObject.getString("msg").equalsIgnoreCase("Success")) {
                        if (jsonObject.has("data")) {
                            // The list is replaced before the array is read, so a data field that
                            // is not an array still ends with an empty list.
                            vCardModelInfos = new ArrayList<>();

                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                VCardModelInfo vCardModelInfo = new VCardModelInfo();

                                JSONObject jsonData = jsonArray.getJSONObject(i);

                                // Every one of the thirteen fields falls back to an empty string
                                // when its key is missing from the entry.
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
                    // Any parse error stops the loop; entries added before it remain and will be
                    // displayed.
                    e.printStackTrace();
                }
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Guarded so dismiss runs only while the indicator is still showing.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }

            // With entries, the list is shown with a new adapter and both other views are hidden.
            if (!vCardModelInfos.isEmpty()) {
                recyclerViewVcard.setVisibility(View.VISIBLE);
                linearNotDataVCard.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);


                // Built with the fragment's current context and the list filled in doInBackground.
                CustomVCardRequestedAdapter customVCardRequestingAdapter = new CustomVCardRequestedAdapter(getContext(),
                        vCardModelInfos);

                recyclerViewVcard.setAdapter(customVCardRequestingAdapter);
            } else {
                // No entries: only the no-data view remains visible.
                recyclerViewVcard.setVisibility(View.GONE);
                linearNotDataVCard.setVisibility(View.VISIBLE);
                viewNoConnection.setVisibility(View.GONE);
            }
        }
    }
}

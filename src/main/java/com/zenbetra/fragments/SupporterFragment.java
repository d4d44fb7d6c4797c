/*
 * Shows the event's supporters from the cached JSON first, then from the "supporter_list" web
 * service. onCreateView colours the action bar, shows any cached list and, with a connection,
 * starts SupportersListAsync, which builds its request with getSupporterRequest, calls the service
 * off the main thread and, on a "Success" answer, stores it and redraws. showSupporters turns the
 * "data" array into SupportersInfo items through parseSupporter and chooses between the list and
 * the no-data view.
 */
package com.zenbetra.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.R;
import com.zenbetra.adapter.CustomAdapterPartnersList;
import com.zenbetra.social.been.SupportersInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event's supporters, like the sponsors screen: the list cached in the database is shown at
 * once, and with a connection the "supporter_list" web service is asked and its answer shown and
 * cached. A row opens SupportersDetail.
 */
public class SupporterFragment extends Fragment {

    /**
     * The request is a GET with the whole JSON body URL-encoded after "json=".
     */
    private static final String URL_FOR_SUPPORTER_LIST = UtilityEventApp.WS_URL + "supporter_list?json=";

    private static final String SUPPORTER_ID = "supporter_id";
    private static final String SUPPORTER_NAME = "supporter_name";
    private static final String SUPPORTER_EMAIL = "supporter_emailid";
    private static final String SUPPORTER_LOGO = "supporter_logo_img";
    private static final String SUPPORTER_DES = "supporter_description";
    private static final String SUPPORTER_WEBSITE = "supporter_website";
    private static final String SUPPORTER_FB = "supporter_fb";
    private static final String SUPPORTER_TWITTER = "supporter_twitter";
    private static final String SUPPORTER_BROCHURE = "supporter_brochure";

    private DataBaseHelper dataBaseHelper;
    private GeneralHelper generalHelper;
    private ListView listSupporters;
    private LinearLayout linearNotDataSupporter;
    private View viewNoConnection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_supporters, container, false);
        generalHelper = new GeneralHelper(getActivity());
        dataBaseHelper = new DataBaseHelper(getActivity());
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            // event_color must hold a colour Color.parseColor accepts, such as "#3F51B5";
            // otherwise parseColor throws.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        }
        listSupporters = (ListView) view.findViewById(R.id.listViewSupporters);
        linearNotDataSupporter = (LinearLayout) view.findViewById(R.id.linearNotDataSupporter);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);

        // The cached answer is shown before any network call, so the screen has content at once
        // when a copy exists.
        JSONObject supporterJSON = dataBaseHelper.getSupporterJsonData();
        if (supporterJSON != null)
            showSupporters(supporterJSON);
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            // The spinner is shown only when nothing is cached; with a cache the old list stays
            // visible while the refresh runs. THREAD_POOL_EXECUTOR lets the call run alongside
            // other AsyncTasks instead of waiting in the serial queue.
            new SupportersListAsync(getActivity(), supporterJSON == null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (supporterJSON == null) {
            viewNoConnection.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
        return view;
    }

    private String getSupporterRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            // For an event id of "12" the body is {"event_id":"12"}, which is then URL-encoded and
            // appended to the base URL.
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return URL_FOR_SUPPORTER_LIST + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    /**
     * Shows the supporters of a "data" array, or the no-data view when there are none.
     */
    private void showSupporters(JSONObject json) {
        List<SupportersInfo> supporters = new ArrayList<SupportersInfo>();
        try {
            // A missing "data" key is treated as an empty array, which leads to the no-data view.
            JSONArray jsonArray = json.has("data") ? json.getJSONArray("data") : new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++)
                supporters.add(parseSupporter(jsonArray.getJSONObject(i)));
        } catch (JSONException e) {
            // A bad entry stops the loop but keeps what was parsed: with three entries and a
            // broken third, the first two are shown.
            e.printStackTrace();
        }
        if (supporters.isEmpty()) {
            listSupporters.setVisibility(View.GONE);
            linearNotDataSupporter.setVisibility(View.VISIBLE);
        } else {
            listSupporters.setVisibility(View.VISIBLE);
            linearNotDataSupporter.setVisibility(View.GONE);
            // A new adapter is set on each call, so a refresh replaces the whole list rather than
            // merging with the cached one.
            listSupporters.setAdapter(new CustomAdapterPartnersList(getActivity(), supporters));
        }
    }

    private SupportersInfo parseSupporter(JSONObject jsonData) throws JSONException {
        SupportersInfo info = new SupportersInfo();
        info.setSupporterId(jsonData.optString(SUPPORTER_ID));
        info.setSupporter_name(jsonData.optString(SUPPORTER_NAME));
        info.setEmailId(jsonData.optString(SUPPORTER_EMAIL));
        info.setLogoImage(jsonData.optString(SUPPORTER_LOGO));
        info.setDescription(jsonData.optString(SUPPORTER_DES));
        info.setWebSite(jsonData.optString(SUPPORTER_WEBSITE));
        info.setFacebookWebSite(jsonData.optString(SUPPORTER_FB));
        info.setTwitterPublicProfile(jsonData.optString(SUPPORTER_TWITTER));
        String brochure = jsonData.optString(SUPPORTER_BROCHURE);
        // A JSON null comes out of optString as the text "null"; any casing of "null" becomes "",
        // so the brochure reads as absent.
        info.setSupporterBrochure(brochure.equalsIgnoreCase("null") ? "" : brochure);
        return info;
    }

    private class SupportersListAsync extends AsyncTask<Void, Void, String> {
        private String url;
        private ActivityIndicator activityIndicator;

        SupportersListAsync(Context context, boolean showProgress) {
            // The URL is built here, on the thread that creates the task, and the spinner is shown
            // before execution starts.
            url = getSupporterRequest();
            if (showProgress) {
                activityIndicator = new ActivityIndicator(context);
                activityIndicator.show();
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner is closed before any check, so it goes away also when the call fails or
            // the fragment has left.
            if (activityIndicator != null && activityIndicator.isShowing())
                activityIndicator.dismiss();
            // A failed call leaves whatever is shown, cached list or empty screen; isAdded keeps
            // the views from being touched after the fragment has gone.
            if (result == null || result.isEmpty() || !isAdded())
                return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                if ("Success".equals(jsonObject.optString("status"))) {
                    // The stored copy is cleared before the new answer is written and shown.
                    dataBaseHelper.deleteSupporterDataRecent();
                    dataBaseHelper.insertSupporterDataJson(jsonObject);
                    showSupporters(jsonObject);
                } else {
                    // Any other status hides the list and shows the no-data view, even if a cached
                    // list was on screen.
                    listSupporters.setVisibility(View.GONE);
                    linearNotDataSupporter.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

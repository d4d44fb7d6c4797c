/*
 * Fetches a notification list from the server for the saved event and user and shows it, with
 * separate panels for no connection and no data. onCreateView builds the request URL from saved
 * preferences and starts NotificationListAsync only when a connection exists. The callback then
 * shows either the adapter-backed list or the no-data panel. Nothing is cached, so each view
 * creation makes a fresh request.
 */
package com.torritra.social.message_and_notification;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welvemex.social.R;
import com.zenbetra.adapter.NotificationListAdapter;
import com.zenbetra.social.been.NotificationListInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.NotificationListAsync;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment2 extends Fragment {

    private ListView lvNotification;
    private Context context;
    private GeneralHelper generalHelper;
    private LinearLayout linearNoConnection, linLayNoDataFound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_fragment_2, container, false);
        context = getActivity();
        generalHelper = new GeneralHelper(context);
        lvNotification = (ListView) view.findViewById(R.id.lvNotification);
        linearNoConnection = (LinearLayout) view.findViewById(R.id.linearNoConnection);
        linLayNoDataFound = (LinearLayout) view.findViewById(R.id.linLayNoDataFound);
        if (InternetReachability.hasConnection(context)) {
            // The URL is built at this moment, so it carries whatever event, user and key are
            // saved right now.
            new NotificationListAsync(context, requestBody(), notificationListInterface).execute();
        } else {
            InternetReachability.showConnectionErrorMessage(context);
            // Offline, no request is made and only the no-connection panel is switched on.
            linearNoConnection.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Runs when the async task finishes; the first item's status stands for the whole reply.
     */
    private NotificationListAsync.NotificationListInterface notificationListInterface = new NotificationListAsync.NotificationListInterface() {

        @Override
        public void notificationList(ArrayList<NotificationListInfo> arrayNotifcation) {
            // An empty list (no usable reply) or a "fail" status, in any letter case, means no data.
            if (arrayNotifcation.isEmpty() || arrayNotifcation.get(0).getStatus().equalsIgnoreCase("fail")) {
                linLayNoDataFound.setVisibility(View.VISIBLE);
                lvNotification.setVisibility(View.GONE);
            } else {
                linLayNoDataFound.setVisibility(View.GONE);
                lvNotification.setVisibility(View.VISIBLE);
                lvNotification.setAdapter(new NotificationListAdapter(getActivity(), arrayNotifcation));
            }
        }
    };

    /**
     * Returns the full request URL, not just a body: the notification list endpoint followed by
     * the URI-encoded JSON of event_id, user_id and userKey read from preferences.
     */
    private String requestBody() {
        String requestBody = "";

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

            requestBody = jsonObject.toString();

        } catch (JSONException e) {
            // If a put fails, the body stays empty and the endpoint is still returned with that
            // empty body encoded.
            e.printStackTrace();
        }
        return UtilityEventApp.URL_NOTIFICATION_FESTIVAL_EVENT_LIST + GeneralHelper.uriEncoding(requestBody);
    }

}

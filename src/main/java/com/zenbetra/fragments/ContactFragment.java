/*
 * Shows a contact list in the hosting HomeActivity, preferring a JSON copy held in the local
 * database over a network fetch. When the database returns nothing, it fetches through
 * ContactListAsync if the device is online, or swaps the list for a no-connection view if not.
 * When cached JSON exists, it is parsed into ContactListBeen items and shown at once, and a second
 * fetch is started when online. That fetch reports to a callback that leaves the screen as it is.
 * The first callback uses lvContacts and linearNotDataContact, which onViewCreated assigns before
 * starting any fetch.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.ContactListAdapter;
import com.zenbetra.social.been.ContactListBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.quabelix.social.async.ContactListAsync;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactFragment extends Fragment {

    private ListView lvContacts;
    private GeneralHelper generalHelper;
    private ArrayList<ContactListBeen> contactListBeens;
    private DataBaseHelper dataBaseHelper;
    private View viewNoConnection;
    private View linearNotDataContact;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_contact_layout, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment adds no options-menu items of its own.
        setHasOptionsMenu(false);
        generalHelper = new GeneralHelper(getActivity());
        // Both helpers are built before the action bar is styled. The cast requires the host to be
        // a HomeActivity. Color.parseColor throws IllegalArgumentException if the stored
        // event_color string is not a colour it accepts.
        dataBaseHelper = new DataBaseHelper(getActivity());

        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        lvContacts = (ListView) view.findViewById(R.id.listViewContact);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        linearNotDataContact = view.findViewById(R.id.linearNotDataContact);
        // A null result means nothing is cached, so the screen depends on a network fetch; any
        // non-null object is parsed and shown straight away.
        JSONObject jsonObject = dataBaseHelper.getContactListJsonData();
        if (jsonObject == null) {
            if (InternetReachability.hasConnection(getActivity())) {
                lvContacts.setVisibility(View.VISIBLE);
                viewNoConnection.setVisibility(View.GONE);
                // THREAD_POOL_EXECUTOR lets the fetch run without waiting behind other AsyncTasks
                // queued on the default serial executor.
                new ContactListAsync(getActivity(), contactListInterface, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                // With no cache and no connection, an error message is shown and the no-connection
                // view replaces the list.
                InternetReachability.showConnectionErrorMessage(getActivity());
                lvContacts.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.VISIBLE);

            }
        } else {
            try {
                // The list is rebuilt from the cached JSON each time the view is created.
                contactListBeens = new ArrayList<>();
                // If the "data" key is missing, the list stays empty and no adapter is set.
                if (jsonObject.has("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonData = jsonArray.getJSONObject(i);
                        ContactListBeen contactListBeen = new ContactListBeen();
                        // Each field is optional, and a missing key leaves that bean field unset.
                        // For example, an entry holding only "name" and "phone" yields a bean with
                        // no email, purpose or address.
                        if (jsonData.has("name")) {
                            contactListBeen.setName(jsonData.getString("name"));
                        }
                        if (jsonData.has("phone")) {
                            contactListBeen.setPhone(jsonData.getString("phone"));
                        }
                        if (jsonData.has("email")) {
                            contactListBeen.setEmail(jsonData.getString("email"));
                        }
                        if (jsonData.has("purpose")) {
                            contactListBeen.setPurpose(jsonData.getString("purpose"));
                        }
                        if (jsonData.has("address")) {
                            contactListBeen.setAddress(jsonData.getString("address"));
                        }

                        contactListBeens.add(contactListBeen);
                    }
                }
                // On this cached path an empty list leaves the list view without an adapter, and
                // the no-data view is not shown.
                if (!contactListBeens.isEmpty()) {
                    lvContacts.setAdapter(new ContactListAdapter(getActivity(), contactListBeens));
                }
                // When online, the cached list is refreshed in the background, and the result goes
                // to contactListInterfaceOffline.
                if (InternetReachability.hasConnection(getActivity())) {
                    new ContactListAsync(getActivity(), contactListInterfaceOffline, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            } catch (JSONException e) {
                // A malformed entry stops parsing before the adapter is set, so even the entries
                // already parsed are not shown.
                e.printStackTrace();
            }
        }

    }

    /**
     * Receives the first fetch, made when nothing is cached. A non-empty list is shown. An empty
     * one hides the list and reveals the no-data view. The list passed in must be non-null, since
     * size() is called on it.
     */
    ContactListAsync.ContactListInterface contactListInterface = new ContactListAsync.ContactListInterface() {
        @Override
        public void contactListData(ArrayList<ContactListBeen> arrayList) {

            if (arrayList.size() != 0) {
                lvContacts.setAdapter(new ContactListAdapter(getActivity(), arrayList));
            } else {
                lvContacts.setVisibility(View.GONE);
                linearNotDataContact.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Receives the background refresh started on the cached path. Its body is empty, so the cached
     * list stays on screen unchanged.
     */
    ContactListAsync.ContactListInterface contactListInterfaceOffline = new ContactListAsync.ContactListInterface() {
        @Override
        public void contactListData(ArrayList<ContactListBeen> arrayList) {

        }
    };
}

/*
 * Shows a contact list, reading first from JSON cached in the local database and falling back to a
 * network load when nothing is cached. With no cache and a connection, ContactListAsync runs with
 * contactListInterface, which puts the result in the list. With no cache and no connection, the
 * list is hidden and a no-connection view is shown. With a cache, its "data" array is parsed into
 * ContactListBeen rows and shown. If online, a second ContactListAsync then runs with
 * contactListInterfaceOffline, whose callback leaves the shown rows unchanged.
 */
package com.welvemex.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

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

public class ContactActivity extends AppCompatActivity {

    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;
    private ListView lvContacts;
    /**
     * Filled only on the cached path; the network path hands its own list to the callback instead.
     */
    private ArrayList<ContactListBeen> contactListBeens;
    private View viewNoConnection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_contact_list);
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar() returns the toolbar set just above, which is why these calls come
        // after setSupportActionBar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // From Lollipop on, the window draws its own status bar background in colour 0, which is
        // fully transparent ARGB. The layout flags let content extend under that bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The up arrow only finishes this activity and does not start a parent screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        generalHelper = new GeneralHelper(this);
        dataBaseHelper = new DataBaseHelper(this);
        // The stored "event_color" preference must be a string that Color.parseColor accepts, such
        // as "#RRGGBB"; any other value throws here and stops onCreate.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        lvContacts = (ListView) findViewById(R.id.listViewContact);
        viewNoConnection = (View) findViewById(R.id.viewNoConnection);

        // A null result means nothing is cached, which selects the network-first branch; any
        // non-null object is treated as cached data.
        JSONObject jsonObject = dataBaseHelper.getContactListJsonData();
        if (jsonObject == null) {
            if (InternetReachability.hasConnection(ContactActivity.this)) {
                lvContacts.setVisibility(View.VISIBLE);
                viewNoConnection.setVisibility(View.GONE);
                ContactListAsync contactListAsync = new ContactListAsync(ContactActivity.this, contactListInterface, true);
                contactListAsync.execute();
            } else {
                InternetReachability.showConnectionErrorMessage(ContactActivity.this);
                lvContacts.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.VISIBLE);
            }
        } else {
            try {
                contactListBeens = new ArrayList<ContactListBeen>();
                // If the "data" key is missing, the list stays empty and no adapter is set.
                if (jsonObject.has("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonData = jsonArray.getJSONObject(i);
                        ContactListBeen contactListBeen = new ContactListBeen();
                        // Each field is set only when its key exists, so a partial entry still
                        // adds a row with the other fields left at their defaults.
                        if (jsonData.has("name"))
                            contactListBeen.setName(jsonData.getString("name"));
                        if (jsonData.has("phone"))
                            contactListBeen.setPhone(jsonData.getString("phone"));
                        if (jsonData.has("email"))
                            contactListBeen.setEmail(jsonData.getString("email"));
                        if (jsonData.has("purpose"))
                            contactListBeen.setPurpose(jsonData.getString("purpose"));
                        if (jsonData.has("address"))
                            contactListBeen.setAddress(jsonData.getString("address"));

                        contactListBeens.add(contactListBeen);
                    }
                }

                // An empty parse leaves the ListView without an adapter, and no empty-state view
                // is shown.
                if (!contactListBeens.isEmpty()) {
                    lvContacts.setAdapter(new ContactListAdapter(ContactActivity.this, contactListBeens));
                }

                // The refresh runs only when online; offline, the cached rows stay on screen and
                // no error message is shown.
                if (InternetReachability.hasConnection(ContactActivity.this)) {
                    ContactListAsync contactListAsync = new ContactListAsync(ContactActivity.this, contactListInterfaceOffline, false);
                    contactListAsync.execute();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the result of the network-first load when nothing was cached.
     */
    ContactListAsync.ContactListInterface contactListInterface = new ContactListAsync.ContactListInterface() {

        @Override
        public void contactListData(
                ArrayList<ContactListBeen> contactListBeens) {
           // A zero-size result leaves the list blank and the no-connection view hidden.
           if (contactListBeens.size() != 0) {
                ContactListAdapter contactListAdapter = new ContactListAdapter(
                        ContactActivity.this, contactListBeens);
                lvContacts.setAdapter(contactListAdapter);
            }
        }
    };

    /**
     * Receives the refresh that runs after cached rows were shown; its body does not touch the
     * list.
     */
    ContactListAsync.ContactListInterface contactListInterfaceOffline = new ContactListAsync.ContactListInterface() {

        @Override
        public void contactListData(
                ArrayList<ContactListBeen> contactListBeens) {

        }
    };
}

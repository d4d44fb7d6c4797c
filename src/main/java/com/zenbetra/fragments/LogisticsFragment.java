/*
 * Lists logistics entries from the stored "logistics" preference, a JSON object whose "logisticQ"
 * array gives the row titles and whose "logistic" array gives the matching links. Tapping a row
 * opens CaseStudyActivity with that row's "url" and "title". Titles and links are paired only by
 * index, so the entry at position i of one array must belong with position i of the other. When a
 * connection exists the fragment also starts SideBarDataAsync, whose callback here has an empty
 * body. Back returns the host to drawer item 0 and refreshes the drawer list.
 */
package com.zenbetra.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvemex.social.CaseStudyActivity;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.social.been.SideBarInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.quabelix.social.async.SideBarDataAsync;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : This class is use for the show the logistics list, each item opens its link
 **/
public class LogisticsFragment extends Fragment {

    private LinearLayout linearData;
    private LinearLayout[] getLinearData;
    private TextView[] textView;
    private View[] viewToSohow;

    /**
     * Row titles from logisticQ; the ArrayAdapter shows this list directly, so a click position
     * indexes it as is.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Links from logistic, read at the same position as the tapped title.
     */
    private ArrayList<String> arrayListLinks = new ArrayList<>();


    private GeneralHelper generalHelper;
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_case_tudy, container, false);
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(
                generalHelper.loadPreferences("event_color"))));
        System.out.println("Something with case study == " + generalHelper.loadPreferences("logistics"));
        linearData = (LinearLayout) view.findViewById(R.id.linearData);
        listView = (ListView) view.findViewById(R.id.listView);

        // Runs only when a connection exists, and its result goes to sideBarDataOffline.
        if (InternetReachability.hasConnection(getActivity())) {
            new SideBarDataAsync(getActivity(), sideBarDataOffline).execute();
        }

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back sends the host to drawer item 0 and refreshes the drawer adapter if it has
                // one; returning true stops the activity from handling the key itself.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });

        try {
            // The preference must hold JSON object text; if it does not, the JSONException is
            // caught below, and the list stays empty with no click listener attached.
            JSONObject jsonObject = new JSONObject(generalHelper.loadPreferences("logistics"));
            // Without a "logistic" key nothing is added and no adapter is set, but the click
            // listener below is still attached.
            if (jsonObject.has("logistic")) {

                // For example, {"logistic":["a","b"],"logisticQ":["A","B"]} gives rows A and B,
                // and tapping row 1 sends url b with title B.
                JSONArray jsonArray = jsonObject.getJSONArray("logistic");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // toString turns each element into text whatever its JSON type, so a number or
                    // nested object is stored as its JSON form.
                    arrayListLinks.add(jsonArray.get(i).toString());
                }


                // getJSONArray throws JSONException if "logisticQ" is missing, which ends parsing
                // after the links are already added and before any adapter is set.
                JSONArray jsonArrayQuestion = jsonObject.getJSONArray("logisticQ");
                for (int j = 0; j < jsonArrayQuestion.length(); j++) {
                    arrayList.add(jsonArrayQuestion.get(j).toString());
                }

                // simple_list_item_1 shows each title as one line of text.
                ArrayAdapter<String> myadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, arrayList);
                listView.setAdapter(myadapter);
            }


            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> l, View v, int position, long id) {

                    Intent next = new Intent(getActivity(), CaseStudyActivity.class);
                    // If logistic has fewer entries than logisticQ, tapping a later row throws
                    // IndexOutOfBoundsException here.
                    next.putExtra("url", arrayListLinks.get(position).toString());
                    next.putExtra("title", arrayList.get(position).toString());

                    startActivity(next);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any menu items already added so this screen shows none.
        menu.clear();
    }

    /**
     * Callback handed to SideBarDataAsync; its body is empty, so the SideBarInfo it receives is
     * dropped.
     */
    private SideBarDataAsync.SideBarData sideBarDataOffline = new SideBarDataAsync.SideBarData() {
        @Override
        public void getSideBarData(SideBarInfo sideBarInfo) {
        }
    };

}

/*
 * Lists program titles stored as JSON in the "programs" preference and opens CaseStudyActivity
 * with the matching link when a title is tapped. The "program" array supplies links and the
 * "programQ" array supplies titles, paired by index, so tapping row n opens link n. The screen
 * also colours the action bar from a stored event colour and clears the options menu. When online
 * it starts SideBarDataAsync, and it sends the back key to HomeActivity's drawer selection.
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

public class ProgramsFragment extends Fragment {

    private GeneralHelper generalHelper;
    private LinearLayout linearData;
    private LinearLayout[] getLinearData;
    private TextView[] textView;
    private View[] viewToSohow;
    private ListView listView;

    /**
     * Titles shown in the list. The entry at each index pairs with the link at the same index in
     * arrayListLinks.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayList<String> arrayListLinks = new ArrayList<>();

    private SideBarDataAsync.SideBarData sideBarDataOffline = new SideBarDataAsync.SideBarData() {
        @Override
        public void getSideBarData(SideBarInfo sideBarInfo) {
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_case_tudy, container, false);
        setHasOptionsMenu(true);

        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));


        System.out.println("Something with case study == " + generalHelper.loadPreferences("programs"));

        linearData = (LinearLayout) view.findViewById(R.id.linearData);
        listView = (ListView) view.findViewById(R.id.listView);

        if (InternetReachability.hasConnection(getActivity()))
            new SideBarDataAsync(getActivity(), sideBarDataOffline).execute();

        // Focus is requested so that the root view receives the back key as soon as it is shown.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Every back-key event, down and up alike, is consumed here and handed to
                // HomeActivity as a drawer selection with position 0.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // The drawer's adapter is refreshed only when one is set, so its rows redraw
                    // after the selection.
                    if (FragmentDrawer.recyclerView.getAdapter() != null)
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    return true;
                } else
                    return false;
            }
        });

        try {
            // If the preference is not valid JSON, the exception is caught and printed; the list
            // stays empty and no click listener is set.
            JSONObject jsonObject = new JSONObject(generalHelper.loadPreferences("programs"));
            if (jsonObject.has("program")) {

                JSONArray jsonArray = jsonObject.getJSONArray("program");
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayListLinks.add(jsonArray.get(i).toString());
                }

                // "programQ" is read only when "program" exists. If it is missing, the exception
                // comes after the links are filled, and the adapter and click listener are
                // skipped.
                jsonArray = jsonObject.getJSONArray("programQ");
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(jsonArray.get(i).toString());
                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, arrayList);
                listView.setAdapter(arrayAdapter);
            }

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(getActivity(), CaseStudyActivity.class);
                    // The position comes from the title list, so both arrays must have the same
                    // length and order for every tap to find a link.
                    intent.putExtra("url", arrayListLinks.get(position).toString());
                    intent.putExtra("title", arrayList.get(position).toString());
                    startActivity(intent);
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
        // Clearing the menu leaves this screen with no action items, even those the activity
        // added.
        menu.clear();
    }
}

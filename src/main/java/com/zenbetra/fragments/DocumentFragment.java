/*
 * Lists document titles read from the stored "document" preference and opens the matching link in
 * CaseStudyActivity when a title is tapped. The preference holds a JSON object: its "document"
 * array supplies links and its "documentQ" array supplies titles, and the two lists are paired by
 * index. The root view takes focus so that the back key sends the host back to drawer item 0. A
 * sidebar fetch is started when online, with a callback whose body is empty.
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

public class DocumentFragment extends Fragment {
    private LinearLayout[] getLinearData;
    private LinearLayout linearData;
    private View[] viewToSohow;
    private TextView[] textView;
    private ListView listView;
    private GeneralHelper generalHelper;
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayList<String> arrayListLinks = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_case_tudy, container, false);
        // Turning the options menu on makes onCreateOptionsMenu run, and that method clears the
        // menu.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        System.out.println("Something with case study == " + generalHelper.loadPreferences("document"));

        linearData = (LinearLayout) view.findViewById(R.id.linearData);
        listView = (ListView) view.findViewById(R.id.listView);

        // The sidebar fetch result goes to sideBarDataOffline, which does nothing with it.
        if (InternetReachability.hasConnection(getActivity())) {
            new SideBarDataAsync(getActivity(), sideBarDataOffline).execute();
        }

        // The root view must hold focus, or its key listener never receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key action is not checked, so both the down and the up event of one back
                // press match. Each one selects drawer item 0 and consumes the event.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // FragmentDrawer.recyclerView is static, and its adapter may not be set yet,
                    // hence the null check.
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });
        try {
            // If the preference is not valid JSON, a JSONException skips everything below, so no
            // titles are listed and no click listener is set.
            JSONObject jsonObject = new JSONObject(generalHelper.loadPreferences("document"));
            // Without a "document" key the list stays empty, but the click listener below is still
            // attached.
            if(jsonObject.has("document")) {

                JSONArray jsonArray = jsonObject.getJSONArray("document");
                for(int i=0;i<jsonArray.length();i++) {

                    // Each link is stored as the string form of its array element.
                    arrayListLinks.add(jsonArray.get(i).toString());
                }
                // getJSONArray throws if "documentQ" is missing. The links already collected stay,
                // but no adapter is set.
                JSONArray jsonQuestionArray = jsonObject.getJSONArray("documentQ");
                for(int j=0;j<jsonQuestionArray.length();j++) {

                    arrayList.add(jsonQuestionArray.get(j).toString());
                }

                // Titles are shown one per row with the platform's simple single-line item layout.
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, arrayList);
                listView.setAdapter(arrayAdapter);

            }

           listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                   // The row position indexes both lists, so the links list needs at least as many
                   // entries as titles. Tapping the third row, for example, sends
                   // arrayListLinks.get(2) as "url" and arrayList.get(2) as "title".
                   Intent intent = new Intent(getActivity(),CaseStudyActivity.class);
                      intent.putExtra("url",arrayListLinks.get(position).toString());
                   intent.putExtra("title",arrayList.get(position).toString());
                   startActivity(intent);
               }
           });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Callback for the sidebar fetch; its empty body leaves the screen unchanged.
     */
    private SideBarDataAsync.SideBarData sideBarDataOffline = new SideBarDataAsync.SideBarData() {
        @Override
        public void getSideBarData(SideBarInfo sideBarInfo) {

        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu removes any items the activity or earlier fragments added while this
        // fragment is shown.
        menu.clear();
    }
}

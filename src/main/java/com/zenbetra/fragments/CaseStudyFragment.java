/*
 * Shows a list of case study titles read from the stored "case_study" preference and opens
 * CaseStudyActivity with the matching link when a row is tapped. onCreateView colours the
 * HomeActivity action bar from the "event_color" preference and starts SideBarDataAsync when a
 * connection exists. It then parses the JSON into two parallel lists, titles from "caseStudyQ" and
 * links from "caseStudy", matched by index. A back-key listener on the root view asks for
 * confirmation before finishing the activity, and onCreateOptionsMenu empties the action bar menu.
 */
package com.zenbetra.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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

public class CaseStudyFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_case_tudy, container, false);
        // Needed so the framework calls onCreateOptionsMenu, which then clears the menu.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        System.out.println("Something with case study == "+generalHelper.loadPreferences("case_study"));
        linearData = (LinearLayout) rootView.findViewById(R.id.linearData);
        listView = (ListView) rootView.findViewById(R.id.listView);
        if (InternetReachability.hasConnection(getActivity())) {
            // The callback passed in has an empty body, so the task's result does not change this
            // screen.
            new SideBarDataAsync(getActivity(), sideBarDataOffline).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // The root view must be focusable in touch mode and hold focus for its key listener to
        // receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key code is checked, not the key action. Returning true consumes the
                // back key so the fragment manager does not handle it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle
                    );
                    //set title
                    builder.setTitle("Confirmation");

                    //set message
                    builder.setMessage("Are you sure you want to exit");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // OK finishes the whole hosting activity; Cancel only closes the
                            // dialog.
                            getActivity().finish();
                        }
                    });

                    //set negative button
                    builder.setNegativeButton("Cancel", null);

                    //create alert dialog
                    AlertDialog alertDiaog = builder.create();

                    //show alert dialog
                    alertDiaog.show();
                    return true;

                } else {
                    return false;
                }
            }
        });
        try {
            JSONObject jsonObject = new JSONObject(generalHelper.loadPreferences("case_study"));
            // Without a "caseStudy" key, no adapter is set and the list stays empty. If that key
            // exists but "caseStudyQ" is missing, getJSONArray throws and the catch below also
            // skips the click listener.
            if(jsonObject.has("caseStudy")){
                JSONArray jArray=jsonObject.getJSONArray("caseStudy");
                for(int i=0;i<jArray.length();i++){
                    // Position i in arrayListLinks must line up with position i in arrayList,
                    // because the click handler looks up the link by the tapped row's position.
                    arrayListLinks.add(jArray.get(i).toString());
                }

                JSONArray jArray1=jsonObject.getJSONArray("caseStudyQ");
                for(int i=0;i<jArray1.length();i++){
                    arrayList.add(jArray1.get(i).toString());
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_1, arrayList);

                listView.setAdapter(adapter);
            }

            // Any JSONException above, including a preference value that is not valid JSON, skips
            // this registration.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent(getActivity(),CaseStudyActivity.class);
                    // The link is looked up by row position, so the "caseStudy" array needs at
                    // least as many entries as "caseStudyQ"; otherwise get throws
                    // IndexOutOfBoundsException.
                    intent.putExtra("url",(arrayListLinks.get(position).toString()));
                    startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items the activity added, leaving the action bar menu empty while this
        // fragment is shown.
        menu.clear();
    }


    private LinearLayout linearData;
    private GeneralHelper generalHelper;
    /**
     * Titles shown in the list, one per row.
     */
    private ArrayList<String> arrayList=new ArrayList<>();
    /**
     * Link strings sent as the "url" extra, indexed like arrayList.
     */
    private ArrayList<String> arrayListLinks=new ArrayList<>();
    private TextView[] textView;
    private View[] viewToSohow;
    private LinearLayout[] getLinearData;
    private ListView listView;
    private SideBarDataAsync.SideBarData sideBarDataOffline = new SideBarDataAsync.SideBarData() {
        @Override
        public void getSideBarData(SideBarInfo sideBarInfo) {
        }
    };

}

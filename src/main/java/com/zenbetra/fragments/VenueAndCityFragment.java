/*
 * Shows three title and description sections in the Roboto typeface, each with a MORE/LESS label
 * coloured from the stored "event_color". Tapping a label switches its description between
 * lineCount lines and no line limit, judged by the description's current maxLines. The back key
 * opens a confirmation dialog whose OK finishes the hosting activity, and the options menu is
 * replaced with menu_home_shrm.
 */
package com.zenbetra.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

/**
 * A simple {@link Fragment} subclass.
 */
public class VenueAndCityFragment extends Fragment {
    private GeneralHelper generalHelper;
    private Typeface typeFace;
    private TextView tvDescription1, tvDescription2, tvDescription3;
    private TextView tvMore1, tvMore2, tvMore3;
    private TextView tvTitle1, tvTitle2, tvTitle3;
    /**
     * Collapsed height of each description; the three toggles compare against it and set it back
     * when collapsing.
     */
    int lineCount = 4;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_venue_city, container, false);
        setHasOptionsMenu(true);
        
        /****************************************************************************** */
        // initialize the generalhelper and all the text view from xml file.
        // set the TextColor according to the event and set typeFace.
        // set up the typeFace from generalHelper values
        /****************************************************************************** */
        generalHelper = new GeneralHelper(getActivity());
        // One typeface shared by all nine text views and set again on each label after its text
        // changes.
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        
        tvMore1 = (TextView) view.findViewById(R.id.tvMore);
        tvMore2 = (TextView) view.findViewById(R.id.tvMore2);
        tvMore3 = (TextView) view.findViewById(R.id.tvMore3);
        tvDescription1 = (TextView) view.findViewById(R.id.tvDescription);
        tvDescription2 = (TextView) view.findViewById(R.id.tvDescription2);
        tvDescription3 = (TextView) view.findViewById(R.id.tvDescription3);
        tvTitle1 = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle2 = (TextView) view.findViewById(R.id.tvTitle2);
        tvTitle3 = (TextView) view.findViewById(R.id.tvTitle3);
        
        // Color.parseColor throws IllegalArgumentException when the stored string is not a colour
        // it accepts, as the action bar call above does too.
        tvMore1.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        tvMore2.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        tvMore3.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        
        tvMore1.setTypeface(typeFace);
        tvMore2.setTypeface(typeFace);
        tvMore3.setTypeface(typeFace);
        
        tvTitle1.setTypeface(typeFace);
        tvTitle2.setTypeface(typeFace);
        tvTitle3.setTypeface(typeFace);
        
        
        
        tvDescription1.setTypeface(typeFace);
        tvDescription2.setTypeface(typeFace);
        tvDescription3.setTypeface(typeFace);
        
        // Lets the root view take focus in touch mode so its key listener can receive the back
        // key.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the back key and asks for confirmation; the activity is finished only
                // on OK.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            getActivity().finish();
                        }
                    });
                    // A null listener means Cancel just closes the dialog and leaves the screen as
                    // it is.
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    return true;
                }
                return false;
            }
        });
        
        tvMore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read from maxLines, not the label text. Example with lineCount 4:
                // maxLines 4 is not above 4, so the tap expands to Integer.MAX_VALUE and shows
                // LESS; the next tap sees MAX_VALUE above 4, collapses to 4 and shows MORE. The
                // first tap expands whenever the layout's limit is at most 4.
                if(tvDescription1.getMaxLines()> lineCount){
                    tvDescription1.setMaxLines(lineCount);
                    tvMore1.setText("MORE");
                    tvMore1.setTypeface(typeFace);
                } else {
                    tvDescription1.setMaxLines(Integer.MAX_VALUE);
                    tvMore1.setText("LESS");
                    // Expanding also makes the label and description focusable in touch mode;
                    // collapsing leaves that setting unchanged.
                    tvMore1.setFocusableInTouchMode(true);
                    tvDescription1.setFocusableInTouchMode(true);
                    tvMore1.setTypeface(typeFace);
                }
            }
        });
        // Same toggle as the first section, for the second title, description and label.
        tvMore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tvDescription2.getMaxLines()> lineCount){
                    tvDescription2.setMaxLines(lineCount);
                    tvMore2.setText("MORE");
                    tvMore2.setTypeface(typeFace);
                } else {
                    tvDescription2.setMaxLines(Integer.MAX_VALUE);
                    tvMore2.setText("LESS");
                    tvMore2.setFocusableInTouchMode(true);
                    tvDescription2.setFocusableInTouchMode(true);
                    tvMore2.setTypeface(typeFace);
                }
            }
        });
        // Same toggle again, for the third section.
        tvMore3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tvDescription3.getMaxLines()> lineCount){
                    tvDescription3.setMaxLines(lineCount);
                    tvMore3.setText("MORE");
                    tvMore3.setTypeface(typeFace);
                } else {
                    tvDescription3.setMaxLines(Integer.MAX_VALUE);
                    tvMore3.setText("LESS");
                    tvMore3.setFocusableInTouchMode(true);
                    tvDescription3.setFocusableInTouchMode(true);
                    tvMore3.setTypeface(typeFace);
                }
            }
        });
        
        return view;
    }
    
   
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        // Clears first so only the items of menu_home_shrm are shown while this fragment is
        // active.
        getActivity().getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
    }

}

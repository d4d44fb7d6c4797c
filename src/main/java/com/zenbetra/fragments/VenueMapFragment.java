/*
 * Shows the venue map image whose URL is stored under "event_map", or a no-data layout when that
 * value is empty. When online it also starts SideBarDataAsync with a callback that ignores the
 * result. The action bar takes the stored event colour if it parses, the back key returns to
 * drawer item 0 and the options menu is cleared.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.SideBarInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.imageloader.ImageLoader;
import com.quabelix.social.async.SideBarDataAsync;

/**
 * A simple {@link Fragment} subclass.
 */
public class VenueMapFragment extends Fragment {
    
    private ImageLoader imageLoader;
    private GeneralHelper generalHelper;
    private LinearLayout linearNotDataBookmark;
    private ProgressBar progressBarHorizontal;
    private ImageView ivVenueMap;
    
    /******************************/
    //callback for the sidebar data; the result is not used here
    /******************************/
    private SideBarDataAsync.SideBarData sideBarDataOffline = new SideBarDataAsync.SideBarData() {
        @Override
        public void getSideBarData(SideBarInfo alSideBarData) {
        }
    };
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        
        /******************************/
        //checking the internet connection and if it is there then getting the sidebar data from api
        /******************************/
        if (InternetReachability.hasConnection(getActivity())) {
            // Started on each view creation while online; nothing here waits for it or depends on
            // its result.
            new SideBarDataAsync(getActivity(), sideBarDataOffline).execute();
        }
        
        // Both helpers must exist before the colour and map preferences are read below.
        generalHelper = new GeneralHelper(getActivity());
        imageLoader = new ImageLoader(getActivity());
        try {
            ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        } catch (RuntimeException e) {
            // keep the default action bar colour when the stored value is not a valid colour
        }
        View view = inflater.inflate(R.layout.fragment_event_venue_map, container, false);
        view.setFocusableInTouchMode(true);
        // Focus on the root view lets its key listener receive the back key.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same handling as the other drawer screens: only ACTION_UP, switch to item 0,
                // update the drawer highlight, and consume the event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });
        
        ivVenueMap = (ImageView) view.findViewById(R.id.ivVenueMap);
        linearNotDataBookmark = (LinearLayout) view.findViewById(R.id.linearNotDataBookmark);
        progressBarHorizontal = (ProgressBar) view.findViewById(R.id.progressBarHorizontal);
        // The bar is hidden below only when a map URL exists; in the empty case it stays visible
        // next to the no-data layout.
        progressBarHorizontal.setIndeterminate(true);
        progressBarHorizontal.setVisibility(View.VISIBLE);
        
        /***********************************************/
        //checking the venue map in preferences and accordingly we are displaying the data or not
        /**********************************************/
        if (generalHelper.loadPreferences("event_map").equalsIgnoreCase("")) {
            ivVenueMap.setVisibility(View.GONE);
            linearNotDataBookmark.setVisibility(View.VISIBLE);
        } else {
            String venue_map = generalHelper.loadPreferences("event_map");
            // ImageLoader receives the stored URL, the target image view and
            // R.drawable.above_shadow; the other arguments are passed as they stand.
            imageLoader.DisplayImage(venue_map, ivVenueMap, false, new ProgressBar(getActivity()), false, R.drawable.above_shadow);
            linearNotDataBookmark.setVisibility(View.GONE);
            progressBarHorizontal.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        // Clears the menu without calling super, so this screen shows no option items.
        menu.clear();
    }
    
}

/*
 * Shows an event gallery as a two-column grid of thumbnails that the user switches between images
 * and videos with two bottom buttons. Each mode starts a background load. Its listener fills the
 * tab strip with one tab per group and binds the selected group's comma-separated thumbnail list
 * to the grid, and choosing a tab rebinds the grid from the same list. The isImage flag is the
 * shared state: the buttons set it before loading, the listeners drop results meant for the other
 * mode, and tab and item clicks read it to pick which list to index. The back key sends the home
 * activity to drawer item 0.
 */
package com.zenbetra.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welvemex.social.GalleryImagesActivity;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.GalleryImagesListAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.been.GalleryVideoListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.GalleryImagesListAsync;
import com.quabelix.social.async.GalleryVideoListAsync;

import java.util.ArrayList;

public class GalleryFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private Button btnImages, btnVideos;
    /**
     * Groups from the last accepted image load, stored in the order the tabs were added, so a tab
     * position is also an index into this list. It stays null until the first image result
     * arrives.
     */
    public ArrayList<GalleryImageListBean> mGalleryImageListArray;
    /**
     * Groups from the last accepted video load, indexed by tab position the same way as the image
     * list.
     */
    private ArrayList<GalleryVideoListBean> mGalleryVideoListArray;
    private GeneralHelper generalHelper;
    private Typeface typeFace;
    /**
     * True while image mode is active. It starts true so that the load fired from onCreateView
     * matches the image listener's check.
     */
    private boolean isImage = true;
    private TabLayout tabs;
    private View relLayGallery;
    private View viewNoConnection;
    private View linearNoData, linearNoDataVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        // Needed so that onCreateOptionsMenu is called for this fragment and can clear the menu.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        viewNoConnection = (View) view.findViewById(R.id.viewNoConnection);
        linearNoData = (View) view.findViewById(R.id.linearNoData);
        linearNoDataVideo = (View) view.findViewById(R.id.linearNoDataVideo);
        relLayGallery = (View) view.findViewById(R.id.relLayGallery);

        btnImages = (Button) view.findViewById(R.id.btnImages);
        btnVideos = (Button) view.findViewById(R.id.btnVideos);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The grid stays hidden until a load listener has data to bind. This avoids an empty grid
        // during the first request.
        recyclerView.setVisibility(View.GONE);
        tabs = (TabLayout) view.findViewById(R.id.tabs);
        tabs.setSelectedTabIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        GridLayoutManager mLayoutManager;
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // The root view must be focusable and focused for the OnKeyListener below to receive the
        // back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP means one press triggers the handler once, not once for
                // the down event and again for the up event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // Records drawer item 0 as selected in the shared static and then refreshes
                    // the drawer list so its highlight matches the fragment just shown.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    // Returning true consumes the key, so the activity's own back handling does
                    // not also run.
                    return true;
                } else
                    return false;
            }
        });
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Uses the selected tab position as an index into the current mode's list and
                // splits that group's string on commas, so "a.jpg,b.jpg" becomes two grid cells.
                // addTab selects the first tab added and fires this callback. The listeners assign
                // the list field before adding tabs, so the index is valid by then.
                if (isImage)
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryImageListArray.get(tabs.getSelectedTabPosition()).getGalleryPicture().split(","), true));
                else
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoImg().split(","), false));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        btnImages.setTypeface(typeFace);
        btnVideos.setTypeface(typeFace);
        btnImages.setOnClickListener(this);
        btnVideos.setOnClickListener(this);
        // Sets the initial look for image mode: the active button gets the selected background
        // with the unselected colour as its text, and the other button gets the reverse.
        btnImages.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
        btnVideos.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
        btnImages.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
        btnVideos.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));

        // Starts the first load in image mode. The grid and tabs appear only when its listener
        // reports data.
        getGalleryImagesList();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu after super leaves this screen without action-bar menu items.
        menu.clear();
    }

    /**
     * When a connection is available, shows the gallery container and runs the image task on the
     * thread pool executor. This lets it run alongside other AsyncTasks instead of waiting in the
     * default serial queue. Its result goes to onLoadGalleryImageListListener. When offline, the
     * no-connection view replaces the container, a message is shown and nothing is loaded.
     */
    private void getGalleryImagesList() {
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            relLayGallery.setVisibility(View.VISIBLE);
            GalleryImagesListAsync galleryAsync = new GalleryImagesListAsync(getActivity(), onLoadGalleryImageListListener, true);
            galleryAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            relLayGallery.setVisibility(View.GONE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    /**
     * Same flow as the image load but with the video task and onLoadGalleryVideoListListener. Both
     * listeners share the same container and no-connection views.
     */
    private void getGalleryVideosList() {
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            relLayGallery.setVisibility(View.VISIBLE);
            GalleryVideoListAsync galleryAsync = new GalleryVideoListAsync(getActivity(), onLoadGalleryVideoListListener, true);
            galleryAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            relLayGallery.setVisibility(View.GONE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the search events to the default handling. This fragment does no
        // filtering.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each button acts only when it switches modes, so pressing the button of the current mode
        // does nothing. On a switch, the grid, tabs and both empty views are hidden first, so the
        // other mode's content is not shown while the new request runs.
        switch (v.getId()) {
            case R.id.btnImages:
                if (!isImage) {
                    btnImages.setBackgroundColor(getResources().getColor(R.color.button_bottom_selected));
                    btnVideos.setBackgroundColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnImages.setTextColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnVideos.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                    linearNoData.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    tabs.setVisibility(View.GONE);
                    // The flag is set before the load starts, so the image listener accepts the
                    // result and a late video result is dropped.
                    isImage = true;
                    getGalleryImagesList();
                }
                break;
            case R.id.btnVideos:
                if (isImage) {

                    btnVideos.setBackgroundColor(getResources().getColor(R.color.button_bottom_selected));
                    btnImages.setBackgroundColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnVideos.setTextColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnImages.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                    linearNoData.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    tabs.setVisibility(View.GONE);
                    // The flag is cleared before the video load starts, so a late image result is
                    // dropped.
                    isImage = false;
                    getGalleryVideosList();
                }
                break;
        }
    }

    /**
     * Called with the grid position of a tapped cell. In image mode it passes the whole selected
     * group plus the position to GalleryImagesActivity.
     */
    public void onItemClicked(int position) {
        if (isImage) {
            Intent intent = new Intent(getActivity(), GalleryImagesActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("image", mGalleryImageListArray.get(tabs.getSelectedTabPosition()));
            startActivity(intent);
        } else {
            // The video URLs must line up by index with the thumbnails from getVideoImg. With
            // thumbnails "t1,t2" and URLs "u1,u2", position 1 opens u2 through an ACTION_VIEW
            // intent.
            String url = mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoUrl().split(",")[position];
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(webIntent);
        }
    }

    GalleryVideoListAsync.OnLoadGalleryVideoListListener onLoadGalleryVideoListListener = new GalleryVideoListAsync.OnLoadGalleryVideoListListener() {
        @Override
        public void onLoadAgenda(ArrayList<GalleryVideoListBean> galleryVideoListArray) {
            // A result arriving after the user went back to images is ignored.
            if (isImage)
                return;
            // The list is stored before the tabs are built, because adding the first tab fires
            // onTabSelected, which reads this field.
            mGalleryVideoListArray = galleryVideoListArray;
            try {
                // A null or empty result shows the video empty view. Any non-empty result shows
                // the tabs and the grid.
                if (mGalleryVideoListArray != null && mGalleryVideoListArray.size() > 0) {
                    linearNoDataVideo.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                    tabs.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Old tabs are removed first so that repeated loads do not pile up duplicate
                    // groups.
                    tabs.removeAllTabs();
                    for (int i = 0; i < mGalleryVideoListArray.size(); i++)
                        tabs.addTab(tabs.newTab().setText(mGalleryVideoListArray.get(i).getGroupName()));
                    // Right after the tabs are rebuilt, the first added tab is selected, so this
                    // binds group 0's thumbnails.
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoImg().split(","), false));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tabs.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // An exception while binding is only logged. The views keep whatever visibility
                // was set before the exception.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
            // Hides the grid and tabs and shows linearNoData. Unlike onLoadAgenda, this handler
            // does not check isImage.
            recyclerView.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }

    };
    private GalleryImagesListAsync.OnLoadGalleryImageListListener onLoadGalleryImageListListener = new GalleryImagesListAsync.OnLoadGalleryImageListListener() {
        @Override
        public void onLoadAgenda(ArrayList<GalleryImageListBean> galleryImageListArray) {
            // A result arriving after the user went on to videos is ignored.
            if (!isImage)
                return;
            // The same order matters as in the video listener: the field is set before addTab
            // triggers onTabSelected.
            mGalleryImageListArray = galleryImageListArray;
            try {
                // A null or empty image result shows linearNoData. A non-empty one rebuilds the
                // tabs and binds group 0.
                if (mGalleryImageListArray != null && mGalleryImageListArray.size() > 0) {
                    linearNoDataVideo.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tabs.setVisibility(View.VISIBLE);
                    tabs.removeAllTabs();
                    for (int i = 0; i < mGalleryImageListArray.size(); i++)
                        tabs.addTab(tabs.newTab().setText(mGalleryImageListArray.get(i).getGroupName()));
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryImageListArray.get(tabs.getSelectedTabPosition()).getGalleryPicture().split(","), true));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                    linearNoDataVideo.setVisibility(View.GONE);
                    tabs.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
            recyclerView.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }
    };
}

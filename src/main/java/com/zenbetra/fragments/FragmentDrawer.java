package com.zenbetra.fragments;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabelix.social.async.SideBarDataAsync;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.NavDrawerItem;
import com.welvemex.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter2;
import com.zenbetra.social.been.SideBarInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.social_detail.CustomPreff;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer of HomeActivity: the signed-in user's name and picture, the main menu
 * (NavigationDrawerAdapter, whose positions are HomeActivity.displayView's cases) and the second
 * menu (NavigationDrawerAdapter2, positions of displayView2). A tap is reported to the
 * FragmentDrawerListener after HomeActivity.flag is set to the menu it came from (0 main, 1
 * second), and the drawer closes.
 *
 * The adapters colour rows with the event colour, so the menus are shown once "event_color" holds
 * a colour: the app's own from the start (ChatApplication), replaced by the event's from the side
 * bar data fetched here (SideBarDataAsync, which also saves which sections the menu shows), or
 * offline from the copy SideBarDataAsync kept in DataBaseHelper.
 */
public class FragmentDrawer extends Fragment {

    /** Static so that the screens can redraw the drawer's highlight after changing selected_item. */
    public static RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    private NavigationDrawerAdapter adapter;
    private NavigationDrawerAdapter2 adapter2;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private View containerView;
    private FragmentDrawerListener drawerListener;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private DataBaseHelper dataBaseHelper;
    private ImageLoader imageLoader;
    private ImageView ivDrawerProfile;
    private TextView tvDrawerName;

    /**
     * Handed to EditProfileFragment, which calls it after the profile or its picture is saved. The
     * edit saves the name in CustomPreff; the sign-in's keys, which the drawer shows, take it over.
     */
    public EditProfileFragment.UpdateProfileInterface updateProfileInterface = new EditProfileFragment.UpdateProfileInterface() {
        @Override
        public void onProfileUpdate() {
            // The name is copied from CustomPreff into the logged_in_ keys before showProfile
            // runs, since showProfile reads only those keys. Swapping the order would show the old
            // name.
            CustomPreff saved = new CustomPreff(generalHelper.getContext());
            generalHelper.savePreferences("logged_in_firstname", saved.getFirstName());
            generalHelper.savePreferences("logged_in_lastname", saved.getLastName());
            showProfile();
        }
    };

    private SideBarDataAsync.SideBarData sideBarData = new SideBarDataAsync.SideBarData() {
        @Override
        public void getSideBarData(SideBarInfo sideBarInfo) {
            // The colour is saved only from a "Success" answer whose colour parses. A null, failed
            // or unparseable answer leaves the current event_color in place.
            if (sideBarInfo != null && "Success".equalsIgnoreCase(sideBarInfo.getStatus())
                    && isColour(sideBarInfo.getColor())) {
                generalHelper.savePreferences("event_color", sideBarInfo.getColor());
            }
            // The answer can arrive after the fragment has left its activity. showMenus reads
            // resources, which a detached fragment cannot do.
            if (isAdded()) {
                showMenus();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        generalHelper = new GeneralHelper(getActivity());
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(getActivity());
        dataBaseHelper = new DataBaseHelper(getActivity());
        imageLoader = new ImageLoader(getActivity());
        ivDrawerProfile = (ImageView) view.findViewById(R.id.ivDrawerProfile);
        tvDrawerName = (TextView) view.findViewById(R.id.tvDrawerName);
        recyclerView = (RecyclerView) view.findViewById(R.id.drawerList);
        recyclerView2 = (RecyclerView) view.findViewById(R.id.drawerList2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        // NavigationDrawerAdapter2 sets no click listener of its own: each row is made clickable here.
        recyclerView2.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = recyclerView2.getChildAdapterPosition(v);
                        if (position != RecyclerView.NO_POSITION) {
                            onItemClicked2(v, position);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
                // A detached row takes no taps until it is attached again, when a fresh listener
                // is set.
                child.setOnClickListener(null);
            }
        });

        // Order matters here. A stored colour is looked for only when event_color does not parse,
        // and showMenus draws nothing without one. On a first run offline with no stored data, the
        // menus stay empty until a side bar answer arrives.
        showProfile();
        if (!isColour(generalHelper.loadPreferences("event_color"))) {
            useStoredSideBar();
        }
        showMenus();
        return view;
    }

    /**
     * The side bar data is asked for once the activity is created, when HomeActivity has chosen
     * the event (EVENT_ID_CUSTOM) that SideBarDataAsync reads.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Offline, no request is made, and the menus depend on the colour already saved or stored.
        if (InternetReachability.hasConnection(getActivity())) {
            new SideBarDataAsync(getActivity(), sideBarData).execute();
        }
    }

    /**
     * Hooks the drawer to the activity's toolbar: the toolbar's button opens and closes it, and
     * each opening refreshes the profile and the menus (whose rows depend on saved preferences).
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        // fragmentId is the drawer's view in the activity's layout. closeDrawer uses it, and
        // select skips closing until setUp has run.
        containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.part_b_drawer_open, R.string.part_b_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                showProfile();
                showMenus();
                // Menus and profile are redrawn on each opening, so changes to preferences made
                // elsewhere show the next time the drawer opens.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        // Posted so that it runs after the current message on the UI thread, when the drawer's
        // open or closed state is settled.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        drawerListener = listener;
    }

    /** A tap on a row of the main menu, or on an entry of its Networking sub-menu (51 to 55). */
    public void onItemClicked(View view, int position) {
        // flag is set before select reaches the listener, which uses it to pick between
        // displayView and displayView2. Clearing the other menu's selection with -1 keeps only one
        // row highlighted across both menus.
        HomeActivity.flag = 0;
        NavigationDrawerAdapter.selected_item = position;
        NavigationDrawerAdapter2.selected_item2 = -1;
        select(view, position);
    }

    /** A tap on a row of the second menu. */
    private void onItemClicked2(View view, int position) {
        // Mirror of onItemClicked: flag 1 routes the position to displayView2, and the main menu's
        // selection is cleared.
        HomeActivity.flag = 1;
        NavigationDrawerAdapter.selected_item = -1;
        NavigationDrawerAdapter2.selected_item2 = position;
        select(view, position);
    }

    private void select(View view, int position) {
        // Redraws both menus so the new highlight shows. Closing and reporting are skipped while
        // setUp or setDrawerListener has not been called.
        showMenus();
        if (drawerLayout != null && containerView != null) {
            drawerLayout.closeDrawer(containerView);
        }
        if (drawerListener != null) {
            drawerListener.onDrawerItemSelected(view, position);
        }
    }

    private void showProfile() {
        if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
            // trim drops the space when a part is empty. "Ann" and "" give "Ann", and two empty
            // parts give "".
            tvDrawerName.setText((generalHelper.loadPreferences("logged_in_firstname") + " "
                    + generalHelper.loadPreferences("logged_in_lastname")).trim());
            String picture = generalHelper.loadPreferences("logged_in_ser_profile");
            // An empty file name shows the default picture without any download.
            if (!picture.isEmpty()) {
                // The preference holds a file name, appended to the profile image URL;
                // default_profile_pic is shown while loading or on failure.
                imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + picture, ivDrawerProfile,
                        false, null, false, R.drawable.default_profile_pic);
            } else {
                ivDrawerProfile.setImageResource(R.drawable.default_profile_pic);
            }
        } else {
            tvDrawerName.setText("");
            ivDrawerProfile.setImageResource(R.drawable.default_profile_pic);
        }
    }

    /** Takes the event colour from the side bar data stored on an earlier run. */
    private void useStoredSideBar() {
        // The stored text is expected as {"data":{"color":...}}. Any failure is printed and leaves
        // event_color as it was.
        try {
            String stored = dataBaseHelper.getSideBarDataString();
            if (stored != null) {
                JSONObject data = new JSONObject(stored).optJSONObject("data");
                if (data != null && isColour(data.optString("color"))) {
                    generalHelper.savePreferences("event_color", data.getString("color"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMenus() {
        // The adapters colour rows with the event colour, so nothing is built until event_color
        // parses.
        if (!isColour(generalHelper.loadPreferences("event_color"))) {
            return;
        }
        // Both adapters are built together, so adapter2 is set whenever adapter is. Later calls
        // only notify, because the item lists come from fixed resources.
        if (adapter == null) {
            // items is called twice, so the two arguments are separate lists with equal content.
            adapter = new NavigationDrawerAdapter(this, items(R.array.nav_drawer_labels, R.array.nav_drawer_icons),
                    items(R.array.nav_drawer_labels, R.array.nav_drawer_icons));
            recyclerView.setAdapter(adapter);
            adapter2 = new NavigationDrawerAdapter2(getActivity(), items(R.array.nav_drawer_labels2, R.array.nav_drawer_icons2),
                    items(R.array.nav_drawer_labels2, R.array.nav_drawer_icons2));
            recyclerView2.setAdapter(adapter2);
        } else {
            adapter.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
        }
    }

    private List<NavDrawerItem> items(int labelsId, int iconsId) {
        String[] labels = getResources().getStringArray(labelsId);
        TypedArray icons = getResources().obtainTypedArray(iconsId);
        List<NavDrawerItem> items = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            // An icon entry that holds no resource falls back to app_icon.
            items.add(new NavDrawerItem(labels[i], icons.getResourceId(i, R.drawable.app_icon)));
        }
        // A TypedArray is released with recycle and must not be read after it.
        icons.recycle();
        return items;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for unknown text and other runtime
     * exceptions for null or "". All of these give false. "#1E88E5" and "red" give true, while
     * "#12" gives false because the length must be 7 or 9.
     */
    static boolean isColour(String text) {
        try {
            Color.parseColor(text);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * position is within the menu named by HomeActivity.flag: 0 for the main menu, 1 for the
     * second.
     */
    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }
}

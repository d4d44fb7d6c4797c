/*
 * Shows nearby users as a stack of swipeable cards, fetched page by page for the device's
 * location, and reports which users were liked, disliked or bookmarked. onCreateView inflates the
 * layout, starts LocationUpdateService and registers a receiver for "LocationUpdate" broadcasts.
 * It fetches the first page right away only when registration is complete, a community exists,
 * both location providers are enabled and LocationProviderNearBy already holds a fix. Each fetch
 * runs through fetchNearByUserList into FetchNearByUserListAsync, whose listener fills the
 * CardSlidePanel. As cards vanish, the card listener records user ids in three lists, pushes them
 * to the server, and after the last card requests the next page.
 */
package com.zenbetra.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovio.CardSlidePanel;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.LocationProviderNearBy;
import com.welvemex.social.LocationUpdateService;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.been.NearByUserListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.quabelix.social.async.FetchNearByUserListAsync;
import com.quabelix.social.async.PushNewUserByArrayAsync;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * The fragment keeps all screen state in fields, so callbacks from the card panel, the async fetch
 * and the broadcast receiver all read and change the same views and lists.
 */
public class NearByFragment extends Fragment {


    private View view;
    private Button btnBookmark;
    private ImageLoader imageLoader;
    private CircularImageView ivProfile;
    private GeneralHelper generalHelper;
    private RelativeLayout lnrFind;
    /**
     * Page number sent with every fetch. It starts at 1 and is raised by one only when the last
     * card of the current list vanishes.
     */
    private int page = 1;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    LocationManager locationManager;
    /**
     * Assigned only by onFetchList when a non-empty page arrives, so it stays null until the first
     * successful fetch. Card indexes reported by the panel are looked up in this list.
     */
    private List<NearByUserListBean> mNearbyUserList;
    private CardSlidePanel slidePanel;
    private ImageView ivNearByInterested;
    private ImageView ivNearbyNotinterested;
    /**
     * Ids of users whose card vanished with type 1. The list is never cleared, so each push sends
     * every like gathered since the fragment was created.
     */
    private ArrayList<String> arrayLikes = new ArrayList<>();
    /**
     * Ids of users whose card vanished with type 0; like the likes list, it only grows.
     */
    private ArrayList<String> arrayDislikes = new ArrayList<>();
    /**
     * Ids added by the bookmark button. They reach the server only on the next push.
     */
    private ArrayList<String> arrayBookmark = new ArrayList<>();
    /**
     * Static so that the static startAnim can reach it; it holds the indicator from the most
     * recent onCreateView.
     */
    private static PulsatorLayout waitIndicator;
    /**
     * Counts onShow calls made while the list is empty and is reset to 0 when the last card
     * vanishes; in this class it is otherwise only logged.
     */
    private int isFirst = 0;
    private TextView tvTitleNearBy;
    private TextView tvTitleNearBy2;
    private View leftBtn, rightBtn;
    private View viewNoConnection;
    private View lnrBottomButtons;
    private Typeface typeFace;
    private double latitude;
    private double longitude;
    private TextDrawable drawable;
    /**
     * Index of the card last reported by onShow, which the bookmark button uses to pick the user.
     */
    private int currentIndex;
    // File for camera images
    private File mFileTemp;
    private String profilepic="";
    private Bitmap originalBitMap = null;
    private ProgressBar progressBar;
    private boolean isFirstTimeSignUp=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_nearby, container, false);

        // Without this flag onCreateOptionsMenu would not be called, and the activity's menu items
        // would stay visible.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        imageLoader = new ImageLoader(getActivity());
        generalHelper = new GeneralHelper(getActivity());
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(getActivity());
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        btnBookmark = (Button) view.findViewById(R.id.btnBookmark);
        ivProfile = (CircularImageView) view.findViewById(R.id.ivProfile);
        lnrFind = (RelativeLayout) view.findViewById(R.id.lnrFind);
        slidePanel = (CardSlidePanel) view.findViewById(R.id.image_slide_panel);
        ivNearByInterested = (ImageView) view.findViewById(R.id.ivInterested);
        ivNearbyNotinterested = (ImageView) view.findViewById(R.id.ivNotInterested);
        // The listener is set before any data arrives so that the first onShow after fillData is
        // not missed.
        slidePanel.setCardSwitchListener(cardSwitchListener);
        waitIndicator = (PulsatorLayout) view.findViewById(R.id.waitIndicatorNearBy);

        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        lnrBottomButtons = view.findViewById(R.id.lnrBottomButtons);
        tvTitleNearBy = (TextView) view.findViewById(R.id.tvTitleNearBy);
        tvTitleNearBy2 = (TextView) view.findViewById(R.id.tvTitleNearBy2);
        leftBtn = view.findViewById(R.id.card_left_btn);
        rightBtn = view.findViewById(R.id.card_right_btn);

        tvTitleNearBy.setTypeface(typeFace);
        tvTitleNearBy2.setTypeface(typeFace);

        // Both side buttons share the panel's own click listener, so a button press follows the
        // same vanish path as a swipe.
        leftBtn.setOnClickListener(slidePanel.btnListener);
        rightBtn.setOnClickListener(slidePanel.btnListener);

        System.out.println("Fuck image -- " + generalHelper.loadPreferences("profile_image"));

        imageLoader.DisplayImage(generalHelper.loadPreferences("profile_image"), ivProfile, false, new ProgressBar(getActivity()), false, R.drawable.default_profile_pic);

        // The receiver registered here is unregistered in onDestroyView, so each created view adds
        // exactly one registration and removes it again.
        getActivity().startService(new Intent(getActivity(), LocationUpdateService.class));
        getActivity().registerReceiver(mYourBroadcastReceiver, new IntentFilter("LocationUpdate"));
        // Update Location Broadcast Init

        String state = Environment.getExternalStorageState();
        // The temporary photo goes to external storage when it is mounted, otherwise to the app's
        // private files directory.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            mFileTemp = new File(getActivity().getFilesDir(), "temp_photo.jpg");
        }


        // The finder and the pulse are shown before any result comes in; every branch below either
        // starts a fetch or stops the pulse and swaps in the fallback view.
        lnrFind.setVisibility(View.VISIBLE);
        startAnim();

        // The root view must be focusable in touch mode to receive the back key through this
        // listener.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Reacting only on ACTION_UP opens one dialog per press, and returning true
                // consumes the key so the activity does not also go back.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            getActivity().finish();
                        }
                    });
                    builder.setNegativeButton("Cancel", null);
                    builder.show();

                    return true;
                } else {
                    return false;
                }
            }
        });

        btnBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentIndex comes from the last onShow. If no page has loaded yet,
                // mNearbyUserList is still null at this point.
                arrayBookmark.add(mNearbyUserList.get(currentIndex).getUserId());
                slidePanel.vanishOnBtnClick();

            }
        });

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);


        // Three gates in turn: registration complete, a community present, and location providers
        // on. Failing any of them shows the fallback view with the pulse stopped.
        if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

            // The preference is compared as a string, so only a stored "1" (case ignored) counts
            // as a community.
            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false;
                boolean network_enabled = false;

                // A provider check that throws leaves its flag false, which sends control into the
                // providers-disabled branch.
                try {
                    gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Either provider being off lands here, but turnGPSOn prompts only when GPS itself
                // is off. With GPS on and network off, the user gets the fallback view and no
                // dialog.
                if (!gps_enabled || !network_enabled) {

                    // notify user
                    turnGPSOn();
                    stopAnim();
                    lnrBottomButtons.setVisibility(View.GONE);
                    slidePanel.setVisibility(View.GONE);
                    lnrFind.setVisibility(View.GONE);
                    lnrBottomButtons.setVisibility(View.GONE);
                    viewNoConnection.setVisibility(View.VISIBLE);
                    viewNoConnection.setBackgroundResource(R.drawable.nearby_icon);

                } else {

                    // Uses the last fix already held by LocationProviderNearBy. Later fixes arrive
                    // through the broadcast receiver, which fetches again.
                    if (LocationProviderNearBy.location != null) {
                        latitude = LocationProviderNearBy.location.getLatitude();
                        longitude = LocationProviderNearBy.location.getLongitude();

                        Log.e("broadcast", "lat=" + latitude + " long=" + longitude);
                        fetchNearByUserList();


                    } else {

                        // No fix yet. A later "LocationUpdate" broadcast can still trigger a
                        // fetch, and a non-empty result will make the panel visible again.
                        stopAnim();

                        lnrBottomButtons.setVisibility(View.GONE);
                        slidePanel.setVisibility(View.GONE);
                        lnrFind.setVisibility(View.GONE);
                        lnrBottomButtons.setVisibility(View.GONE);
                        viewNoConnection.setVisibility(View.VISIBLE);
                        tvTitleNearBy2.setVisibility(View.VISIBLE);
                        viewNoConnection.setBackgroundResource(R.drawable.nearby_icon);

                    }
                }
            } else {
                // No community for this user, so nothing is fetched.
                stopAnim();

                lnrBottomButtons.setVisibility(View.GONE);
                slidePanel.setVisibility(View.GONE);
                lnrFind.setVisibility(View.GONE);
                lnrBottomButtons.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.VISIBLE);
                tvTitleNearBy2.setVisibility(View.VISIBLE);
                viewNoConnection.setBackgroundResource(R.drawable.nearby_icon);
            }
        } else {

            // Registration is incomplete, so location is never checked.
            stopAnim();
            slidePanel.setVisibility(View.GONE);
            lnrFind.setVisibility(View.GONE);
            lnrBottomButtons.setVisibility(View.GONE);
            viewNoConnection.setVisibility(View.VISIBLE);
            tvTitleNearBy2.setVisibility(View.VISIBLE);
            viewNoConnection.setBackgroundResource(R.drawable.nearby_icon);
        }

        return view;
    }

    /**
     * Prompts only when the GPS provider is off and opens the system location settings. The result
     * comes back to onActivityResult under request code 100.
     */
    public void turnGPSOn() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!enabled) {

            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    getActivity());

            // set dialog message
            alertDialogBuilder
                    .setMessage("GPS is disabled in your device. Enable it?")
                    .setCancelable(false)
                    .setPositiveButton("Enable GPS",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent callGPSSettingIntent = new Intent(
                                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // Request code 100 must match the case in onActivityResult, or
                                    // returning from settings would not retry the fetch.
                                    startActivityForResult(callGPSSettingIntent, 100);
                                }
                            });
            alertDialogBuilder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears whatever the activity inflated, so this screen shows no action-bar items.
        menu.clear();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. resultCode is not checked, so the location is read
        // again whatever the user did in settings.
        switch (requestCode) {
            case 100:

                // Restarts the location service in case providers were just enabled. The fix
                // checked below may still be the one held before settings were opened.
                getActivity().startService(new Intent(getActivity(), LocationUpdateService.class));

                if (LocationProviderNearBy.location != null) {
                    latitude = LocationProviderNearBy.location.getLatitude();
                    longitude = LocationProviderNearBy.location.getLongitude();

                    Log.e("broadcast", "lat=" + latitude + " long=" + longitude);
                    fetchNearByUserList();

                } else {
                    stopAnim();

                    slidePanel.setVisibility(View.GONE);
                    lnrBottomButtons.setVisibility(View.GONE);
                    lnrFind.setVisibility(View.GONE);
                    lnrBottomButtons.setVisibility(View.GONE);
                    viewNoConnection.setVisibility(View.VISIBLE);
                    viewNoConnection.setBackgroundResource(R.drawable.nearby_icon);
                }
                break;
        }
    }

    /*start animation for pulse effect*/
    static void startAnim() {
        waitIndicator.start();
    }

    /*stop animation for pulse effect*/
    void stopAnim() {
        waitIndicator.stop();
    }

    //Async for API calling
    private void fetchNearByUserList() {

        // This runs from async callbacks and broadcasts that can arrive after the fragment
        // detaches, when getActivity returns null. In that case nothing happens.
        if (getActivity() != null) {
            if (InternetReachability.hasConnection(getActivity())) {
                // Every argument goes as a string; the page, for example 2, is sent as "2".
                new FetchNearByUserListAsync(getActivity(), onFetchNearByUserListListener, false, generalHelper.loadPreferences("logged_in_user_id"), String.valueOf(latitude), String.valueOf(longitude), page + "").execute();
            } else {
                stopAnim();
                lnrFind.setVisibility(View.GONE);
                lnrBottomButtons.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.VISIBLE);
                // A missing network shows the no-connection icon, while every other failure path
                // shows the nearby icon.
                viewNoConnection.setBackgroundResource(R.drawable.no_connection_icon);
                InternetReachability.showConnectionErrorMessage(getActivity());
            }
        }
    }

    /**
     * Receives card events from the panel; indexes refer to positions in mNearbyUserList.
     */
    CardSlidePanel.CardSwitchListener cardSwitchListener = new CardSlidePanel.CardSwitchListener() {

        @Override
        public void onShow(int index) {
            Log.e("CardFragment", "onShow " + index);
            currentIndex = index;


            // Both branches hide the finder and stop the pulse; only an empty list also raises the
            // isFirst counter.
            if (mNearbyUserList.size() == 0) {
                Log.e("CardFragment inside", "onShow " + isFirst);
                isFirst = isFirst + 1;
                stopAnim();
                lnrFind.setVisibility(View.GONE);

            } else {

                lnrFind.setVisibility(View.GONE);
                stopAnim();
            }

        }

        @Override
        public void onCardVanish(int index, int type) {
            Log.d("CardFragment", "onCardVanish " + index + " type=" + type);
            if (mNearbyUserList != null) {

                // Type 0 records a dislike and type 1 a like, each showing its overlay image. Any
                // other type records nothing, but the last-card check below still runs.
                if (type == 0) {
                    ivNearByInterested.setVisibility(View.GONE);
                    ivNearbyNotinterested.setVisibility(View.VISIBLE);
                    arrayDislikes.add(mNearbyUserList.get(index).getUserId());
                    // Each push sends the full joined lists, not just the new id.
                    pushNewUserService();
                } else if (type == 1) {
                    ivNearByInterested.setVisibility(View.VISIBLE);
                    ivNearbyNotinterested.setVisibility(View.GONE);
                    arrayLikes.add(mNearbyUserList.get(index).getUserId());
                    pushNewUserService();
                }
            }

            // With a page of 10 users, the vanish of index 9 raises page from 1 to 2. It then
            // hides the panel, shows the finder with the pulse, pushes the lists and fetches page
            // 2.
            if (index == mNearbyUserList.size() - 1) {
                isFirst = 0;
                page = page + 1;

                startAnim();
                lnrFind.setVisibility(View.VISIBLE);

                slidePanel.setVisibility(View.GONE);
                lnrBottomButtons.setVisibility(View.GONE);
                pushNewUserService();
                fetchNearByUserList();

            }

            // After 500 ms, a worker thread hides both overlay images on the UI thread. It skips
            // this if the fragment has detached, since getActivity would be null.
            Thread t = new Thread() {

                public void run() {
                    try {
                        if (!isInterrupted()) {
                            Thread.sleep(500);

                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        ivNearByInterested.setVisibility(View.GONE);
                                        ivNearbyNotinterested.setVisibility(View.GONE);

                                    }
                                });
                            }
                        }
                    } catch (InterruptedException e) {
                    }
                }
            };

            t.start();
        }

        @Override
        public void onItemClick(View cardView, int index) {
            Log.d("CardFragment", "onItemClick " + index);

        }
    };

    /**
     * Fetches again on every "LocationUpdate" broadcast, so each new fix reloads the same page
     * number with fresh coordinates.
     */
    private final BroadcastReceiver mYourBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra defaults to 0, which is then sent as the coordinate.
            latitude = intent.getDoubleExtra("latitude", 0);

            longitude = intent.getDoubleExtra("longitude", 0);
            Log.e("broadcast", "lat=" + latitude + " long=" + longitude);
            fetchNearByUserList();

        }
    };

    //Async call back
    FetchNearByUserListAsync.OnFetchNearByUserListListener onFetchNearByUserListListener = new FetchNearByUserListAsync.OnFetchNearByUserListListener() {
        @Override
        public void onFetchList(List<NearByUserListBean> nearbyUserList) {

            // A non-empty page replaces the whole list and refills the panel from index 0. An
            // empty page ends paging and shows the fallback view, so page stays at the number that
            // returned nothing.
            if (nearbyUserList.size() != 0) {
                mNearbyUserList = nearbyUserList;
                tvTitleNearBy2.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
                slidePanel.setVisibility(View.VISIBLE);
                lnrBottomButtons.setVisibility(View.VISIBLE);
                // The panel's showing position is reset before fillData so that the new page
                // starts at its first card.
                slidePanel.setIsShowing(0);
                System.out.println(nearbyUserList);
                slidePanel.fillData(nearbyUserList);

            } else {

                stopAnim();
                tvTitleNearBy2.setVisibility(View.VISIBLE);
                slidePanel.setVisibility(View.GONE);
                lnrBottomButtons.setVisibility(View.GONE);
                lnrFind.setVisibility(View.GONE);
                lnrBottomButtons.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.VISIBLE);
                viewNoConnection.setBackgroundResource(R.drawable.nearby_icon);

            }
        }

        @Override
        public void onFailed() {

            stopAnim();
            tvTitleNearBy2.setVisibility(View.VISIBLE);
            slidePanel.setVisibility(View.GONE);
            lnrBottomButtons.setVisibility(View.GONE);
            lnrFind.setVisibility(View.GONE);
            lnrBottomButtons.setVisibility(View.GONE);
            viewNoConnection.setVisibility(View.VISIBLE);
            viewNoConnection.setBackgroundResource(R.drawable.nearby_icon);
        }
    };

    /**
     * Duplicates a sole entry so that the list holds two. The loop body runs only once, because
     * the add raises the size to 2. The copy carries first name, about text and profile image, but
     * no user id.
     */
    private void prepareDataList() {

        while (mNearbyUserList.size() == 1) {

            NearByUserListBean dataItem = new NearByUserListBean();
            dataItem.setFirstName(mNearbyUserList.get(0).getFirstName());
            dataItem.setAboutMe(mNearbyUserList.get(0).getAboutMe());
            dataItem.setProfileImg(mNearbyUserList.get(0).getProfileImg());
            mNearbyUserList.add(dataItem);
        }
    }

    /**
     * Joins each list with commas; an empty list becomes an empty string. After liking ids 7 and 9
     * with no dislikes, like is "7,9" and dislike is "".
     */
    private void pushNewUserService() {

        String bookmark = TextUtils.join(",", arrayBookmark);
        String like = TextUtils.join(",", arrayLikes);
        String dislike = TextUtils.join(",", arrayDislikes);
        Log.e("pushNewUserService", "bookmark=" + bookmark);
        Log.e("pushNewUserService", "like=" + like);
        Log.e("pushNewUserService", "dislike=" + dislike);
        new PushNewUserByArrayAsync(getActivity(), generalHelper.loadPreferences("logged_in_user_id"), like, dislike, bookmark).execute();
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in onCreateView. Unregistering a receiver that was never
        // registered would throw IllegalArgumentException.
        getActivity().unregisterReceiver(mYourBroadcastReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the accumulated lists one last time, which also delivers any bookmark that no
        // later vanish has pushed.
        pushNewUserService();
    }


}

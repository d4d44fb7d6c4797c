/*
 * Shows an event web page inside the home screen and turns taps on links of the event host into
 * native screens. onCreateView styles the action and status bars, sets up a back-key exit prompt,
 * then either loads the URL or shows the NoMap or no-connection view. Link taps are parsed into
 * the screen, action and user_id fields. The two request builders then read user_id into a JSON
 * query, and the async callbacks open the exhibitor or schedule details. One activity indicator is
 * shared by the first page load and every link-driven fetch.
 */
package com.welvemex.social;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.VirtualAssitantExhibitorGetDataAsync;
import com.quabelix.social.async.VirtualAssitantSessionGetDataAsync;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that shows urlToShow in a WebView and turns in-page links on the event host into native
 * screens. The no-argument constructor leaves urlToShow empty, so the fragment then shows the
 * NoMap view instead of loading anything; a fragment that the system recreates gets its URL back
 * from its arguments.
 */
public class TravelActivity extends Fragment {

    /**
     * screen, action and user_id hold path segments of the last matching link tap. They are never
     * reset, so a later link with fewer segments keeps the earlier values for the missing ones.
     */
    private String screen = "";
    private String action = "";
    private String user_id = "";
    /**
     * Must be non-null by the time onCreateView tests it with equalsIgnoreCase, including after it
     * is read back from the arguments.
     */
    private String urlToShow = "";

    private WebView web;
    private View viewNoConnection, NoMap;
    private GeneralHelper generalHelper;
    /**
     * Shown by onCreateView and again before each native-screen fetch; closed by onPageFinished,
     * by the no-connection or empty-URL path, or by the data callbacks.
     */
    private ActivityIndicator activityIndicator;

    /**
     * The URL constructor also keeps the URL in the arguments, which a fragment recreated by the
     * system through this empty constructor gets back.
     */
    public TravelActivity() {}

    public TravelActivity(String url) {
        urlToShow = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    /**
     * The host activity must be a HomeActivity, because its support action bar is cast, shown and
     * recoloured here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_travel, container, false);
        // A fragment recreated by the system comes back through the empty constructor, so the URL
        // is read from the arguments, which win over the field.
        if (getArguments() != null) {
            urlToShow = getArguments().getString("url");
        }

        generalHelper = new GeneralHelper(getActivity());

        // show the action bar
        ((HomeActivity) getActivity()).getSupportActionBar().show();

        generalHelper = new GeneralHelper(getActivity());

        // Lets the root view take focus, so that its key listener can see the back key.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean returnValue = false;

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");
                    // OK finishes the whole host activity, not just this fragment; Cancel only
                    // closes the dialog.
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            getActivity().finish();
                        }
                    });

                    builder.setNegativeButton("Cancel", null);
                    builder.show();

                    // Consuming the back key keeps the default back handling from running while
                    // the prompt is up.
                    returnValue = true;
                }
                return returnValue;
            }
        });


        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // The action bar colour set just above comes from the "event_color" preference, which must
        // be a string Color.parseColor accepts, such as "#RRGGBB", or it throws. From Lollipop on,
        // the status bar is made transparent and the layout extends beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        web = (WebView) view.findViewById(R.id.webView);
        NoMap = view.findViewById(R.id.NoMap);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Not cancelable by the user, so only the code paths listed on the field can close it.
        activityIndicator = new ActivityIndicator(getActivity());
        activityIndicator.setCancelable(false);
        activityIndicator.show();
        activityIndicator.setMessageOnProgress("Loading");

        web.setWebViewClient(new WebViewClient() {

            // Links of the form scheme://host/screen/action/id open the matching native screen
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println(url);

                String[] parts = url.split("/");
                // The host is matched whole and case-insensitively. Links to any other host skip
                // both branches and are still swallowed by the final return.
                if (parts.length > 2 && parts[2].equalsIgnoreCase("www.eventapp.example")) {
                    if (parts.length > 3 && parts[3] != null) {
                        screen = parts[3];
                    }

                    if (parts.length > 4 && parts[4] != null) {
                        action = parts[4];
                    }

                    if (parts.length > 5 && parts[5] != null) {
                        user_id = parts[5];
                    }

                    System.out.println("Screen -- " + screen);
                    System.out.println("Action -- " + action);
                    System.out.println("User-id -- " + user_id);

                    if (url.equals("www.sample.example")) {
                        Toast.makeText(getActivity(), "Error occurred. Try again later.. ", Toast.LENGTH_SHORT).show();
                    } else {

                        // Only three pairs do anything: exhibitor/profile fetches the exhibitor,
                        // session/profile fetches the session, and session/ask opens the question
                        // screen with the id. Any other pair is ignored.
                        if (screen.equalsIgnoreCase("exhibitor")) {

                            if (action.equalsIgnoreCase("profile")) {
                                // The indicator stays up until the exhibitor callback dismisses
                                // it.
                                activityIndicator.show();


                                new VirtualAssitantExhibitorGetDataAsync(getActivity(), requestDataExhibitorProfile(), virtualAssistantExhibitorDataInterface).execute();
                            }

                        } else if (screen.equalsIgnoreCase("session")) {
                            if (action.equalsIgnoreCase("profile")) {
                                activityIndicator.show();
                                new VirtualAssitantSessionGetDataAsync(getActivity(), requestDataSessionProfile(), virtualAssistantSessionDataInterface).execute();
                            } else if (action.equalsIgnoreCase("ask")) {
                                activityIndicator.show();
                                // startActivity returns at once, so the indicator shown above is
                                // dismissed right after launching and never waits on the new
                                // screen.
                                Intent intentQues = new Intent(getActivity(), ScheduleQuestion.class);
                                intentQues.putExtra("agendaID", user_id);
                                startActivity(intentQues);
                                activityIndicator.dismiss();
                            }
                        }
                    }

                } else if (parts.length > 2 && parts[2].equalsIgnoreCase("eventapp.example")) {
                    if (parts.length > 3 && parts[3] != null) {
                        screen = parts[3];
                    }

                    if (parts.length > 4 && parts[4] != null) {
                        action = parts[4];
                    }

                    if (parts.length > 5 && parts[5] != null) {
                        user_id = parts[5];
                    }

                    System.out.println("Screen -- " + screen);
                    System.out.println("Action -- " + action);
                    System.out.println("User-id -- " + user_id);

                    if (url.equals("www.sample.example")) {
                        Toast.makeText(getActivity(), "Error occurred. Try again later.. ", Toast.LENGTH_SHORT).show();
                    } else {

                        if (screen.equalsIgnoreCase("exhibitor")) {

                            if (action.equalsIgnoreCase("profile")) {
                                activityIndicator.show();


                                new VirtualAssitantExhibitorGetDataAsync(getActivity(), requestDataExhibitorProfile(), virtualAssistantExhibitorDataInterface).execute();
                            }

                        } else if (screen.equalsIgnoreCase("session")) {
                            if (action.equalsIgnoreCase("profile")) {
                                activityIndicator.show();
                                new VirtualAssitantSessionGetDataAsync(getActivity(), requestDataSessionProfile(), virtualAssistantSessionDataInterface).execute();
                            } else if (action.equalsIgnoreCase("ask")) {
                                activityIndicator.show();
                                Intent intentQues = new Intent(getActivity(), ScheduleQuestion.class);
                                intentQues.putExtra("agendaID", user_id);
                                startActivity(intentQues);
                                activityIndicator.dismiss();
                            }
                        }
                    }
                }

                // Every path returns true, so the WebView never follows a tapped link itself. Only
                // the loadUrl in onCreateView ever loads a page.
                return true;
            }

            // Fires for the initial page load and cancels the indicator shown before it. Link taps
            // never load pages, so it does not close the fetch indicators.
            public void onPageFinished(WebView view, String url) {
                if (activityIndicator.isShowing()) {
                    activityIndicator.cancel();
                }
            }
        });

        // With a connection but no URL, the NoMap placeholder is shown. Without a connection, the
        // indicator is cancelled here, because no page load will ever cancel it.
        if (InternetReachability.hasConnection(getActivity())) {
            if(urlToShow.equalsIgnoreCase("")) {
                activityIndicator.cancel();
                web.setVisibility(View.GONE);
                NoMap.setVisibility(View.VISIBLE);
            }
            else web.loadUrl(urlToShow);

        } else {
            activityIndicator.cancel();
            web.setVisibility(View.GONE);
            viewNoConnection.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Whenever this callback runs, it empties the menu, removing any items placed there before it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Called with the fetched exhibitor. The indicator is dismissed whether or not the details
     * screen opens.
     */
    private VirtualAssitantExhibitorGetDataAsync.VirtualAssistantExhibitorDataInterface virtualAssistantExhibitorDataInterface = new VirtualAssitantExhibitorGetDataAsync.VirtualAssistantExhibitorDataInterface() {
        @Override
        public void getVirtualExhibitorAttendeeData(ExhibitorInfo exhibitorInfo) {
            // Only a "Success" status opens the details; a reply without a status opens nothing.
            if (exhibitorInfo != null && "Success".equalsIgnoreCase(exhibitorInfo.getStatus())) {
                Intent intent = new Intent(getActivity(), ExhibitorDetails.class);
                // ExhibitorInfo must be Parcelable for this cast to succeed.
                intent.putExtra("exhibitor_activity_class_pref", (Parcelable) exhibitorInfo);
                startActivity(intent);
            }
            activityIndicator.dismiss();
        }
    };

    /**
     * Builds the exhibitor lookup URL: the logged-in user and event from preferences, plus
     * entity_id from the last link's id segment. It differs from the session request only in
     * entity_type.
     */
    private String requestDataExhibitorProfile() {
        String url = "";
        String requestData = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("entity_id", user_id);
            jsonObject.put("entity_type", "3");
            jsonObject.put("action", "1");

            requestData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole JSON object travels URI-encoded, appended directly to the base URL.
        url = UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA + GeneralHelper.uriEncoding(requestData);
        return url;
    }


    /**
     * Dismisses the indicator first, only if it is still showing. Then it opens the schedule
     * detail only for a "Success" status.
     */
    private VirtualAssitantSessionGetDataAsync.VirtualAssistantSessionDataInterface virtualAssistantSessionDataInterface = new VirtualAssitantSessionGetDataAsync.VirtualAssistantSessionDataInterface() {
        @Override
        public void getVirtualAssistantSessionData(EventAgendaInfo eventAgendaInfo) {

            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            if (eventAgendaInfo != null && "Success".equalsIgnoreCase(eventAgendaInfo.getStatus())) {

                Intent intent = new Intent(getActivity(), ScheduleDetail.class);
                // EventAgendaInfo must be Parcelable for this cast to succeed.
                intent.putExtra("schedule_info_pref", (Parcelable) eventAgendaInfo);
                startActivity(intent);


            }
        }
    };

    /**
     * Same as the exhibitor request, but with entity_type "4" so that the lookup targets the
     * session named by user_id.
     */
    private String requestDataSessionProfile() {
        String url = "";
        String requestData = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("entity_id", user_id);
            jsonObject.put("entity_type", "4");
            jsonObject.put("action", "1");

            requestData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        url = UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA + GeneralHelper.uriEncoding(requestData);
        return url;
    }
}

/*
 * Renders the virtual assistant conversation in a RecyclerView, picking one of four row layouts
 * per item from its content type and filling the row from the item's stored fields. Text rows
 * become left- or right-aligned bubbles. Image rows and HTML rows parse the item's JSON "msg"
 * array into tappable images or WebViews. Data rows parse the same array into hand-built cards for
 * attendees, speakers, forums, exhibitors, polls, sessions, flights, buses, hotels and contacts. A
 * card button may start one of the async fetch classes, whose result reaches a callback field near
 * the end and opens a detail screen; it may run a small local AsyncTask that calls a web service
 * and restyles the tapped button; or it may fire a system intent. The shared activityIndicator is
 * shown by the attendee, speaker, exhibitor and session buttons before their fetch and dismissed
 * by the matching callback, so those two steps must stay paired.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.application.ChatApplication;
import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.DiscussionForumDetail;
import com.welvemex.social.ExhibitorDetails;
import com.welvemex.social.MyWebViewClient;
import com.welvemex.social.PollInformation;
import com.welvemex.social.R;
import com.welvemex.social.ScheduleDetail;
import com.welvemex.social.ScheduleQuestion;
import com.welvemex.social.SetMeeting;
import com.welvemex.social.SpeakerDetail;
import com.zenbetra.fragments.VirtualAssitantFragment;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.been.AssitantDataInfo;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.HTMLVirtualAssistantInfo;
import com.zenbetra.social.been.MessageDataInfo;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.ScheduleLike;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.been.UserExhibitorFavouriteInfo;
import com.zenbetra.social.been.UserSpeakerFavouriteInfo;
import com.zenbetra.social.been.VirtualAssistantDataHelper;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.quabelix.social.async.VirtualAssitantAttendeeGetDataAsync;
import com.quabelix.social.async.VirtualAssitantDiscussionGetDataAsync;
import com.quabelix.social.async.VirtualAssitantExhibitorGetDataAsync;
import com.quabelix.social.async.VirtualAssitantPollGetDataAsync;
import com.quabelix.social.async.VirtualAssitantSessionGetDataAsync;
import com.quabelix.social.async.VirtualAssitantSpeakerGetDataAsync;
import com.squareup.picasso.Picasso;

import io.socket.client.Socket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.zenbetra.social.helper.UtilityEventApp.EVENT_ID_CUSTOM;

public class VirtualAssistantAdapter extends RecyclerView.Adapter<VirtualAssistantAdapter.MyViewHolder> {

    /**
     * View type codes returned by getItemViewType. Their values must match the literal case labels
     * 1, 2, 3 and 5 in onCreateViewHolder, because that switch does not use these names. HTML (2)
     * selects the card layout and HTMLVIEW (5) the WebView layout.
     */
    private final int TEXT = 1, IMAGES = 3, HTML = 2, HTMLVIEW = 5;
    /**
     * Socket taken from ChatApplication in the constructor. socketImageClick emits on it from a
     * background thread after a one-second delay.
     */
    private Socket mSocket;
    public static Object SPLASH_LOCK = new Object();
    int focus;
    /**
     * Replaced by a fresh list on every image or HTML bind. Those methods add one AssitantDataInfo
     * and read it straight back at index 0, so nothing in it carries over from one bind to the
     * next.
     */
    private ArrayList<AssitantDataInfo> assitantDataInfoArrayList;
    private Typeface typeface;
    private ActivityIndicator activityIndicator;
    private Bitmap bitmap;
    /**
     * Highest adapter position already animated. It starts at -1 so that position 0 passes the
     * position > lastPosition test in both setAnimation and setAnimation2.
     */
    private int lastPosition = -1;
    /**
     * Adapter-level lists of the button views created while building cards. Every card bind
     * appends to them and nothing in this class removes entries, so views from earlier binds stay
     * referenced here. Apart from the chat button, the card listeners select their data through a
     * captured card index rather than through these lists.
     */
    private ArrayList<TextView> arrayProfileAttendee = new ArrayList<>();
    private ArrayList<TextView> arrayChatAttendee = new ArrayList<>();
    private ArrayList<TextView> arrayMeetingAttendee = new ArrayList<>();
    private ArrayList<TextView> arrayProfileSpeaker = new ArrayList<>();
    private ArrayList<TextView> arrayBookmarkSpeaker = new ArrayList<>();
    private ArrayList<TextView> arrayProfileExhibitor = new ArrayList<>();
    private ArrayList<TextView> arrayBookmarkExhibitor = new ArrayList<>();
    private ArrayList<TextView> arrayProfilePoll = new ArrayList<>();
    private ArrayList<TextView> arrayProfileDF = new ArrayList<>();
    private ArrayList<TextView> arrayCommentDF = new ArrayList<>();
    private ArrayList<TextView> arrayLikeDF = new ArrayList<>();
    private ArrayList<TextView> arrayViewDF = new ArrayList<>();
    private ArrayList<TextView> arrayWebisteFlight = new ArrayList<>();
    private ArrayList<TextView> arrayCalContact = new ArrayList<>();
    private ArrayList<TextView> arraySaveContact = new ArrayList<>();
    private ArrayList<TextView> arrayHotelView = new ArrayList<>();
    private ArrayList<TextView> arrayHotelDireciton = new ArrayList<>();
    private ArrayList<TextView> arrayFlightsTime = new ArrayList<>();
    private ArrayList<TextView> arrayFlightsDate = new ArrayList<>();
    private ArrayList<LinearLayout> linearFlights = new ArrayList<>();
    private ArrayList<TextView> arrayProfileAgenda = new ArrayList<>();
    private ArrayList<TextView> arrayFavAgenda = new ArrayList<>();
    private ArrayList<TextView> arrayAskAgenda = new ArrayList<>();
    /**
     * Used only for clearCache at the start of every image-row bind; the images themselves are
     * loaded through Picasso.
     */
    private ImageLoader imageLoader;
    /**
     * Supplies preference values read throughout the adapter, such as the event colour, logged-in
     * user id, first name and event id, and the typeface applied to bubbles and card text.
     */
    private GeneralHelper generalHelper;
    /**
     * Local database that image taps use to read the previously stored assistant row and to insert
     * the text the user picked.
     */
    private DataBaseHelper dataBaseHelper;
    /**
     * Backing list, held by reference from the caller, so items the caller adds become visible
     * once it notifies the adapter. Each item supplies content_type, is_html, msg, sender, time,
     * height and width to the bind methods.
     */
    private ArrayList<VirtualAssistantDataHelper> assistantInfoDataHelper;
    /**
     * Serves as the Context for every view created in code, for shared preferences and for
     * starting activities.
     */
    private Activity activity;

    /**
     * Builds the helpers once per adapter and fetches the application socket. The cast throws
     * ClassCastException if the activity's Application is not a ChatApplication.
     */
    public VirtualAssistantAdapter(ArrayList<VirtualAssistantDataHelper> assistantInfoDataHelper, Activity mActivity) {
        this.assistantInfoDataHelper = assistantInfoDataHelper;
        this.activity = mActivity;
        this.imageLoader = new ImageLoader(activity);
        this.generalHelper = new GeneralHelper(activity);
        this.dataBaseHelper = new DataBaseHelper(activity);
        activityIndicator = new ActivityIndicator(activity);
        this.typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        ChatApplication app = (ChatApplication) activity.getApplication();
        mSocket = app.getSocket();


    }

    /**
     * Converts pixels to dp using the system-wide display metrics rather than the activity's,
     * truncating toward zero. For example, 300 px at density 2.0 gives 150, and 100 px at density
     * 2.625 gives 38.09, returned as 38.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps content_type 1 to TEXT and 3 to IMAGES. Type 2 becomes HTMLVIEW when is_html is "1"
        // and HTML otherwise. Any other type yields -1, which gets the platform list-item layout
        // and no bind work. For type 2, is_html must be non-null or equalsIgnoreCase throws
        // NullPointerException. Example: content_type 2 with is_html "0" returns 2, the card
        // layout.
        return assistantInfoDataHelper.get(position).getContent_type() == 1 ? TEXT : assistantInfoDataHelper.get(position).getContent_type() == 2 ? assistantInfoDataHelper.get(position).getIs_html().equalsIgnoreCase("1")?HTMLVIEW:HTML : assistantInfoDataHelper.get(position).getContent_type() == 3 ? IMAGES : -1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates without attaching to parent (the false argument), because
        // RecyclerView adds the row itself. The default layout has none of the ids MyViewHolder
        // looks up, so its fields stay null; onBindViewHolder has no case for -1 and leaves that
        // holder untouched.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MyViewHolder viewHolder = null;
        View v = null;
        switch (viewType) {
            case 1:
                v = inflater.inflate(R.layout.layout_virtual_assistant_text, parent, false);
                viewHolder = new MyViewHolder(v);
                break;
            case 2:
                v = inflater.inflate(R.layout.layout_virtual_data_view, parent, false);
                viewHolder = new MyViewHolder(v);
                break;
            case 3:
                v = inflater.inflate(R.layout.layout_virtual_assistant_images, parent, false);
                viewHolder = new MyViewHolder(v);
                break;
            case 5:
                v = inflater.inflate(R.layout.layout_virtual_assistant_html, parent, false);
                viewHolder = new MyViewHolder(v);
                break;
            default:
                v = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                viewHolder = new MyViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Dispatches on the holder's own view type rather than recomputing it from the item, so
        // the layout the holder carries always matches the configure method it gets. When the
        // item's msg is non-null, the image, HTML and card methods remove their container's old
        // children before adding new ones, because a recycled holder may still carry views from
        // another item.
        switch (holder.getItemViewType()) {
            case TEXT:
                configureTextLayer(holder, position);
                break;
            case HTML:
                assitantDataAttendee(holder, position);
                break;
            case IMAGES:
                configureImageLayer(holder, position);
                break;
            case HTMLVIEW:
                configureHTMLLayer(holder, position);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return assistantInfoDataHelper.size();
    }

    private int convertDipToPixels(Context c, float dips) {
        // Converts dp to pixels and adds 0.5 before the int cast, so positive values round to
        // nearest: 70 dp at density 2.625 is 183.75 + 0.5 = 184.25, giving 184. The cast truncates
        // toward zero, so the -2 passed for some heights gives -2 + 0.5 = -1.5, cast to -1, at
        // density 1.0, and -4 + 0.5 = -3.5, cast to -3, at density 2.0.
        return (int) (c.getResources().getDisplayMetrics().density * dips + 0.5f);
    }

    private void configureTextLayer(final MyViewHolder holderText, int position) {
        // The time label starts hidden for both senders; only a tap on the bubble reveals it.
        holderText.tvMsgVirtualAssistant.setVisibility(View.VISIBLE);
        holderText.tvMsgTimeVirtualAssistant.setVisibility(View.GONE);
        // A sender of "BOT", in any letter case, is drawn as a left-aligned white bubble with grey
        // text; every other sender takes the right-aligned branch below. A null sender throws
        // NullPointerException here.
        if (assistantInfoDataHelper.get(position).getSender().equalsIgnoreCase("BOT")) {
            LinearLayout.LayoutParams paramsForTextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsForTextView.gravity = Gravity.START;

            holderText.tvMsgVirtualAssistant.setBackgroundResource(R.color.white);
            holderText.tvMsgVirtualAssistant.setGravity(Gravity.START);
            holderText.tvMsgVirtualAssistant.setTextColor(activity.getResources().getColor(R.color.gray));
            holderText.tvMsgVirtualAssistant.setLayoutParams(paramsForTextView);
            holderText.tvMsgVirtualAssistant.setText(assistantInfoDataHelper.get(position).getMsg());
            holderText.tvMsgVirtualAssistant.setTypeface(typeface);
            // time must be epoch milliseconds written as a decimal string; a non-numeric value
            // throws NumberFormatException and the bind fails.
            long time = Long.parseLong(assistantInfoDataHelper.get(position).getTime());
            // Two formatters build the label: the clock in US locale and the day in the default
            // locale. A message at 14:07 on 5 March gives "05 Mar" (in an English locale) and
            // "02:07 PM". The clock part is lowercased before joining, giving "05 Mar 02:07 pm".
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            String msgTime = formatter.format(calendar.getTime());

            SimpleDateFormat formatter1 = new SimpleDateFormat("dd MMM");
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(time);
            String strDate = formatter1.format(calendar1.getTime());

            holderText.tvMsgTimeVirtualAssistant.setText(strDate + " " + msgTime.toLowerCase());

            holderText.tvMsgVirtualAssistant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The show/hide state is one shared-preference flag, "textViewClick", common
                    // to all bot bubbles rather than stored per message. Tapping bubble A while
                    // the flag is true shows A's time and sets the flag false. A later tap on
                    // bubble B then hides B's label, which was already hidden, and sets the flag
                    // true, while A's label stays visible. commit writes synchronously before the
                    // view changes.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("SharedPrefrence",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    boolean firstTime = sharedPreferences.getBoolean("textViewClick", true);
                    if (firstTime) {
                        editor.putBoolean("textViewClick", false);
                        editor.commit();
                        holderText.tvMsgTimeVirtualAssistant.setVisibility(View.VISIBLE);

                    } else {
                        editor.putBoolean("textViewClick", true);
                        editor.commit();
                        holderText.tvMsgTimeVirtualAssistant.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            // paramsForTextView places the bubble and paramsForTextView2 the time label; both are
            // right-aligned below.
            LinearLayout.LayoutParams paramsForTextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams paramsForTextView2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            holderText.tvMsgTimeVirtualAssistant.setVisibility(View.GONE);
            holderText.tvMsgTimeVirtualAssistant.setTypeface(typeface);
            long time = Long.parseLong(assistantInfoDataHelper.get(position).getTime());
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            String msgTime = formatter.format(calendar.getTime());

            SimpleDateFormat formatter1 = new SimpleDateFormat("dd MMM");
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(time);
            String strDate = formatter1.format(calendar1.getTime());

            holderText.tvMsgTimeVirtualAssistant.setText(strDate + " " + msgTime.toLowerCase());
            holderText.tvMsgTimeVirtualAssistant.setLayoutParams(paramsForTextView2);

            // The last row gets a bottom margin of 50 dp converted to pixels (150 px at density
            // 3.0) instead of the raw 20 px the other rows get, leaving extra room below the
            // newest user bubble.
            if (position == (assistantInfoDataHelper.size() - 1)) {
                paramsForTextView.setMargins(0, 20, 0, convertDipToPixels(activity, 50f));// left, top ,right., bottom
            } else {
                paramsForTextView.setMargins(0, 20, 0, 20);// left, top ,right., bottom
            }
            paramsForTextView2.setMargins(0, 0, 0, 0);// left, top ,right., bottom
            holderText.tvMsgTimeVirtualAssistant.setPadding(10, 5, 0, 0);
            paramsForTextView.gravity = Gravity.END;
            paramsForTextView2.gravity = Gravity.END;

            // event_color must contain "#", because the second part of the split is read.
            // "#1A2B3C" yields "1A2B3C" and gives "#901A2B3C" with the prefix. A stored value with
            // no "#" leaves a single part, and indexing [1] throws ArrayIndexOutOfBoundsException,
            // aborting the bind.
            String[] splitColor = generalHelper.loadPreferences("event_color").split("#");
            String finalString = "#90" + splitColor[1];
            System.out.println("finalString ---- --- --" + finalString);

            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything else, so a malformed event colour fails the
            // bind.
            holderText.tvMsgVirtualAssistant.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            holderText.tvMsgVirtualAssistant.setTextColor(Color.WHITE);
            holderText.tvMsgVirtualAssistant.setLayoutParams(paramsForTextView);
            holderText.tvMsgVirtualAssistant.setText(assistantInfoDataHelper.get(position).getMsg());
            holderText.tvMsgVirtualAssistant.setTypeface(typeface);
            holderText.tvMsgVirtualAssistant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("SharedPrefrence",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Uses its own key, "textViewClickSender", so user bubbles toggle
                    // independently of bot bubbles. Within user bubbles the flag is shared in the
                    // same way as for bot bubbles.
                    boolean firstTime = sharedPreferences.getBoolean("textViewClickSender", true);
                    if (firstTime) {
                        editor.putBoolean("textViewClickSender", false);
                        editor.commit();
                        holderText.tvMsgTimeVirtualAssistant.setVisibility(View.VISIBLE);

                    } else {
                        editor.putBoolean("textViewClickSender", true);
                        editor.commit();
                        holderText.tvMsgTimeVirtualAssistant.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Builds the card strip for a data row (view type HTML). Each "msg" entry whose data.type is
     * attendee, speaker, forum, exhibitor, poll, agenda, flight, bus, hotel or contact becomes one
     * white card added to linearVirtual in array order. Other types, and entries without "data" or
     * "type", are skipped. The local lists collect each type's ids and fields and are captured by
     * the click listeners. Those listeners read the lists after the loop has finished, when each
     * list holds every value of its kind in the message.
     */
    private void assitantDataAttendee(final MyViewHolder holderHtml, int position) {
        final ArrayList<String> idArray = new ArrayList<>();
        final ArrayList<String> idDF = new ArrayList<>();
        final ArrayList<String> idArrayAttendee = new ArrayList<>();
        final ArrayList<String> idArraySpeaker = new ArrayList<>();
        final ArrayList<String> idArrayExhi = new ArrayList<>();
        final ArrayList<String> idArraySession = new ArrayList<>();

        final ArrayList<String> nameArray = new ArrayList<>();
        final ArrayList<String> entityTypeAray = new ArrayList<>();
        final ArrayList<String> nameArrayDF = new ArrayList<>();
        final ArrayList<String> nameArrayPoll = new ArrayList<>();
        final ArrayList<String> nameArrayHotel = new ArrayList<>();

        final ArrayList<String> designationArray = new ArrayList<>();
        final ArrayList<String> aboutusArray = new ArrayList<>();
        final ArrayList<String> profileImageArray = new ArrayList<>();
        final ArrayList<String> isbookmarkArray = new ArrayList<>();
        final ArrayList<String> view_count = new ArrayList<>();
        final ArrayList<String> like_count = new ArrayList<>();
        final ArrayList<String> comment_count = new ArrayList<>();

        final ArrayList<String> stallNo = new ArrayList<>();

        final ArrayList<String> option1 = new ArrayList<>();
        final ArrayList<String> option2 = new ArrayList<>();

        final ArrayList<String> date = new ArrayList<>();
        final ArrayList<String> starttime = new ArrayList<>();
        final ArrayList<String> endtime = new ArrayList<>();

        final ArrayList<String> nameFlight = new ArrayList<>();
        final ArrayList<String> priceFlight = new ArrayList<>();
        final ArrayList<String> durationFlight = new ArrayList<>();
        final ArrayList<String> deptFlight = new ArrayList<>();
        final ArrayList<String> arrivalFlight = new ArrayList<>();
        final ArrayList<String> dateFlight = new ArrayList<>();
        final ArrayList<String> websiteArray = new ArrayList<>();
        final ArrayList<String> websiteArrayFlight = new ArrayList<>();

        final ArrayList<String> urlArray = new ArrayList<>();
        final ArrayList<String> images_array = new ArrayList<>();

        if (assistantInfoDataHelper.get(position).getMsg() != null) {
            assitantDataInfoArrayList = new ArrayList<>();
            AssitantDataInfo assitantDataInfo = new AssitantDataInfo();

            // Removes cards left in a recycled holder before rebuilding. This happens only when
            // msg is non-null.
            holderHtml.linearVirtual.removeAllViews();
            try {
                // Expects a JSON object whose "msg" array holds objects shaped like {"data":
                // {"type": ..., ...}}. A JSONException, including one from getString on any
                // missing key, jumps to the catch at the end. Cards already built for earlier
                // entries stay on screen, and later entries are not built.
                JSONObject jsonObject = new JSONObject(assistantInfoDataHelper.get(position).getMsg());
                JSONArray jsonArray = jsonObject.getJSONArray("msg");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataImage = jsonArray.getJSONObject(i);
                    if (dataImage.has("data")) {
                        JSONObject jsonData = dataImage.getJSONObject("data");

                        if (jsonData.has("type")) {

                            // Attendee entries need id, name, short_desc, long_desc and img. The
                            // card shows a circular photo, the name, a one-line designation, a
                            // three-line description and a row of Profile, Chat and Meeting
                            // buttons.
                            if (jsonData.getString("type").equalsIgnoreCase("attendee")) {
                                idArrayAttendee.add(jsonData.getString("id"));
                                nameArray.add(jsonData.getString("name"));
                                designationArray.add(jsonData.getString("short_desc"));
                                aboutusArray.add(jsonData.getString("long_desc"));
                                profileImageArray.add(jsonData.getString("img"));

                                CircularImageView imgViewProfile = new CircularImageView(activity);
                                TextView tvName = new TextView(activity);
                                TextView tvDesgination = new TextView(activity);
                                TextView tvAboutme = new TextView(activity);
                                View viewBottom = new View(activity);
                                TextView tvButtonProfile = new TextView(activity);
                                TextView tvButtonChat = new TextView(activity);
                                TextView tvButtonMeeting = new TextView(activity);
                                LinearLayout tableRow = new LinearLayout(activity);

                                tvName.setTypeface(typeface, Typeface.BOLD);
                                tvDesgination.setTypeface(typeface);
                                tvAboutme.setTypeface(typeface);
                                tvAboutme.setGravity(Gravity.CENTER);
                                tvName.setGravity(Gravity.CENTER);
                                tvDesgination.setGravity(Gravity.CENTER);

                                // Html.fromHtml renders markup in the server's text, so tags
                                // appear as styling rather than as literal characters.
                                tvName.setText(Html.fromHtml(jsonData.getString("name")));
                                tvDesgination.setText(Html.fromHtml(jsonData.getString("short_desc")));
                                tvAboutme.setText(Html.fromHtml(jsonData.getString("long_desc")));

                                tvButtonProfile.setText("Profile");
                                tvButtonChat.setText("Chat");
                                tvButtonMeeting.setText("Meeting");

                                // Picasso loads the photo asynchronously and shows
                                // default_profile_pic if the load fails. The URL is taken from
                                // profileImageArray at the entry's position i in the msg array.
                                Picasso.with(activity).
                                        load(profileImageArray.get(i)).
                                        error(R.drawable.default_profile_pic).
                                        into(imgViewProfile);

                                // Stored in adapter-level lists, so these button views remain
                                // referenced after this bind ends.
                                arrayProfileAttendee.add(tvButtonProfile);
                                arrayChatAttendee.add(tvButtonChat);
                                arrayMeetingAttendee.add(tvButtonMeeting);

                                tvName.setTextSize(16);
                                tvDesgination.setTextSize(11);
                                tvAboutme.setTextSize(11);

                                tvName.setLines(1);
                                tvDesgination.setLines(1);
                                tvAboutme.setLines(3);
                                // An ellipsis marks description text cut off after three lines.
                                tvAboutme.setEllipsize(TextUtils.TruncateAt.END);

                                tvButtonProfile.setTextSize(15);
                                tvButtonChat.setTextSize(15);
                                tvButtonMeeting.setTextSize(15);

                                tvName.setPadding(20, 0, 20, 0);
                                tvDesgination.setPadding(20, 0, 20, 0);
                                tvAboutme.setPadding(20, 0, 20, 5);

                                tvName.setTextColor(activity.getResources().getColor(R.color.assitant_header_1));
                                tvDesgination.setTextColor(activity.getResources().getColor(R.color.assitant_header_2));
                                tvAboutme.setTextColor(activity.getResources().getColor(R.color.assitant_header_3));

                                tvButtonProfile.setPadding(10, 0, 10, 0);
                                tvButtonChat.setPadding(10, 0, 10, 0);
                                tvButtonMeeting.setPadding(10, 0, 10, 0);

                                tvButtonProfile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.profile, 0, 0);
                                tvButtonChat.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.chat, 0, 0);
                                tvButtonMeeting.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.meeting, 0, 0);

                                // Scaling to 0.6 shrinks how the buttons are drawn but not the
                                // space they take in the layout, so the row still reserves room
                                // for full-size buttons.
                                tvButtonProfile.setScaleX((float) 0.6);
                                tvButtonProfile.setScaleY((float) 0.6);
                                tvButtonChat.setScaleX((float) 0.6);
                                tvButtonChat.setScaleY((float) 0.6);
                                tvButtonMeeting.setScaleX((float) 0.6);
                                tvButtonMeeting.setScaleY((float) 0.6);

                                tvButtonProfile.setGravity(Gravity.CENTER);
                                tvButtonChat.setGravity(Gravity.CENTER);
                                tvButtonMeeting.setGravity(Gravity.CENTER);

                                // Tags hold the entry's position in the whole msg array. The
                                // profile and meeting listeners below select their data by the
                                // captured card index instead.
                                tvButtonProfile.setTag(i);
                                tvButtonChat.setTag(i);
                                tvButtonMeeting.setTag(i);
                                // This card's place among the message's attendee cards.
                                final int card = idArrayAttendee.size() - 1;

                                tvButtonProfile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                        // By the time of a click the loop has finished, so
                                        // idArrayAttendee holds every attendee id of the message
                                        // and the j == card test matches exactly once. For
                                        // example, the second attendee card has card 1 and sends
                                        // idArrayAttendee.get(1). activityIndicator is shown here
                                        // and dismissed in virtualAssistantAttendeeDataInterface.
                                        for (int j = 0; j < idArrayAttendee.size(); j++) {
                                            if (j == card) {
                                                activityIndicator.show();
                                                new VirtualAssitantAttendeeGetDataAsync(activity, requestDataAttendeeProfile(idArrayAttendee.get(j)), virtualAssistantAttendeeDataInterface).execute();
                                            }
                                        }
                                    }
                                });

                                tvButtonChat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                        for (int j = 0; j < idArrayAttendee.size(); j++) {
                                            if (((Integer) view.getTag()) == arrayChatAttendee.get(j).getTag()) {
                                            }
                                        }
                                    }
                                });

                                tvButtonMeeting.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens SetMeeting with this card's attendee id under
                                        // "virtual_assistant_meeting", using the same card-index
                                        // match as the Profile button.
                                        for (int j = 0; j < idArrayAttendee.size(); j++) {
                                            if (j == card) {
                                                Intent intent = new Intent(activity, SetMeeting.class);
                                                intent.putExtra("virtual_assistant_meeting", idArrayAttendee.get(j));
                                                activity.startActivity(intent);

                                            }
                                        }
                                    }
                                });

                                // The photo is a 70 dp square. Margins set here and on the other
                                // params are raw pixels, not dp.
                                LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(convertDipToPixels(activity, 70),
                                        convertDipToPixels(activity, 70));
                                paramsForImageView.setMargins(5, 30, 5, 10);//left, top ,right., bottom

                                // Full-width divider 0.5 dp high, which becomes 2 px at density
                                // 3.0 (1.5 + 0.5 = 2.0).
                                LinearLayout.LayoutParams paramsForViewBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 0.5f));
                                paramsForViewBottom.setMargins(0, 5, 0, 5);
                                viewBottom.setBackgroundColor(activity.getResources().getColor(R.color.view_border_ticket));

                                // The button row spans the card width. Its height passes -2
                                // through convertDipToPixels, so the resulting value depends on
                                // screen density.
                                LinearLayout.LayoutParams paramTable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, -2));
                                paramTable.setMargins(10, 0, 10, 0);
                                paramTable.weight = 3f;

                                LinearLayout.LayoutParams paramsForTextview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.gravity = Gravity.CENTER;
                                paramsForTextview.setMargins(15, 2, 15, 2);

                                LinearLayout.LayoutParams paramsForTextview2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.gravity = Gravity.CENTER;
                                paramsForTextview.setMargins(15, 2, 15, 2);

                                // Each card is 250 dp wide and centred horizontally, with 15 px
                                // side margins and 25 px top and bottom margins.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 250), LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(15, 25, 15, 25);
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                paramsForImageView.gravity = Gravity.CENTER;


                                LinearLayout linearLayout = new LinearLayout(activity);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);
                                linearLayout.setBackgroundColor(Color.WHITE);

                                imgViewProfile.setTag(nameArray.get(i));

                                // With a weight sum of 3 and each of the three buttons given
                                // weight 1 through paramsForTextview2, the row's spare width is
                                // split into equal thirds.
                                tableRow.setWeightSum(3f);
                                paramsForTextview.weight = 1.0f;
                                paramsForTextview2.weight = 1.0f;
                                tableRow.setOrientation(LinearLayout.HORIZONTAL);

                                tableRow.addView(tvButtonProfile, paramsForTextview2);
                                tableRow.addView(tvButtonChat, paramsForTextview2);
                                tableRow.addView(tvButtonMeeting, paramsForTextview2);

                                // The order of addView sets the card's top-to-bottom order: photo,
                                // name, designation, description, divider, button row.
                                linearLayout.addView(imgViewProfile, paramsForImageView);
                                linearLayout.addView(tvName, paramsForTextview);
                                linearLayout.addView(tvDesgination, paramsForTextview);
                                linearLayout.addView(tvAboutme, paramsForTextview);
                                linearLayout.addView(viewBottom, paramsForViewBottom);
                                linearLayout.addView(tableRow, paramTable);

                                holderHtml.linearVirtual.addView(linearLayout, layoutParams);
                            } else if (jsonData.getString("type").equalsIgnoreCase("speaker")) {
                                idArraySpeaker.add(jsonData.getString("id"));
                                nameArray.add(jsonData.getString("name"));
                                designationArray.add(jsonData.getString("short_description"));
                                aboutusArray.add(jsonData.getString("long_description"));
                                profileImageArray.add(jsonData.getString("img"));
                                isbookmarkArray.add(jsonData.getString("is_bookmark"));

                                CircularImageView imgView = new CircularImageView(activity);
                                TextView tvName = new TextView(activity);
                                TextView tvDesgination = new TextView(activity);
                                TextView tvAboutme = new TextView(activity);
                                View viewBottom = new View(activity);
                                TextView tvButtonProfile = new TextView(activity);
                                TextView tvButtonBookmark = new TextView(activity);
                                LinearLayout tableRow = new LinearLayout(activity);

                                tvName.setTypeface(typeface, Typeface.BOLD);
                                tvDesgination.setTypeface(typeface);
                                tvAboutme.setTypeface(typeface);

                                tvName.setTextColor(activity.getResources().getColor(R.color.assitant_header_1));
                                tvDesgination.setTextColor(activity.getResources().getColor(R.color.assitant_header_2));
                                tvAboutme.setTextColor(activity.getResources().getColor(R.color.assitant_header_3));

                                tvName.setText(Html.fromHtml(jsonData.getString("name")));
                                tvDesgination.setText(Html.fromHtml(jsonData.getString("short_description")));
                                tvAboutme.setText(Html.fromHtml(jsonData.getString("long_description")));

                                tvButtonProfile.setText("Profile");
                                tvButtonBookmark.setText("Bookmark");

                                arrayProfileSpeaker.add(tvButtonProfile);
                                arrayBookmarkSpeaker.add(tvButtonBookmark);

                                // The photo URL comes straight from this entry's img value, with
                                // default_profile_pic shown on failure.
                                Picasso.with(activity).
                                        load(jsonData.getString("img")).
                                        error(R.drawable.default_profile_pic).
                                        into(imgView);

                                tvName.setTextSize(16);
                                tvDesgination.setTextSize(11);
                                tvAboutme.setTextSize(11);

                                tvName.setLines(1);
                                tvDesgination.setLines(1);
                                tvAboutme.setLines(3);
                                tvAboutme.setGravity(Gravity.CENTER);
                                tvName.setGravity(Gravity.CENTER);
                                tvDesgination.setGravity(Gravity.CENTER);

                                tvDesgination.setEllipsize(TextUtils.TruncateAt.END);
                                tvAboutme.setEllipsize(TextUtils.TruncateAt.END);

                                tvButtonProfile.setTextSize(14);
                                tvButtonBookmark.setTextSize(14);

                                tvButtonProfile.setScaleX((float) 0.6);
                                tvButtonProfile.setScaleY((float) 0.6);
                                tvButtonBookmark.setScaleX((float) 0.6);
                                tvButtonBookmark.setScaleY((float) 0.6);

                                tvName.setPadding(20, 0, 20, 0);
                                tvDesgination.setPadding(20, 0, 20, 8);
                                tvAboutme.setPadding(20, 0, 20, 0);

                                tvButtonProfile.setPadding(10, 0, 10, 0);
                                tvButtonBookmark.setPadding(10, 0, 10, 0);

                                tvButtonProfile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.profile, 0, 0);

                                // The initial bookmark icon follows the server's is_bookmark: "1"
                                // shows bookmark_active_assistant and any other value shows
                                // bookmark_inactive. speakerBookmark switches it later from the
                                // server's reply.
                                if (jsonData.getString("is_bookmark").equalsIgnoreCase("1")) {
                                    tvButtonBookmark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bookmark_active_assistant, 0, 0);
                                } else {

                                    tvButtonBookmark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bookmark_inactive, 0, 0);
                                }

                                tvButtonProfile.setGravity(Gravity.CENTER);
                                tvButtonBookmark.setGravity(Gravity.CENTER);

                                tvButtonProfile.setTag(i);
                                tvButtonBookmark.setTag(i);
                                // This card's place among the message's speaker cards.
                                final int card = idArraySpeaker.size() - 1;

                                tvButtonProfile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                        // Uses the same card-index match as the attendee Profile
                                        // button. The speaker request carries entity type "2", and
                                        // virtualAssistantSpeakerDataInterface dismisses the
                                        // indicator shown here.
                                        for (int j = 0; j < idArraySpeaker.size(); j++) {

                                            if (j == card) {
                                                System.out.println("view tag --- " + (Integer) view.getTag());
                                                System.out.println("array tag --- " + arrayProfileSpeaker.get(j).getTag());
                                                activityIndicator.show();
                                                new VirtualAssitantSpeakerGetDataAsync(activity, requestDataSpeakerProfile(idArraySpeaker.get(j)), virtualAssistantSpeakerDataInterface).execute();
                                            }
                                        }
                                    }
                                });

                                tvButtonBookmark.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Passes this card's own Bookmark view, so speakerBookmark
                                        // restyles exactly the tapped button once the server
                                        // answers.
                                        for (int j = 0; j < idArraySpeaker.size(); j++) {

                                            if (j == card) {
                                                speakerBookmark(tvButtonBookmark, idArraySpeaker.get(j));
                                            }
                                        }
                                    }
                                });


                                LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(convertDipToPixels(activity, 70),
                                        convertDipToPixels(activity, 70));
                                paramsForImageView.setMargins(5, 30, 5, 10);//left, top ,right., bottom

                                LinearLayout.LayoutParams paramsForViewBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 0.5f));
                                paramsForViewBottom.setMargins(0, 5, 0, 5);
                                viewBottom.setBackgroundColor(activity.getResources().getColor(R.color.view_border_ticket));

                                LinearLayout.LayoutParams paramTable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, -2));
                                paramTable.setMargins(10, 0, 10, 0);
                                paramTable.weight = 2f;

                                LinearLayout.LayoutParams paramsForTextview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.gravity = Gravity.CENTER;
                                paramsForTextview.setMargins(15, 2, 15, 2);

                                LinearLayout.LayoutParams paramsForTextview2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.gravity = Gravity.CENTER;
                                paramsForTextview.setMargins(15, 2, 15, 2);

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 250), LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(15, 25, 15, 25);
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                paramsForImageView.gravity = Gravity.CENTER;


                                LinearLayout linearLayout = new LinearLayout(activity);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);
                                linearLayout.setBackgroundColor(Color.WHITE);

                                imgView.setTag(i);

                                // Two buttons of weight 1 against a weight sum of 2 share the
                                // row's spare width equally.
                                tableRow.setWeightSum(2f);
                                paramsForTextview.weight = 1.0f;
                                paramsForTextview2.weight = 1.0f;
                                tableRow.setOrientation(LinearLayout.HORIZONTAL);

                                tableRow.addView(tvButtonProfile, paramsForTextview2);
                                tableRow.addView(tvButtonBookmark, paramsForTextview2);

                                linearLayout.addView(imgView, paramsForImageView);
                                linearLayout.addView(tvName, paramsForTextview);
                                linearLayout.addView(tvDesgination, paramsForTextview);
                                linearLayout.addView(tvAboutme, paramsForTextview);
                                linearLayout.addView(viewBottom, paramsForViewBottom);
                                linearLayout.addView(tableRow, paramTable);

                                holderHtml.linearVirtual.addView(linearLayout, layoutParams);

                            } else if (jsonData.getString("type").equalsIgnoreCase("forum")) {
                                idDF.add(jsonData.getString("id"));
                                nameArrayDF.add(jsonData.getString("topic"));
                                aboutusArray.add(jsonData.getString("description"));
                                view_count.add(jsonData.getString("view_count"));
                                like_count.add(jsonData.getString("like_count"));
                                comment_count.add(jsonData.getString("comment_count"));
                                isbookmarkArray.add(jsonData.getString("is_bookmark"));

                                CircularImageView imgView = new CircularImageView(activity);
                                TextView tvName = new TextView(activity);
                                TextView tvAboutme = new TextView(activity);
                                View viewBottom = new View(activity);
                                TextView tvLikeDF = new TextView(activity);
                                TextView tvCommentDf = new TextView(activity);
                                TextView tvViewDF = new TextView(activity);
                                LinearLayout tableRow = new LinearLayout(activity);

                                tvName.setTypeface(typeface, Typeface.BOLD);
                                tvAboutme.setTypeface(typeface);

                                tvName.setTextColor(activity.getResources().getColor(R.color.assitant_header_1));
                                tvAboutme.setTextColor(activity.getResources().getColor(R.color.assitant_header_3));

                                tvName.setText(Html.fromHtml(jsonData.getString("topic")));
                                tvAboutme.setText(Html.fromHtml(jsonData.getString("description")));
                                // The like view's text is the raw like_count. discussionForumLike
                                // later parses that text as an integer and adds or subtracts one,
                                // so it must stay a plain number.
                                tvLikeDF.setText(Html.fromHtml(jsonData.getString("like_count")));
                                tvCommentDf.setText(Html.fromHtml(jsonData.getString("comment_count")));
                                tvViewDF.setText(Html.fromHtml(jsonData.getString("view_count")));

                                arrayLikeDF.add(tvLikeDF);

                                arrayViewDF.add(tvViewDF);

                                tvName.setTextSize(16);
                                tvAboutme.setTextSize(12);

                                tvAboutme.setLines(8);
                                tvAboutme.setEllipsize(TextUtils.TruncateAt.END);

                                tvLikeDF.setTextSize(20);
                                tvCommentDf.setTextSize(20);
                                tvViewDF.setTextSize(20);

                                tvName.setPadding(15, 15, 15, 15);
                                tvAboutme.setPadding(15, 0, 10, 15);
                                tvLikeDF.setPadding(10, 0, 10, 0);
                                tvCommentDf.setPadding(10, 0, 10, 0);
                                tvViewDF.setPadding(10, 0, 10, 0);

                                // Count views are drawn at 0.4 scale, smaller than the 0.6 used
                                // for the other card buttons.
                                tvLikeDF.setScaleX(0.4f);
                                tvLikeDF.setScaleY(0.4f);
                                tvCommentDf.setScaleX(0.4f);
                                tvCommentDf.setScaleY(0.4f);
                                tvViewDF.setScaleX(0.4f);
                                tvViewDF.setScaleY(0.4f);

                                if (jsonData.getString("like_count").equalsIgnoreCase("1")) {
                                    tvLikeDF.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like_active, 0, 0);
                                } else {

                                    tvLikeDF.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like_inactive, 0, 0);
                                }

                                tvCommentDf.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.comment, 0, 0);
                                tvViewDF.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.view, 0, 0);

                                tvLikeDF.setGravity(Gravity.CENTER);
                                tvCommentDf.setGravity(Gravity.CENTER);
                                tvViewDF.setGravity(Gravity.CENTER);

                                tvViewDF.setTag(i);
                                tvLikeDF.setTag(i);
                                tvCommentDf.setTag(i);
                                // This card's place among the message's discussion cards.
                                final int card = idDF.size() - 1;

                                // The view and comment buttons both fetch the forum detail with
                                // entity type "5" for this card's id. Neither shows
                                // activityIndicator before the fetch.
                                tvViewDF.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        for (int j = 0; j < nameArrayDF.size(); j++) {

                                            if (j == card) {
                                                new VirtualAssitantDiscussionGetDataAsync(activity, requestDataDiscussionProfile(idDF.get(j)), virtualAssistantDiscussionDataInterface).execute();
                                            }
                                        }
                                    }
                                });

                                tvCommentDf.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for (int j = 0; j < nameArrayDF.size(); j++) {

                                            if (j == card) {
                                                new VirtualAssitantDiscussionGetDataAsync(activity, requestDataDiscussionProfile(idDF.get(j)), virtualAssistantDiscussionDataInterface).execute();
                                            }
                                        }
                                    }
                                });

                                // Passes this card's like view to discussionForumLike, which
                                // rewrites its count and icon from the server's reply.
                                tvLikeDF.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for (int j = 0; j < nameArrayDF.size(); j++) {

                                            if (j == card) {
                                                discussionForumLike(tvLikeDF, idDF.get(j));
                                            }
                                        }
                                    }
                                });

                                LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(convertDipToPixels(activity, 70),
                                        convertDipToPixels(activity, 70));
                                paramsForImageView.setMargins(5, 30, 5, 10);//left, top ,right., bottom

                                LinearLayout.LayoutParams paramsForViewBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 0.5f));
                                paramsForViewBottom.setMargins(0, 5, 0, 5);
                                viewBottom.setBackgroundColor(activity.getResources().getColor(R.color.view_border_ticket));

                                LinearLayout.LayoutParams paramTable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, -2));
                                paramTable.setMargins(10, 0, 10, 0);
                                paramTable.weight = 3f;

                                LinearLayout.LayoutParams paramsForTextview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.setMargins(5, 2, 5, 2);

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 250), LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(15, 25, 15, 25);
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                                LinearLayout.LayoutParams layoutButtonParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 125), convertDipToPixels(activity, 25));
                                layoutButtonParams.setMargins(15, 8, 15, 8);//left, top ,right., bottom
                                layoutButtonParams.gravity = Gravity.CENTER;

                                imgView.setBackgroundResource(R.drawable.default_profile_pic);
                                paramsForImageView.gravity = Gravity.CENTER;


                                LinearLayout linearLayout = new LinearLayout(activity);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);
                                linearLayout.setBackgroundColor(Color.WHITE);

                                imgView.setTag(i);

                                // The three count views each get weight 1 through the shared
                                // paramsForTextview and split the row into thirds. The topic and
                                // description receive that same LayoutParams object, so the weight
                                // set here applies to them as well.
                                tableRow.setWeightSum(3f);
                                paramsForTextview.weight = 1.0f;
                                tableRow.setOrientation(LinearLayout.HORIZONTAL);

                                tableRow.addView(tvLikeDF, paramsForTextview);
                                tableRow.addView(tvCommentDf, paramsForTextview);
                                tableRow.addView(tvViewDF, paramsForTextview);

                                // The card stacks the topic, description, divider and counts row
                                // from top to bottom.
                                linearLayout.addView(tvName, paramsForTextview);
                                linearLayout.addView(tvAboutme, paramsForTextview);
                                linearLayout.addView(viewBottom, paramsForViewBottom);
                                linearLayout.addView(tableRow, paramTable);

                                holderHtml.linearVirtual.addView(linearLayout, layoutParams);

                            } else if (jsonData.getString("type").equalsIgnoreCase("exhibitor")) {
                                idArrayExhi.add(jsonData.getString("id"));
                                stallNo.add(jsonData.getString("location"));

                                designationArray.add(jsonData.getString("long_desc"));
                                profileImageArray.add(jsonData.getString("img"));
                                isbookmarkArray.add(jsonData.getString("is_bookmark"));


                                ImageView imgViewProfile = new ImageView(activity);
                                TextView tvAboutme = new TextView(activity);
                                TextView tvTopStall = new TextView(activity);

                                View viewBottom = new View(activity);
                                TextView tvProfileExhibitor = new TextView(activity);
                                TextView tvBookarmakExhi = new TextView(activity);
                                LinearLayout tableRow = new LinearLayout(activity);

                                tvAboutme.setTypeface(typeface);
                                tvTopStall.setTypeface(typeface);
                                tvAboutme.setTextColor(activity.getResources().getColor(R.color.assitant_header_1));
                                tvAboutme.setText(Html.fromHtml(jsonData.getString("long_desc")));
                                tvTopStall.setText(jsonData.getString("location"));


                                tvTopStall.setGravity(Gravity.CENTER);
                                tvTopStall.setBackgroundColor(activity.getResources().getColor(R.color.view_border_exhibitor));

                                tvProfileExhibitor.setText("Profile");
                                tvBookarmakExhi.setText("Bookmark");

                                arrayProfileExhibitor.add(tvProfileExhibitor);
                                arrayBookmarkExhibitor.add(tvBookarmakExhi);

                                // Unlike the people cards, a failed logo load falls back to the
                                // profile drawable.
                                Picasso.with(activity).
                                        load(jsonData.getString("img")).
                                        error(R.drawable.profile).
                                        into(imgViewProfile);

                                tvAboutme.setTextSize(11);
                                tvTopStall.setTextSize(11);
                                tvAboutme.setLines(3);
                                tvAboutme.setGravity(Gravity.CENTER);
                                tvAboutme.setEllipsize(TextUtils.TruncateAt.END);

                                tvProfileExhibitor.setTextSize(14);
                                tvBookarmakExhi.setTextSize(14);

                                tvProfileExhibitor.setScaleX((float) 0.6);
                                tvProfileExhibitor.setScaleY((float) 0.6);

                                tvBookarmakExhi.setScaleX((float) 0.6);
                                tvBookarmakExhi.setScaleY((float) 0.6);

                                tvAboutme.setPadding(15, 0, 10, 8);
                                tvProfileExhibitor.setPadding(10, 0, 10, 0);
                                tvBookarmakExhi.setPadding(10, 0, 10, 0);

                                // Sets the initial bookmark icon from is_bookmark by the same rule
                                // as speakers; exhibitorBookmark updates it later.
                                if (jsonData.getString("is_bookmark").equalsIgnoreCase("1")) {
                                    tvBookarmakExhi.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bookmark_active_assistant, 0, 0);
                                } else {

                                    tvBookarmakExhi.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bookmark_inactive, 0, 0);
                                }

                                tvProfileExhibitor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.profile, 0, 0);

                                tvProfileExhibitor.setGravity(Gravity.CENTER);
                                tvBookarmakExhi.setGravity(Gravity.CENTER);

                                tvProfileExhibitor.setTag(i);
                                tvBookarmakExhi.setTag(i);
                                // This card's place among the message's exhibitor cards.
                                final int card = idArrayExhi.size() - 1;

                                tvProfileExhibitor.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // The exhibitor detail fetch uses entity type "3", and
                                        // virtualAssistantExhibitorDataInterface dismisses the
                                        // indicator shown here.
                                        for (int j = 0; j < idArrayExhi.size(); j++) {

                                            if (j == card) {
                                                activityIndicator.show();
                                                new VirtualAssitantExhibitorGetDataAsync(activity, requestDataExhibitorProfile(idArrayExhi.get(j)), virtualAssistantExhibitorDataInterface).execute();
                                            }
                                        }
                                    }
                                });
                                tvBookarmakExhi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Bookmarks this card's exhibitor id and restyles the
                                        // tapped view from the server's reply.
                                        for (int j = 0; j < idArrayExhi.size(); j++) {

                                            if (j == card) {
                                                exhibitorBookmark(tvBookarmakExhi, idArrayExhi.get(j));
                                            }
                                        }
                                    }
                                });

                                LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(convertDipToPixels(activity, 115),
                                        convertDipToPixels(activity, 90));
                                paramsForImageView.setMargins(5, 20, 5, 8);//left, top ,right., bottom

                                LinearLayout.LayoutParams paramsForViewBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 0.5f));
                                paramsForViewBottom.setMargins(0, 5, 0, 5);
                                viewBottom.setBackgroundColor(activity.getResources().getColor(R.color.view_border_ticket));

                                LinearLayout.LayoutParams paramTable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, -2));
                                paramTable.setMargins(10, 0, 10, 0);
                                paramTable.weight = 2f;

                                LinearLayout.LayoutParams paramsForTextview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.gravity = Gravity.CENTER;
                                paramsForTextview.setMargins(5, 2, 5, 2);

                                LinearLayout.LayoutParams paramsForTextviewStall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 30));
                                paramsForTextview.gravity = Gravity.CENTER;
                                paramsForTextview.setMargins(5, 2, 5, 2);

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 250), LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(15, 25, 15, 25);
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                                LinearLayout.LayoutParams layoutButtonParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 125), convertDipToPixels(activity, 25));
                                layoutButtonParams.setMargins(15, 8, 15, 8);//left, top ,right., bottom
                                layoutButtonParams.gravity = Gravity.CENTER;

                                paramsForImageView.gravity = Gravity.CENTER;


                                LinearLayout linearLayout = new LinearLayout(activity);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);
                                linearLayout.setBackgroundColor(Color.WHITE);

                                tableRow.setWeightSum(2f);
                                paramsForTextview.weight = 1.0f;
                                tableRow.setOrientation(LinearLayout.HORIZONTAL);

                                tableRow.addView(tvProfileExhibitor, paramsForTextview);
                                tableRow.addView(tvBookarmakExhi, paramsForTextview);

                                // The card stacks the location band, logo, description, divider
                                // and button row from top to bottom.
                                linearLayout.addView(tvTopStall, paramsForTextviewStall);
                                linearLayout.addView(imgViewProfile, paramsForImageView);
                                linearLayout.addView(tvAboutme, paramsForTextview);
                                linearLayout.addView(viewBottom, paramsForViewBottom);
                                linearLayout.addView(tableRow, paramTable);

                                holderHtml.linearVirtual.addView(linearLayout, layoutParams);

                            } else if (jsonData.getString("type").equalsIgnoreCase("poll")) {
                                idArray.add(jsonData.getString("id"));
                                nameArrayPoll.add(jsonData.getString("question"));

                                option1.add(jsonData.getString("option1"));
                                option2.add(jsonData.getString("option2"));

                                TextView tvQuestion = new TextView(activity);
                                TextView tvOption1 = new TextView(activity);
                                TextView tvOption2 = new TextView(activity);
                                View viewBottom = new View(activity);

                                TextView tvViewProfile = new TextView(activity);
                                LinearLayout tableRow = new LinearLayout(activity);

                                tvQuestion.setTypeface(typeface, Typeface.BOLD);
                                tvOption1.setTypeface(typeface);
                                tvOption2.setTypeface(typeface);
                                tvViewProfile.setTypeface(typeface);
                                // The marker is inline HTML rendered by Html.fromHtml, so each
                                // option line begins with a styled symbol followed by two spaces.
                                String radio = "<font size=\'50\' color=\'#b17eab\'>&#8226;</font>";
                                tvQuestion.setText(Html.fromHtml(jsonData.getString("question")));
                                tvOption2.setText(Html.fromHtml(radio + "  " + jsonData.getString("option1")));
                                tvOption1.setText(Html.fromHtml(radio + "  " + jsonData.getString("option2")));

                                tvViewProfile.setText("View Profile");

                                arrayProfilePoll.add(tvViewProfile);

                                tvQuestion.setTextSize(16);
                                tvOption1.setTextSize(12);
                                tvOption2.setTextSize(12);

                                tvQuestion.setLines(2);
                                tvOption1.setLines(2);
                                tvOption2.setLines(2);

                                tvQuestion.setEllipsize(TextUtils.TruncateAt.END);
                                tvOption1.setEllipsize(TextUtils.TruncateAt.END);
                                tvOption2.setEllipsize(TextUtils.TruncateAt.END);

                                tvViewProfile.setTextSize(17);

                                tvQuestion.setPadding(15, 15, 15, 15);
                                tvOption1.setPadding(15, 0, 10, 15);
                                tvOption2.setPadding(15, 0, 10, 15);
                                tvViewProfile.setPadding(10, 25, 10, 25);

                                tvViewProfile.setGravity(Gravity.CENTER);

                                tvViewProfile.setTag(i);
                                // This card's place among the message's poll cards.
                                final int card = idArray.size() - 1;

                                // The poll fetch uses entity type "6". No indicator is shown here,
                                // and the poll callback does not dismiss one.
                                tvViewProfile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        for (int j = 0; j < idArray.size(); j++) {

                                            if (j == card) {
                                                new VirtualAssitantPollGetDataAsync(activity, requestDataPollProfile(idArray.get(j)), virtualAssistantPollDataInterface).execute();
                                            }
                                        }
                                    }
                                });

                                LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(convertDipToPixels(activity, 70),
                                        convertDipToPixels(activity, 70));
                                paramsForImageView.setMargins(5, 30, 5, 10);//left, top ,right., bottom

                                LinearLayout.LayoutParams paramsForViewBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 0.5f));
                                paramsForViewBottom.setMargins(0, 5, 0, 5);
                                viewBottom.setBackgroundColor(activity.getResources().getColor(R.color.view_border_ticket));

                                LinearLayout.LayoutParams paramTable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, -2));
                                paramTable.setMargins(10, 0, 10, 0);
                                paramTable.gravity = Gravity.CENTER;

                                LinearLayout.LayoutParams paramsForTextview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.setMargins(10, 2, 5, 2);

                                LinearLayout.LayoutParams paramsForTextview2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview2.gravity = Gravity.CENTER;
                                paramsForTextview2.setMargins(10, 2, 5, 2);

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 250), LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(15, 25, 15, 25);
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                                LinearLayout.LayoutParams layoutButtonParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 125), convertDipToPixels(activity, 25));
                                layoutButtonParams.setMargins(15, 8, 15, 8);//left, top ,right., bottom
                                layoutButtonParams.gravity = Gravity.CENTER;

                                paramsForImageView.gravity = Gravity.CENTER;

                                LinearLayout linearLayout = new LinearLayout(activity);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);

                                linearLayout.setBackgroundColor(Color.WHITE);

                                tableRow.setWeightSum(3f);
                                tableRow.setOrientation(LinearLayout.HORIZONTAL);

                                // The poll card has no button row. The View Profile text sits
                                // below the divider, centred by paramsForTextview2.
                                linearLayout.addView(tvQuestion, paramsForTextview);
                                linearLayout.addView(tvOption1, paramsForTextview);
                                linearLayout.addView(tvOption2, paramsForTextview);
                                linearLayout.addView(viewBottom, paramsForViewBottom);
                                linearLayout.addView(tvViewProfile, paramsForTextview2);
                                holderHtml.linearVirtual.addView(linearLayout, layoutParams);

                            } else if (jsonData.getString("type").equalsIgnoreCase("agenda")) {
                                idArraySession.add(jsonData.getString("id"));
                                nameArray.add(jsonData.getString("name"));
                                aboutusArray.add(jsonData.getString("location"));
                                designationArray.add(jsonData.getString("description"));
                                date.add(jsonData.getString("date"));
                                starttime.add(jsonData.getString("starttime"));
                                endtime.add(jsonData.getString("endtime"));
                                isbookmarkArray.add(jsonData.getString("is_bookmark"));


                                // speaker is a comma-separated list of image names, each appended
                                // to URL_SPEAKER_PFORILE_IMAGE_MAIN. A blank value gives no
                                // photos, and "a.jpg,b.jpg" gives two 52 dp circles. String.split
                                // drops trailing empty parts, so "a.jpg," gives one photo; spaces
                                // after commas stay part of the names.
                                String speakerData = jsonData.getString("speaker");
                                String[] split = {};
                                if (!speakerData.equalsIgnoreCase("")) {
                                    split = speakerData.split(",");
                                }


                                TextView tvName = new TextView(activity);
                                TextView tvAboutme = new TextView(activity);
                                View viewBottom = new View(activity);
                                TextView tvTopStall = new TextView(activity);

                                TextView tvSession = new TextView(activity);
                                TextView tvFavourite = new TextView(activity);
                                TextView tvAskQuestion = new TextView(activity);
                                LinearLayout tableRow = new LinearLayout(activity);
                                LinearLayout tableRowHall = new LinearLayout(activity);

                                TextView tvDateSession = new TextView(activity);
                                TextView tvTime = new TextView(activity);

                                LinearLayout linearSpeakerImage = new LinearLayout(activity);
                                linearSpeakerImage.setGravity(Gravity.CENTER);
                                // One slot per speaker name. The loop below fills each slot and
                                // adds it to the centred speaker row.
                                CircularImageView[] speaker = new CircularImageView[split.length];

                                tvName.setTypeface(typeface, Typeface.BOLD);
                                tvAboutme.setTypeface(typeface);
                                tvTopStall.setTypeface(typeface);
                                tvDateSession.setTypeface(typeface, Typeface.BOLD);
                                tvTime.setTypeface(typeface, Typeface.BOLD);

                                tvName.setTextColor(activity.getResources().getColor(R.color.assitant_session_header_1));
                                tvAboutme.setTextColor(activity.getResources().getColor(R.color.assitant_session_header_2));
                                tvDateSession.setTextColor(activity.getResources().getColor(R.color.assitant_session_header_3));
                                tvTime.setTextColor(activity.getResources().getColor(R.color.assitant_session_header_3));

                                LinearLayout.LayoutParams paramsForSpeakerImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 62));
                                LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(convertDipToPixels(activity, 52),
                                        convertDipToPixels(activity, 52));
                                paramsForImageView.setMargins(6, 10, 6, 10);//left, top ,right., bottom
                                paramsForImageView.gravity = Gravity.CENTER;
                                if (split.length != 0) {
                                    for (int j = 0; j < split.length; j++) {
                                        speaker[j] = new CircularImageView(activity);
                                        speaker[j].setLayoutParams(paramsForImageView);
                                        String path = UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_MAIN + split[j];
                                        Picasso.with(activity).load(path).error(R.drawable.default_profile_pic).into(speaker[j]);
                                        linearSpeakerImage.addView(speaker[j]);
                                    }
                                }

                                tvName.setText(Html.fromHtml(jsonData.getString("name")));
                                tvAboutme.setText(Html.fromHtml(jsonData.getString("description")));

                                tvSession.setText("Session");
                                tvFavourite.setText("Favourite");
                                tvAskQuestion.setText("Question");

                                tvDateSession.setText(jsonData.getString("date"));
                                // The time label joins the raw start and end strings with a
                                // hyphen, so "10:00" and "11:30" give "10:00-11:30", right-aligned
                                // opposite the date.
                                tvTime.setText(jsonData.getString("starttime") + "-" + jsonData.getString("endtime"));

                                arrayProfileAgenda.add(tvSession);
                                arrayFavAgenda.add(tvFavourite);
                                arrayAskAgenda.add(tvAskQuestion);

                                tvTopStall.setText(jsonData.getString("location"));


                                tvTopStall.setGravity(Gravity.CENTER);
                                tvTopStall.setBackgroundColor(activity.getResources().getColor(R.color.view_border_exhibitor));

                                tvTopStall.setTextSize(11);

                                tvName.setTextSize(16);
                                tvAboutme.setTextSize(12);
                                tvDateSession.setTextSize(12);
                                tvTime.setTextSize(12);

                                tvName.setLines(2);
                                tvAboutme.setLines(0);
                                tvName.setEllipsize(TextUtils.TruncateAt.END);
                                tvAboutme.setEllipsize(TextUtils.TruncateAt.END);

                                tvSession.setTextSize(14);
                                tvFavourite.setTextSize(14);
                                tvAskQuestion.setTextSize(14);

                                tvName.setPadding(20, 20, 20, 5);
                                tvAboutme.setPadding(15, 0, 15, 8);
                                tvDateSession.setPadding(15, 0, 0, 0);
                                tvTime.setPadding(0, 0, 15, 0);
                                tvTime.setGravity(Gravity.END);

                                tvSession.setPadding(0, 0, 0, 0);
                                tvFavourite.setPadding(0, 0, 0, 0);
                                tvAskQuestion.setPadding(0, 0, 0, 0);

                                tvSession.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.calendar, 0, 0);
                                // Favourite starts with the inactive icon; scheduleFavourite sets
                                // it from the server's reply after a tap.
                                tvFavourite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.favourite_inactive, 0, 0);
                                tvAskQuestion.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.question, 0, 0);

                                tvSession.setScaleX((float) 0.6);
                                tvSession.setScaleY((float) 0.6);
                                tvFavourite.setScaleX((float) 0.6);
                                tvFavourite.setScaleY((float) 0.6);
                                tvAskQuestion.setScaleX((float) 0.6);
                                tvAskQuestion.setScaleY((float) 0.6);

                                tvSession.setGravity(Gravity.CENTER);
                                tvFavourite.setGravity(Gravity.CENTER);
                                tvAskQuestion.setGravity(Gravity.CENTER);

                                // These buttons use the default typeface rather than the
                                // adapter's, matching what scheduleFavourite reapplies to the
                                // Favourite button.
                                tvSession.setTypeface(Typeface.DEFAULT);
                                tvFavourite.setTypeface(Typeface.DEFAULT);
                                tvAskQuestion.setTypeface(Typeface.DEFAULT);

                                tvSession.setTag(i);
                                tvAskQuestion.setTag(i);
                                tvFavourite.setTag(i);
                                // This card's place among the message's session cards.
                                final int card = idArraySession.size() - 1;
                                tvSession.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // The session detail fetch uses entity type "4".
                                        // virtualAssistantSessionDataInterface dismisses the
                                        // indicator shown here before it opens the detail screen.
                                        for (int j = 0; j < idArraySession.size(); j++) {

                                            if (j == card) {
                                                activityIndicator.show();
                                                new VirtualAssitantSessionGetDataAsync(activity, requestDataSessionProfile(idArraySession.get(j)), virtualAssistantSessionDataInterface).execute();
                                            }
                                        }
                                    }
                                });
                                tvFavourite.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Sends this card's agenda id to scheduleFavourite. That
                                        // method restyles the tapped Favourite view and, when the
                                        // reply is not a like, deletes matching calendar events.
                                        for (int j = 0; j < idArraySession.size(); j++) {

                                            if (j == card) {
                                                scheduleFavourite(tvFavourite, idArraySession.get(j));


                                            }
                                        }
                                    }
                                });
                                tvAskQuestion.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for (int j = 0; j < idArraySession.size(); j++) {

                                            // Opens ScheduleQuestion with the agenda id under
                                            // "agendaID". startActivity returns at once, so the
                                            // indicator is shown and dismissed within the same
                                            // click.
                                            if (j == card) {
                                                activityIndicator.show();
                                                Intent intentQues = new Intent(activity, ScheduleQuestion.class);
                                                intentQues.putExtra("agendaID", idArraySession.get(j));
                                                activity.startActivity(intentQues);
                                                activityIndicator.dismiss();
                                            }
                                        }
                                    }
                                });

                                LinearLayout.LayoutParams paramsForViewBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 0.5f));
                                paramsForViewBottom.setMargins(0, 5, 0, 5);
                                viewBottom.setBackgroundColor(activity.getResources().getColor(R.color.view_border_ticket));

                                LinearLayout.LayoutParams paramsForTextviewStall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 30));

                                LinearLayout.LayoutParams paramTable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, -2));
                                paramTable.setMargins(0, 0, 0, 0);
                                paramTable.weight = 3f;

                                LinearLayout.LayoutParams paramTable2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, -2));
                                paramTable.setMargins(10, 0, 10, 0);
                                paramTable.weight = 2f;

                                LinearLayout.LayoutParams paramsForTextview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.gravity = Gravity.CENTER;
                                paramsForTextview.setMargins(10, 2, 10, 7);

                                LinearLayout.LayoutParams paramsForTextview2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview2.gravity = Gravity.CENTER;
                                paramsForTextview2.setMargins(10, 2, 10, 2);

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 250), LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(15, 25, 15, 25);
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                                LinearLayout.LayoutParams layoutButtonParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 125), convertDipToPixels(activity, 25));
                                layoutButtonParams.setMargins(15, 8, 15, 8);//left, top ,right., bottom
                                layoutButtonParams.gravity = Gravity.CENTER;


                                LinearLayout linearLayout = new LinearLayout(activity);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);
                                linearLayout.setBackgroundColor(Color.WHITE);

                                // The three buttons share their row in thirds, and tableRowHall
                                // places the date and time side by side with equal weight.
                                tableRow.setWeightSum(3f);
                                tableRowHall.setWeightSum(2f);
                                paramsForTextview2.weight = 1.0f;
                                paramsForTextview.weight = 1.0f;
                                tableRow.setOrientation(LinearLayout.HORIZONTAL);

                                tableRow.addView(tvSession, paramsForTextview2);
                                tableRow.addView(tvFavourite, paramsForTextview2);
                                tableRow.addView(tvAskQuestion, paramsForTextview2);

                                tableRowHall.setOrientation(LinearLayout.HORIZONTAL);
                                tableRowHall.addView(tvDateSession, paramsForTextview);
                                tableRowHall.addView(tvTime, paramsForTextview);


                                // The card stacks the location band, title, description, date and
                                // time row, speaker photos, divider and button row from top to
                                // bottom.
                                linearLayout.addView(tvTopStall, paramsForTextviewStall);
                                linearLayout.addView(tvName, paramsForTextview);
                                linearLayout.addView(tvAboutme, paramsForTextview);
                                linearLayout.addView(tableRowHall, paramTable2);
                                linearLayout.addView(linearSpeakerImage, paramsForSpeakerImage);
                                linearLayout.addView(viewBottom, paramsForViewBottom);
                                linearLayout.addView(tableRow, paramTable);

                                holderHtml.linearVirtual.addView(linearLayout, layoutParams);
                            } else if (jsonData.getString("type").equalsIgnoreCase("flight")) {

                                nameFlight.add(jsonData.getString("name"));
                                priceFlight.add(jsonData.getString("price"));
                                durationFlight.add(jsonData.getString("duration"));
                                deptFlight.add(jsonData.getString("dept"));
                                arrivalFlight.add(jsonData.getString("arrival"));
                                dateFlight.add(jsonData.getString("date"));
                                websiteArrayFlight.add(jsonData.getString("website"));

                                TextView tvFlightTime = new TextView(activity);
                                TextView tvFlightName = new TextView(activity);
                                TextView tvFlightPrice = new TextView(activity);
                                TextView tvFlightDate = new TextView(activity);
                                View viewBottom = new View(activity);
                                TextView tvDeptFlight = new TextView(activity);
                                TextView tvArrivalFlight = new TextView(activity);
                                LinearLayout tableRow = new LinearLayout(activity);
                                LinearLayout tableRow2 = new LinearLayout(activity);

                                // Each text is read back by the entry's position i in the msg
                                // array.
                                tvFlightName.setText(nameFlight.get(i));
                                tvFlightPrice.setText(priceFlight.get(i));
                                tvFlightTime.setText("Flight Time : " + durationFlight.get(i));
                                tvFlightDate.setText("Flight Date : " + dateFlight.get(i));
                                tvDeptFlight.setText("Departure" + "\n" + deptFlight.get(i));
                                tvArrivalFlight.setText("Arrival" + "\n" + arrivalFlight.get(i));

                                arrayFlightsTime.add(tvFlightTime);
                                arrayFlightsDate.add(tvDeptFlight);

                                tvFlightName.setTextSize(15);
                                tvFlightTime.setTextSize(12);
                                tvFlightDate.setTextSize(12);
                                tvFlightPrice.setTextSize(11);

                                tvFlightName.setLines(1);

                                tvFlightName.setEllipsize(TextUtils.TruncateAt.END);

                                tvDeptFlight.setTextSize(12);
                                tvArrivalFlight.setTextSize(12);

                                tvFlightName.setPadding(25, 25, 20, 10);
                                tvFlightTime.setPadding(25, 15, 20, 10);
                                tvFlightDate.setPadding(25, 0, 20, 25);
                                tvFlightPrice.setPadding(50, 0, 0, 0);

                                tvDeptFlight.setGravity(Gravity.CENTER);
                                tvArrivalFlight.setGravity(Gravity.CENTER);


                                tvDeptFlight.setTag(i);

                                LinearLayout.LayoutParams paramsForViewBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 0.5f));
                                paramsForViewBottom.setMargins(0, 5, 0, 5);
                                viewBottom.setBackgroundColor(activity.getResources().getColor(R.color.view_border_ticket));

                                LinearLayout.LayoutParams paramTable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, -2));
                                paramTable.setMargins(10, 0, 10, 0);
                                paramTable.weight = 2f;

                                LinearLayout.LayoutParams paramTable2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, convertDipToPixels(activity, -2));
                                paramTable2.weight = 2f;

                                LinearLayout.LayoutParams paramsForTextview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.setMargins(5, 2, 5, 2);

                                // Flight and bus cards are 180 dp wide and, unlike the other
                                // cards, set no centre gravity.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 180), LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(15, 25, 15, 25);

                                LinearLayout linearLayout = new LinearLayout(activity);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);
                                linearLayout.setBackgroundColor(Color.WHITE);

                                tableRow.setWeightSum(2f);
                                tableRow2.setWeightSum(2f);

                                paramsForTextview.weight = 1.0f;

                                tableRow.setOrientation(LinearLayout.HORIZONTAL);
                                tableRow2.setOrientation(LinearLayout.HORIZONTAL);

                                tvDeptFlight.setPadding(0, 15, 15, 15);
                                tvArrivalFlight.setPadding(35, 15, 15, 15);

                                tableRow.addView(tvDeptFlight, paramsForTextview);
                                tableRow.addView(tvArrivalFlight, paramsForTextview);
                                tableRow2.addView(tvFlightName, paramsForTextview);
                                tableRow2.addView(tvFlightPrice, paramsForTextview);


                                linearFlights.add(linearLayout);
                                linearLayout.setTag(i);
                                // This card's place among the message's flight and bus cards.
                                final int card = nameFlight.size() - 1;

                                // Tapping a flight card opens its website with ACTION_VIEW. If no
                                // installed app can handle the URI, startActivity throws
                                // ActivityNotFoundException.
                                linearLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for (int j = 0; j < nameFlight.size(); j++) {

                                            if (j == card) {
                                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteArrayFlight.get(j))));
                                            }
                                        }
                                    }
                                });

                                // The card stacks the name and price row, flight time, flight
                                // date, divider and the departure and arrival row from top to
                                // bottom.
                                linearLayout.addView(tableRow2, paramTable);
                                linearLayout.addView(tvFlightTime, paramsForTextview);
                                linearLayout.addView(tvFlightDate, paramsForTextview);
                                linearLayout.addView(viewBottom, paramsForViewBottom);
                                linearLayout.addView(tableRow, paramTable);

                                holderHtml.linearVirtual.addView(linearLayout, layoutParams);
                            } else if (jsonData.getString("type").equalsIgnoreCase("bus")) {
                                nameFlight.add(jsonData.getString("name"));
                                priceFlight.add(jsonData.getString("price"));
                                durationFlight.add(jsonData.getString("duration"));
                                deptFlight.add(jsonData.getString("dept"));
                                arrivalFlight.add(jsonData.getString("arrival"));
                                dateFlight.add(jsonData.getString("date"));
                                websiteArrayFlight.add(jsonData.getString("website"));

                                TextView tvFlightTime = new TextView(activity);
                                TextView tvFlightName = new TextView(activity);
                                TextView tvFlightPrice = new TextView(activity);
                                TextView tvFlightDate = new TextView(activity);
                                View viewBottom = new View(activity);
                                TextView tvDeptFlight = new TextView(activity);
                                TextView tvArrivalFlight = new TextView(activity);
                                LinearLayout tableRow = new LinearLayout(activity);
                                LinearLayout tableRow2 = new LinearLayout(activity);

                                tvFlightName.setText(nameFlight.get(i));
                                tvFlightPrice.setText(priceFlight.get(i));
                                tvFlightTime.setText("Time : " + durationFlight.get(i));
                                tvFlightDate.setText("Date : " + dateFlight.get(i));
                                tvDeptFlight.setText("Departure" + "\n" + deptFlight.get(i));
                                tvArrivalFlight.setText("Arrival" + "\n" + arrivalFlight.get(i));

                                tvFlightName.setTextSize(15);
                                tvFlightTime.setTextSize(12);
                                tvFlightDate.setTextSize(12);
                                tvFlightPrice.setTextSize(11);

                                tvFlightName.setLines(2);

                                tvDeptFlight.setTextSize(12);
                                tvArrivalFlight.setTextSize(12);

                                tvFlightName.setPadding(25, 25, 20, 10);
                                tvFlightTime.setPadding(25, 15, 0, 10);
                                tvFlightDate.setPadding(25, 0, 20, 25);
                                tvFlightPrice.setPadding(0, 0, 10, 0);

                                tvDeptFlight.setPadding(10, 0, 10, 0);
                                tvArrivalFlight.setPadding(10, 0, 10, 0);

                                tvDeptFlight.setGravity(Gravity.CENTER);
                                tvArrivalFlight.setGravity(Gravity.CENTER);


                                tvDeptFlight.setTag(i);

                                LinearLayout.LayoutParams paramsForViewBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 0.5f));
                                paramsForViewBottom.setMargins(0, 5, 0, 5);
                                viewBottom.setBackgroundColor(activity.getResources().getColor(R.color.view_border_ticket));

                                LinearLayout.LayoutParams paramTable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, -2));
                                paramTable.setMargins(10, 0, 10, 0);
                                paramTable.weight = 2f;

                                LinearLayout.LayoutParams paramTable2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, convertDipToPixels(activity, -2));
                                paramTable2.weight = 2f;

                                // In the second row the time gets a 100 dp base width and the
                                // price a 50 dp base width.
                                LinearLayout.LayoutParams paramsForTextview3 = new LinearLayout.LayoutParams(convertDipToPixels(activity, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview3.setMargins(5, 2, 5, 2);
                                paramsForTextview3.weight = 1.0f;

                                LinearLayout.LayoutParams paramsForTextview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.setMargins(5, 2, 5, 2);
                                paramsForTextview.weight = 1.0f;

                                LinearLayout.LayoutParams paramsForTextview2 = new LinearLayout.LayoutParams(convertDipToPixels(activity, 50), LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.setMargins(5, 2, 5, 2);
                                paramsForTextview.weight = 1.0f;

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 180), LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(15, 25, 15, 25);

                                LinearLayout linearLayout = new LinearLayout(activity);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);
                                linearLayout.setBackgroundColor(Color.WHITE);

                                linearFlights.add(linearLayout);
                                linearLayout.setTag(i);
                                // This card's place among the message's flight and bus cards.
                                final int card = nameFlight.size() - 1;

                                linearLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for (int j = 0; j < nameFlight.size(); j++) {

                                            if (j == card) {
                                                // Starts the browser intent from the card's own
                                                // context, which is the activity the views were
                                                // created with.
                                                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteArrayFlight.get(j))));
                                            }
                                        }
                                    }
                                });

                                tableRow.setWeightSum(2f);
                                tableRow2.setWeightSum(2f);

                                tableRow.setOrientation(LinearLayout.HORIZONTAL);
                                tableRow2.setOrientation(LinearLayout.HORIZONTAL);


                                tvDeptFlight.setPadding(0, 15, 15, 15);
                                tvArrivalFlight.setPadding(20, 15, 15, 15);

                                tableRow.addView(tvDeptFlight, paramsForTextview);
                                tableRow.addView(tvArrivalFlight, paramsForTextview);
                                tableRow2.addView(tvFlightTime, paramsForTextview3);
                                tableRow2.addView(tvFlightPrice, paramsForTextview2);

                                linearLayout.addView(tvFlightName, paramsForTextview);
                                linearLayout.addView(tableRow2, paramTable2);
                                linearLayout.addView(tvFlightDate, paramsForTextview);
                                linearLayout.addView(viewBottom, paramsForViewBottom);
                                linearLayout.addView(tableRow, paramTable);

                                holderHtml.linearVirtual.addView(linearLayout, layoutParams);
                            } else if (jsonData.getString("type").equalsIgnoreCase("hotel")) {
                                nameArrayHotel.add(jsonData.getString("name"));
                                aboutusArray.add(jsonData.getString("rating"));
                                websiteArray.add(jsonData.getString("website"));
                                // The distance is kept in durationFlight, the same list that holds
                                // flight and bus durations.
                                durationFlight.add(jsonData.getString("distance"));
                                profileImageArray.add(jsonData.getString("img"));
                                urlArray.add(jsonData.getString("url"));

                                ImageView imgViewProfile = new ImageView(activity);
                                TextView tvDistanceHotel = new TextView(activity);
                                TextView tvNameHotel = new TextView(activity);
                                View viewBottom = new View(activity);
                                // ratingBarStyleSmall draws compact stars, and setEnabled(false)
                                // keeps the user from changing the rating.
                                RatingBar ratingBar = new RatingBar(activity, null, android.R.attr.ratingBarStyleSmall);
                                ratingBar.setNumStars(5);
                                ratingBar.setRating(Float.parseFloat(aboutusArray.get(i)));
                                ratingBar.setEnabled(false);
                                TextView tvViewHotel = new TextView(activity);
                                TextView tvDirectionHotel = new TextView(activity);
                                LinearLayout tableRow = new LinearLayout(activity);

                                tvNameHotel.setText(nameArrayHotel.get(i));
                                tvDistanceHotel.setText(durationFlight.get(i));
                                tvViewHotel.setText("View");
                                tvDirectionHotel.setText("Direction");

                                arrayHotelView.add(tvViewHotel);
                                arrayHotelDireciton.add(tvDirectionHotel);

                                tvNameHotel.setTextSize(12);
                                tvDistanceHotel.setTextSize(11);

                                tvNameHotel.setLines(1);

                                tvNameHotel.setEllipsize(TextUtils.TruncateAt.END);

                                tvViewHotel.setTextSize(18);
                                tvDirectionHotel.setTextSize(18);

                                tvViewHotel.setScaleX((float) 0.6);
                                tvViewHotel.setScaleY((float) 0.6);
                                tvDirectionHotel.setScaleX((float) 0.6);
                                tvDirectionHotel.setScaleY((float) 0.6);

                                tvNameHotel.setPadding(15, 0, 10, 5);
                                tvDistanceHotel.setPadding(15, 0, 10, 5);
                                tvViewHotel.setPadding(10, 0, 10, 0);
                                tvDirectionHotel.setPadding(10, 0, 10, 0);

                                tvViewHotel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.view, 0, 0);
                                tvDirectionHotel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.direction, 0, 0);

                                tvViewHotel.setGravity(Gravity.CENTER);
                                tvDirectionHotel.setGravity(Gravity.CENTER);


                                tvViewHotel.setTag(i);
                                tvDirectionHotel.setTag(i);
                                // This card's place among the message's hotel cards.
                                final int card = nameArrayHotel.size() - 1;

                                // View opens the hotel's website and Direction opens its url, both
                                // through ACTION_VIEW. Each uses this card's index among the
                                // message's hotel entries.
                                tvViewHotel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for (int j = 0; j < nameArrayHotel.size(); j++) {

                                            if (j == card) {
                                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteArray.get(j))));
                                            }
                                        }
                                    }
                                });

                                tvDirectionHotel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for (int j = 0; j < nameArrayHotel.size(); j++) {

                                            if (j == card) {
                                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlArray.get(j))));
                                            }
                                        }
                                    }
                                });

                                // The hotel photo matches the 250 dp card width and is 115 dp
                                // high.
                                LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(convertDipToPixels(activity, 250),
                                        convertDipToPixels(activity, 115));
                                paramsForImageView.setMargins(15, 30, 15, 10);//left, top ,right., bottom
                                paramsForImageView.gravity = Gravity.CENTER;

                                LinearLayout.LayoutParams paramsForViewBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 0.5f));
                                paramsForViewBottom.setMargins(0, 5, 0, 5);
                                viewBottom.setBackgroundColor(activity.getResources().getColor(R.color.view_border_ticket));

                                LinearLayout.LayoutParams paramTable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, -2));
                                paramTable.setMargins(10, 0, 10, 0);
                                paramTable.weight = 2f;

                                LinearLayout.LayoutParams paramRating = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, convertDipToPixels(activity, -2));
                                paramRating.setMargins(25, 0, 10, 0);

                                LinearLayout.LayoutParams paramsForTextview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.setMargins(10, 2, 5, 2);

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 250), LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(15, 25, 15, 25);

                                LinearLayout linearLayout = new LinearLayout(activity);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);
                                linearLayout.setBackgroundColor(Color.WHITE);

                                tableRow.setWeightSum(2f);

                                paramsForTextview.weight = 1.0f;
                                Picasso.with(activity).
                                        load(profileImageArray.get(i)).
                                        error(R.drawable.default_profile_pic).
                                        into(imgViewProfile);

                                tableRow.setOrientation(LinearLayout.HORIZONTAL);

                                tableRow.addView(tvViewHotel, paramsForTextview);
                                tableRow.addView(tvDirectionHotel, paramsForTextview);

                                linearLayout.addView(imgViewProfile, paramsForImageView);
                                linearLayout.addView(tvNameHotel, paramsForTextview);
                                linearLayout.addView(ratingBar, paramRating);
                                linearLayout.addView(tvDistanceHotel, paramsForTextview);
                                linearLayout.addView(viewBottom, paramsForViewBottom);
                                linearLayout.addView(tableRow, paramTable);

                                holderHtml.linearVirtual.addView(linearLayout, layoutParams);
                            } else if (jsonData.getString("type").equalsIgnoreCase("contact")) {

                                idArray.add(jsonData.getString("phone"));
                                nameArrayHotel.add(jsonData.getString("name"));
                                aboutusArray.add(jsonData.getString("purpose"));

                                TextView tvName = new TextView(activity);
                                TextView tvPurpose = new TextView(activity);
                                View viewBottom = new View(activity);
                                TextView tvSaveContact = new TextView(activity);
                                TextView tvCallContact = new TextView(activity);
                                LinearLayout tableRow = new LinearLayout(activity);

                                tvCallContact.setText("Call");
                                tvSaveContact.setText("Save");

                                tvName.setText(nameArrayHotel.get(i));
                                tvPurpose.setText(aboutusArray.get(i));

                                tvName.setTextSize(14);
                                tvPurpose.setTextSize(12);

                                tvName.setGravity(Gravity.CENTER);
                                tvPurpose.setGravity(Gravity.CENTER);
                                tvCallContact.setGravity(Gravity.CENTER);
                                tvSaveContact.setGravity(Gravity.CENTER);

                                tvName.setLines(2);
                                tvPurpose.setLines(2);
                                tvPurpose.setEllipsize(TextUtils.TruncateAt.END);

                                tvSaveContact.setTextSize(18);
                                tvCallContact.setTextSize(18);

                                tvName.setPadding(0, 25, 0, 5);
                                tvPurpose.setPadding(0, 15, 0, 15);

                                tvSaveContact.setScaleX((float) 0.6);
                                tvSaveContact.setScaleY((float) 0.6);
                                tvCallContact.setScaleX((float) 0.6);
                                tvCallContact.setScaleY((float) 0.6);

                                tvSaveContact.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
                                tvCallContact.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call, 0, 0);

                                arrayCalContact.add(tvCallContact);
                                arraySaveContact.add(tvSaveContact);

                                tvCallContact.setTag(i);
                                tvSaveContact.setTag(i);
                                // This card's place among the message's contact cards.
                                final int card = idArray.size() - 1;

                                // ACTION_CALL places the call directly and needs the CALL_PHONE
                                // permission at run time; without it, startActivity throws
                                // SecurityException.
                                tvCallContact.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for (int j = 0; j < idArray.size(); j++) {

                                            if (j == card) {
                                                Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + idArray.get(j)));
                                                activity.startActivity(call);
                                            }
                                        }
                                    }
                                });

                                // Opens the system insert-contact screen, prefilled with this
                                // number and with the name trimmed of surrounding spaces; the user
                                // confirms the save there.
                                tvSaveContact.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for (int j = 0; j < idArray.size(); j++) {

                                            if (j == card) {
                                                Intent intentC = new Intent(ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
                                                intentC.putExtra(ContactsContract.Intents.Insert.PHONE, idArray.get(j));
                                                intentC.putExtra(ContactsContract.Intents.Insert.NAME, nameArrayHotel.get(j).trim());
                                                activity.startActivity(intentC);
                                            }
                                        }
                                    }
                                });

                                LinearLayout.LayoutParams paramsForViewBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, 0.5f));
                                paramsForViewBottom.setMargins(0, 5, 0, 5);
                                viewBottom.setBackgroundColor(activity.getResources().getColor(R.color.view_border_ticket));

                                LinearLayout.LayoutParams paramTable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(activity, -2));
                                paramTable.setMargins(10, 0, 10, 0);
                                paramTable.weight = 2f;

                                LinearLayout.LayoutParams paramsForTextview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramsForTextview.gravity = Gravity.CENTER;
                                paramsForTextview.setMargins(5, 2, 5, 2);


                                // Contact cards are 170 dp wide and centred.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDipToPixels(activity, 170), LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(15, 25, 15, 25);
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;


                                LinearLayout linearLayout = new LinearLayout(activity);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);
                                linearLayout.setBackgroundColor(Color.WHITE);

                                tableRow.setWeightSum(2f);

                                paramsForTextview.weight = 1.0f;

                                tableRow.setOrientation(LinearLayout.HORIZONTAL);

                                tableRow.addView(tvCallContact, paramsForTextview);
                                tableRow.addView(tvSaveContact, paramsForTextview);

                                linearLayout.addView(tvName, paramsForTextview);
                                linearLayout.addView(tvPurpose, paramsForTextview);
                                linearLayout.addView(viewBottom, paramsForViewBottom);
                                linearLayout.addView(tableRow, paramTable);

                                holderHtml.linearVirtual.addView(linearLayout, layoutParams);

                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only logged; cards already added for earlier entries remain
                // in the strip.
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the WebView strip for a row whose is_html flag is "1". parceHtmlData reduces each
     * "msg" entry to its html string, which is stored on one AssitantDataInfo. Each stored string
     * is then loaded into its own WebView, sized by the item's width and height in dp. A null msg
     * hides the container.
     */
    private void configureHTMLLayer(final MyViewHolder holderHtml, int position) {
        final ArrayList<WebView> arrayWEbView = new ArrayList<>();
        if (assistantInfoDataHelper.get(position).getMsg() != null) {
            // Made visible again because a recycled holder may have been hidden by an earlier item
            // with no message.
            holderHtml.linearHtmlContainer.setVisibility(View.VISIBLE);
            holderHtml.linearHtmlContainer.removeAllViews();
            assitantDataInfoArrayList = new ArrayList<>();
            AssitantDataInfo assitantDataInfo = new AssitantDataInfo();

            try {
                JSONObject jsonObject = new JSONObject(assistantInfoDataHelper.get(position).getMsg());
                JSONArray jsonArray = jsonObject.getJSONArray("msg");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataImage = jsonArray.getJSONObject(i);
                    // Each entry is parsed on its own; an entry without "html" yields an info
                    // object whose html is not set.
                    assitantDataInfo.setHtmlDataInfos(parceHtmlData(dataImage));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            assitantDataInfoArrayList.add(assitantDataInfo);

            // Reads back the single AssitantDataInfo just added, at index 0.
            ArrayList<HTMLVirtualAssistantInfo> arrayListHtmlInfo = assitantDataInfoArrayList.get(0).getHtmlDataInfos();


            for (int i = 0; i < arrayListHtmlInfo.size(); i++) {
                WebView webviewHtml = new WebView(activity);

                // height and width are dp values stored as strings on the item, so "120" at
                // density 2.0 becomes 240 px. Non-numeric values throw NumberFormatException and
                // stop the bind.
                Float height = Float.parseFloat(assistantInfoDataHelper.get(position).getHeight());
                Float width = Float.parseFloat(assistantInfoDataHelper.get(position).getWidth());
                LinearLayout.LayoutParams paramsForWebView = new LinearLayout.LayoutParams(convertDipToPixels(activity, width),
                        convertDipToPixels(activity, height));
                paramsForWebView.setMargins(0, 0, 15, 0);


                LinearLayout linearLayout = new LinearLayout(activity);

                LinearLayout.LayoutParams paramsForLinearLayouts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                arrayWEbView.add(webviewHtml);

                String url = "";
                url = arrayListHtmlInfo.get(i).getHtml();

                webviewHtml.setVerticalScrollBarEnabled(false);
                webviewHtml.setHorizontalScrollBarEnabled(false);
                // JavaScript is enabled so that scripts in the server's HTML run. MyWebViewClient
                // receives the same HTML string.
                webviewHtml.getSettings().setJavaScriptEnabled(true);
                // loadData renders the string directly as a text/html page rather than fetching an
                // address; despite its name, url holds markup.
                webviewHtml.loadData(url, "text/html", "UTF-8");
                webviewHtml.setWebViewClient(new MyWebViewClient(activity, url));

                webviewHtml.setTag(i);


                // Each WebView sits in its own full-width wrapper row with a 15 px right margin.
                linearLayout.addView(webviewHtml, paramsForWebView);
                holderHtml.linearHtmlContainer.addView(linearLayout, paramsForLinearLayouts);
            }
        } else {
            // When there is no message the container is hidden, and its old children are left in
            // place.
            holderHtml.linearHtmlContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Builds the tappable image strip for content type 3. parcemessageData gives each "msg" entry
     * an image id and a text. Picasso loads each image from a fixed base path plus that id, sized
     * from the item's width and height in dp. Tapping an image sends its text as though the user
     * had typed it: the text is saved locally, emitted on the socket, and the list is scrolled to
     * the bottom.
     */
    private void configureImageLayer(final MyViewHolder holderImages, int position) {
        final ArrayList<ImageView> arrayImages = new ArrayList<>();
        assitantDataInfoArrayList = new ArrayList<>();
        // Clears the ImageLoader cache on every image-row bind, before the message is checked.
        imageLoader.clearCache();
        if (assistantInfoDataHelper.get(position).getMsg() != null) {
            holderImages.linearImageContainer.setVisibility(View.VISIBLE);
            holderImages.linearImageContainer.removeAllViews();
            AssitantDataInfo assitantDataInfo = new AssitantDataInfo();
            try {
                JSONObject jsonObject = new JSONObject(assistantInfoDataHelper.get(position).getMsg());
                JSONArray jsonArray = jsonObject.getJSONArray("msg");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataImage = jsonArray.getJSONObject(i);

                    // setMessageDataInfos is called once per entry, each time with that entry's
                    // parsed item.
                    assitantDataInfo.setMessageDataInfos(parcemessageData(dataImage));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            assitantDataInfoArrayList.add(assitantDataInfo);

            final ArrayList<MessageDataInfo> arrayListMessageInfo = assitantDataInfoArrayList.get(0).getMessageDataInfos();


            for (int i = 0; i < arrayListMessageInfo.size(); i++) {
                final LinearLayout linearLayout = new LinearLayout(activity);


                final ImageView imgView = new ImageView(activity);
                Float height = Float.parseFloat(assistantInfoDataHelper.get(position).getHeight());
                Float width = Float.parseFloat(assistantInfoDataHelper.get(position).getWidth());
                LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(convertDipToPixels(activity, width),
                        convertDipToPixels(activity, height));
                paramsForImageView.setMargins(0, 0, 15, 0);//left, top ,right., bottom

                // The image address is a fixed base path followed by this entry's id; ic_launcher
                // is shown if the load fails.
                String path = "http://www.eventhost.example/eventApp/ws/images/assistant/" + arrayListMessageInfo.get(i).getIdImage();
                Picasso.with(activity).load(path).error(R.drawable.ic_launcher).into(imgView);
                LinearLayout.LayoutParams paramsForLinearLayouts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


                arrayImages.add(imgView);

                imgView.setTag(i);

                linearLayout.addView(imgView, paramsForImageView);
                holderImages.linearImageContainer.addView(linearLayout, paramsForLinearLayouts);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This loop declares a new i that hides the outer loop's variable. The ==
                        // test compares tag objects by reference. It holds when arrayImages.get(i)
                        // is the tapped view itself, since both sides then read that view's single
                        // boxed tag, so i ends up as the tapped image's index into
                        // arrayListMessageInfo.
                        for (int i = 0; i < arrayImages.size(); i++) {

                            if (((Integer) view.getTag()) == arrayImages.get(i).getTag()) {
                                String msg = "";
                                String content_type = "";
                                String last_msg = "";

                                // Reads the stored row selected by the current row count. When
                                // that row's content type is "1", its message becomes last_msg;
                                // otherwise last_msg stays empty. An empty cursor leaves msg and
                                // content_type empty.
                                int totalRowDB = dataBaseHelper.getProfilesCountVirtualAssistant();
                                System.out.println(totalRowDB);
                                Cursor cursor = dataBaseHelper.getSelectedRowDataVirtual(totalRowDB);
                                cursor.moveToFirst();
                                if (cursor.getCount() != 0) {
                                    msg = cursor.getString(cursor.getColumnIndex(DataBaseHelper.virtual_message));
                                    content_type = cursor.getString(cursor.getColumnIndex(DataBaseHelper.virtual_content_type));
                                }
                                if (content_type.equalsIgnoreCase("1")) {
                                    last_msg = msg;
                                }

                                long millis = System.currentTimeMillis();
                                String time = String.valueOf(millis);

                                // Stores the chosen text before emitting it, as a record whose
                                // first argument is 1 and which also carries the current time in
                                // milliseconds and the logged-in user id.
                                dataBaseHelper.addVirtualAssistantData(new VirtualAssistantDataHelper(
                                        1, arrayListMessageInfo.get(i).getTextImage().toString().trim(), "",
                                        time, generalHelper.loadPreferences("logged_in_user_id"), "", "",
                                        generalHelper.loadPreferences("logged_in_user_id"), ""
                                ));
                                // Sends the tapped image's text together with last_msg, the
                                // previous text message if there was one.
                                socketImageClick(arrayListMessageInfo.get(i).getTextImage().toString().trim(), last_msg);

                                // A static call on VirtualAssitantFragment, so the adapter needs
                                // no reference to the fragment to scroll the list.
                                VirtualAssitantFragment.scrollMyListViewToBottom();
                            }
                        }
                    }
                });

            }
        } else {
            holderImages.linearImageContainer.setVisibility(View.GONE);
        }

    }


    /**
     * Sends a tapped image's text to the bot over the socket. The payload carries the user id,
     * event id, device "Android", the text, the previous text message, msg_type 2 and the user's
     * first name. It is built on the calling thread and emitted one second later, from a new
     * thread, on the "message_bot" event.
     */
    private void socketImageClick(String imageClickText, String last_msg) {
        final JSONObject jsonImageClick = new JSONObject();
        try {
            jsonImageClick.put("sender", generalHelper.loadPreferences("logged_in_user_id"));
            jsonImageClick.put("event_id", generalHelper.loadPreferences(EVENT_ID_CUSTOM));
            jsonImageClick.put("device", "Android");
            jsonImageClick.put("msg", imageClickText);
            jsonImageClick.put("last_msg", last_msg);
            jsonImageClick.put("msg_type", 2);
            jsonImageClick.put("user_name", generalHelper.loadPreferences("logged_in_firstname"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The one-second sleep delays the emit without blocking the UI thread. Any exception is
        // swallowed, and an interrupt during the sleep skips the emit entirely.
        Thread background = new Thread() {
            public void run() {
                try {
                    sleep(1000);
                    // Passes the JSONObject itself as the event payload to the socket client.
                    mSocket.emit("message_bot", jsonImageClick);

                } catch (Exception e) {
                }
            }
        };

        background.start();
    }

    /*
     * Here is the key method to apply the animation
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Loads the slide animation and records the position. Because lastPosition only grows,
            // each position animates at most once: binding position 3 after position 4 shows no
            // animation.
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.left_to_right_anim);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Shares lastPosition with setAnimation and advances it the same way, so a position handled by
     * either method is not animated again by the other.
     */
    private void setAnimation2(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
            lastPosition = position;
        }
    }

    /**
     * Reads the optional "id" and "text" of one msg entry. A missing key leaves that field unset,
     * and any exception makes the method return null rather than a partial object.
     */
    private MessageDataInfo parcemessageData(JSONObject jsonMessageData) {
        MessageDataInfo result = null;
        try {
            result = new MessageDataInfo();

            if (jsonMessageData.has("id")) {
                result.setIdImage(jsonMessageData.getString("id"));
            }

            if (jsonMessageData.has("text")) {
                result.setTextImage(jsonMessageData.getString("text"));
            }

        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Reads the optional "html" string of one msg entry and returns null if anything throws.
     */
    private HTMLVirtualAssistantInfo parceHtmlData(JSONObject jsonMessageData) {
        HTMLVirtualAssistantInfo result = null;
        try {
            result = new HTMLVirtualAssistantInfo();

            if (jsonMessageData.has("html")) {
                result.setHtml(jsonMessageData.getString("html"));
            }

        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Toggles a speaker bookmark on the server and restyles the given button from the reply. The
     * local task builds its request in its constructor, which runs on the UI thread when the click
     * handler creates it. The constructor shows the task's own ActivityIndicator, separate from
     * the adapter's field, and encodes the user id, this speaker's id, the event id and
     * bookmark_entity_type "1" into the URL.
     */
    private void speakerBookmark(final TextView tvBookmarkSpeakr, final String userid) {

        class SpeakerFavouriteAsync extends AsyncTask<Void, Void, String> {

            private String url = "";
            private Context mContext;
            private ActivityIndicator activityIndicator;

            public SpeakerFavouriteAsync(Context context) {
                mContext = context;
                activityIndicator = new ActivityIndicator(mContext);
                activityIndicator.show();

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    jsonObject.put("bookmark_entity_id", userid);
                    jsonObject.put("event_id", generalHelper.loadPreferences(EVENT_ID_CUSTOM));
                    jsonObject.put("bookmark_entity_type", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                System.out.println("in async, requestBody = " + jsonObject.toString());
                // The whole JSON body is URL-encoded and appended to the endpoint, so every
                // parameter travels in the request URL.
                url = UtilityEventApp.URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR + GeneralHelper.uriEncoding(jsonObject.toString());
            }

            @Override
            protected String doInBackground(Void... arg0) {

                // GeneralHelper.callWS runs the network call off the UI thread, and its string
                // result is handed to onPostExecute on the UI thread.
                return GeneralHelper.callWS(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // A reply with add "1" shows bookmark_active_assistant, and any other add value
                // shows bookmark_inactive. Size, scale, gravity, padding and text are reapplied to
                // match how the card built the button. A null or empty reply, a reply without
                // "add", or invalid JSON leaves the button unchanged. The status is copied into
                // UserSpeakerFavouriteInfo but does not affect the button.
                if (result != null && !(result.isEmpty())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        UserSpeakerFavouriteInfo userSpeakerFavinfo = new UserSpeakerFavouriteInfo();
                        if (jsonObject.has("status")) {
                            userSpeakerFavinfo.setStatus(jsonObject.getString("status"));
                        }
                        if (jsonObject.has("add")) {
                            userSpeakerFavinfo.setAdd(jsonObject.getString("add"));


                            if (jsonObject.getString("add").equalsIgnoreCase("1")) {
                                tvBookmarkSpeakr.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bookmark_active_assistant, 0, 0);

                                tvBookmarkSpeakr.setTextSize(14);
                                tvBookmarkSpeakr.setScaleX((float) 0.6);
                                tvBookmarkSpeakr.setScaleY((float) 0.6);

                                tvBookmarkSpeakr.setGravity(Gravity.CENTER);
                                tvBookmarkSpeakr.setPadding(10, 0, 10, 0);

                                tvBookmarkSpeakr.setText("Bookmark");

                            } else {
                                tvBookmarkSpeakr.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bookmark_inactive, 0, 0);

                                tvBookmarkSpeakr.setTextSize(14);
                                tvBookmarkSpeakr.setScaleX((float) 0.6);
                                tvBookmarkSpeakr.setScaleY((float) 0.6);

                                tvBookmarkSpeakr.setGravity(Gravity.CENTER);
                                tvBookmarkSpeakr.setPadding(10, 0, 10, 0);

                                tvBookmarkSpeakr.setText("Bookmark");
                            }
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }


                }
                // The indicator is dismissed on every path, including empty replies and parse
                // failures.
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }

        new SpeakerFavouriteAsync(activity).execute();

    }

    /**
     * Toggles a session favourite on the server and restyles the Favourite button from the reply's
     * isLike. The request carries the event id, the user id and the agenda id passed in as userid.
     * As in speakerBookmark, the constructor builds the request and shows a private indicator on
     * the UI thread.
     */
    private void scheduleFavourite(final TextView tvBookmarkSession, final String userid) {
        class ScheduleLikeAsync extends AsyncTask<Void, Void, String> {

            private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
            private Context context;
            private ActivityIndicator activityIndicator;
            private String url;


            public ScheduleLikeAsync(Context mContext) {

                context = mContext;


                activityIndicator = new ActivityIndicator(context);
                activityIndicator.show();

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("event_id", generalHelper.loadPreferences(EVENT_ID_CUSTOM));
                    jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    jsonObject.put("agenda_id", userid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                System.out.println("in async, requestBody = " + jsonObject.toString());
                // Uses the same URL-encoded request form as the bookmark tasks, against the
                // schedule-like endpoint.
                url = UtilityEventApp.URL_FOR_SCHEDULE_LIKE + GeneralHelper.uriEncoding(jsonObject.toString());

            }

            @Override
            protected String doInBackground(Void... arg0) {

                return GeneralHelper.callWS(url);

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null && !result.isEmpty()) {

                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        ScheduleLike scheduleLike = new ScheduleLike();
                        if (jsonObject.has("status")) {
                            scheduleLike.setStatus(jsonObject.getString("status"));
                        }
                        if (jsonObject.has("isLike")) {

                            // isLike "1" shows favourite_active. Any other value shows
                            // favourite_inactive and deletes the calendar events found for this
                            // id.
                            if (jsonObject.getString("isLike").equalsIgnoreCase("1")) {

                                tvBookmarkSession.setText("Favourite");

                                tvBookmarkSession.setTextSize(14);
                                tvBookmarkSession.setPadding(0, 0, 0, 0);

                                tvBookmarkSession.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.favourite_active, 0, 0);
                                tvBookmarkSession.setScaleX((float) 0.6);
                                tvBookmarkSession.setScaleY((float) 0.6);

                                tvBookmarkSession.setGravity(Gravity.CENTER);
                                tvBookmarkSession.setTypeface(Typeface.DEFAULT);

                            } else {

                                tvBookmarkSession.setText("Favourite");

                                tvBookmarkSession.setTextSize(14);
                                tvBookmarkSession.setPadding(0, 0, 0, 0);

                                tvBookmarkSession.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.favourite_inactive, 0, 0);
                                tvBookmarkSession.setScaleX((float) 0.6);
                                tvBookmarkSession.setScaleY((float) 0.6);

                                tvBookmarkSession.setGravity(Gravity.CENTER);
                                tvBookmarkSession.setTypeface(Typeface.DEFAULT);

                                Uri eventsUri;
                                // ECLAIR_MR1 is API level 7. At or below that level the older
                                // calendar content authority is used, and above it the standard
                                // calendar provider's events table.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
                                    eventsUri = Uri.parse("content://calendar/events");
                                } else
                                    eventsUri = Uri.parse("content://com.android.calendar/events");


                                ContentResolver resolver = activity.getContentResolver();

                                // Integer.parseInt requires the agenda id to be numeric; a
                                // NumberFormatException here is not caught by the JSONException
                                // handler.
                                deleteEvent(resolver, eventsUri, Integer.parseInt(userid));
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }

        new ScheduleLikeAsync(activity).execute();
    }

    /**
     * Deletes calendar events whose selection column equals the given id: Calendars._id on API
     * level 7 and below, organizer above it. For id 42 the selection is "organizer=42", and each
     * returned _id is deleted by appending it to eventsUri. The calendar provider requires the
     * calendar permissions and otherwise throws SecurityException. The cursor is closed after the
     * loop.
     */
    private void deleteEvent(ContentResolver resolver, Uri eventsUri, int calendarId) {
        final Cursor cursor;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            cursor = resolver.query(eventsUri, new String[]{"_id"}, "Calendars._id=" + calendarId, null, null);
        } else {
            cursor = resolver.query(eventsUri, new String[]{"_id"}, "organizer=" + calendarId, null, null);
        }
        while (cursor.moveToNext()) {
            final long eventId = cursor.getLong(cursor.getColumnIndex("_id"));
            resolver.delete(ContentUris.withAppendedId(eventsUri, eventId), null, null);
        }

        cursor.close();
    }

    /**
     * Works like speakerBookmark but for exhibitors: same endpoint with bookmark_entity_type "2",
     * and the reply's add value chooses the icon on the given button.
     */
    private void exhibitorBookmark(final TextView tvBookmarkExhibitor, final String userid) {


        class ExhibitorFavouriteAsync extends AsyncTask<Void, Void, String> {

            private String url = "";
            private Context mContext;
            private ActivityIndicator activityIndicator;

            public ExhibitorFavouriteAsync(Context context) {
                mContext = context;
                activityIndicator = new ActivityIndicator(mContext);
                activityIndicator.show();

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    jsonObject.put("bookmark_entity_id", userid);
                    jsonObject.put("event_id", generalHelper.loadPreferences(EVENT_ID_CUSTOM));
                    jsonObject.put("bookmark_entity_type", "2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                System.out.println("in async, requestBody = " + jsonObject.toString());
                url = UtilityEventApp.URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR + GeneralHelper.uriEncoding(jsonObject.toString());
            }

            @Override
            protected String doInBackground(Void... arg0) {

                return GeneralHelper.callWS(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);


                if (result != null && !(result.isEmpty())) {
                    try {


                        JSONObject jsonObject = new JSONObject(result);
                        UserExhibitorFavouriteInfo userExhibitorFavinfo = new UserExhibitorFavouriteInfo();

                        if (jsonObject.has("status")) {
                            userExhibitorFavinfo.setStatus(jsonObject.getString("status"));
                        }

                        if (jsonObject.has("add")) {
                            userExhibitorFavinfo.setAdd(jsonObject.getString("add"));


                            // add "1" shows the active bookmark icon and anything else the
                            // inactive one; text, size, scale and padding are reapplied each time.
                            if (jsonObject.getString("add").equalsIgnoreCase("1")) {

                                tvBookmarkExhibitor.setText("Bookmark");
                                tvBookmarkExhibitor.setTextSize(14);
                                tvBookmarkExhibitor.setScaleX((float) 0.6);
                                tvBookmarkExhibitor.setScaleY((float) 0.6);
                                tvBookmarkExhibitor.setPadding(10, 0, 10, 0);

                                tvBookmarkExhibitor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bookmark_active_assistant, 0, 0);
                                tvBookmarkExhibitor.setGravity(Gravity.CENTER);


                            } else {

                                tvBookmarkExhibitor.setText("Bookmark");

                                tvBookmarkExhibitor.setTextSize(14);
                                tvBookmarkExhibitor.setScaleX((float) 0.6);
                                tvBookmarkExhibitor.setScaleY((float) 0.6);

                                tvBookmarkExhibitor.setPadding(10, 0, 10, 0);

                                tvBookmarkExhibitor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bookmark_inactive, 0, 0);
                                tvBookmarkExhibitor.setGravity(Gravity.CENTER);
                            }
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                }
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }

        new ExhibitorFavouriteAsync(activity).execute();
    }


    /**
     * Toggles a forum like for the given forum id and updates the count and icon on the given
     * view. The request carries only the user id and df_id, and no ActivityIndicator is created or
     * shown.
     */
    public void discussionForumLike(final TextView tvBookmarkDF, final String userid) {


        class DiscussionForumLike extends AsyncTask<Void, Void, String> {

            private ActivityIndicator activityIndicator;
            private String url = "";
            private Context mContext;

            public DiscussionForumLike(Context context) {
                mContext = context;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    jsonObject.put("df_id", userid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                System.out.println("in async, requestBody = " + jsonObject.toString());
                // Sends the request to the forum-like endpoint in the same URL-encoded form as the
                // other tasks.
                url = UtilityEventApp.URL_FOR__DISCUSSION_FORUM_LIKE + GeneralHelper.uriEncoding(jsonObject.toString());
            }

            @Override
            protected String doInBackground(Void... arg0) {
                return GeneralHelper.callWS(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result != null && !(result.isEmpty())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("status")) {
                            // The view changes only when status is "Success", in any letter case,
                            // and the reply contains isLike.
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                                if (jsonObject.has("isLike")) {
                                    if (jsonObject.getString("isLike").equalsIgnoreCase("1")) {
                                        // The new count is derived from the view's own current
                                        // text: "5" becomes "6" when isLike is "1" and "4"
                                        // otherwise. Non-numeric text throws
                                        // NumberFormatException, which the JSONException handler
                                        // does not catch.
                                        int like = Integer.parseInt(tvBookmarkDF.getText().toString());
                                        like = like + 1;
                                        String tvLike = String.valueOf(like);
                                        tvBookmarkDF.setText(tvLike);
                                        tvBookmarkDF.setTextSize(20);
                                        tvBookmarkDF.setPadding(10, 0, 10, 0);

                                        tvBookmarkDF.setScaleX((float) 0.4);
                                        tvBookmarkDF.setScaleY((float) 0.4);

                                        tvBookmarkDF.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like_active, 0, 0);
                                        tvBookmarkDF.setGravity(Gravity.CENTER);
                                    } else {
                                        int like = Integer.parseInt(tvBookmarkDF.getText().toString());
                                        like = like - 1;
                                        String tvLike = String.valueOf(like);
                                        tvBookmarkDF.setText(tvLike);
                                        tvBookmarkDF.setTextSize(20);
                                        tvBookmarkDF.setPadding(10, 0, 10, 0);

                                        tvBookmarkDF.setScaleX((float) 0.4);
                                        tvBookmarkDF.setScaleY((float) 0.4);

                                        tvBookmarkDF.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.like_inactive, 0, 0);
                                        tvBookmarkDF.setGravity(Gravity.CENTER);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        new DiscussionForumLike(activity).execute();

    }

    /**
     * Builds the GET URL for a detail fetch: the base URL followed by uriEncoding of a JSON body
     * holding the logged-in user id, the event id, the entity id, an entity type and action "1".
     * The sibling methods below differ only in entity type: attendee 1, speaker 2, exhibitor 3,
     * session 4, discussion 5, poll 6. If building the JSON fails, the body stays empty and is
     * appended anyway.
     */
    private String requestDataAttendeeProfile(String user_id) {
        String requestBody = "";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(EVENT_ID_CUSTOM));
            jsonObject.put("entity_id", user_id);
            jsonObject.put("entity_type", "1");
            jsonObject.put("action", "1");

            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA + GeneralHelper.uriEncoding(requestBody);

    }

    /**
     * Speaker variant with entity type "2", used by the speaker Profile button; the user_id
     * parameter carries the speaker's id.
     */
    private String requestDataSpeakerProfile(String user_id) {
        String requestBody = "";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(EVENT_ID_CUSTOM));
            jsonObject.put("entity_id", user_id);
            jsonObject.put("entity_type", "2");
            jsonObject.put("action", "1");

            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA + GeneralHelper.uriEncoding(requestBody);

    }

    /**
     * Discussion variant with entity type "5", used by the forum view and comment buttons.
     */
    private String requestDataDiscussionProfile(String user_id) {
        String requestBody = "";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(EVENT_ID_CUSTOM));
            jsonObject.put("entity_id", user_id);
            jsonObject.put("entity_type", "5");
            jsonObject.put("action", "1");

            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA + GeneralHelper.uriEncoding(requestBody);

    }

    /**
     * Exhibitor variant with entity type "3", used by the exhibitor Profile button.
     */
    private String requestDataExhibitorProfile(String user_id) {
        String requestBody = "";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(EVENT_ID_CUSTOM));
            jsonObject.put("entity_id", user_id);
            jsonObject.put("entity_type", "3");
            jsonObject.put("action", "1");

            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA + GeneralHelper.uriEncoding(requestBody);

    }

    /**
     * Poll variant with entity type "6", used by the poll View Profile text.
     */
    private String requestDataPollProfile(String user_id) {
        String requestBody = "";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(EVENT_ID_CUSTOM));
            jsonObject.put("entity_id", user_id);
            jsonObject.put("entity_type", "6");
            jsonObject.put("action", "1");

            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA + GeneralHelper.uriEncoding(requestBody);

    }

    /**
     * Session variant with entity type "4", used by the session button on agenda cards.
     */
    private String requestDataSessionProfile(String user_id) {
        String requestBody = "";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("event_id", generalHelper.loadPreferences(EVENT_ID_CUSTOM));
            jsonObject.put("entity_id", user_id);
            jsonObject.put("entity_type", "4");
            jsonObject.put("action", "1");

            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_VIRTUAL_ASSISTANT_GET_DATA + GeneralHelper.uriEncoding(requestBody);

    }

    /**
     * Receives the attendee fetch result. With status "Success" it opens AttendeeProfile with the
     * result as a Parcelable extra. It then dismisses the indicator that the Profile button
     * showed, whatever the outcome. A non-null result with a null status throws
     * NullPointerException before the dismiss.
     */
    private VirtualAssitantAttendeeGetDataAsync.VirtualAssistantAttendeeDataInterface virtualAssistantAttendeeDataInterface = new
            VirtualAssitantAttendeeGetDataAsync.VirtualAssistantAttendeeDataInterface() {
                @Override
                public void getVirtualAssistantAttendeeData(final AttendeeInfo attendeeInfo) {


                    if (attendeeInfo != null && attendeeInfo.getStatus().equalsIgnoreCase("Success")) {

                        Intent intent = new Intent(activity, AttendeeProfile.class);
                        intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
                        activity.startActivity(intent);

                    }
                    activityIndicator.dismiss();
                }
            };

    /**
     * Speaker counterpart: on "Success" it opens SpeakerDetail with the result under
     * "speaker_activity_class_pref", then dismisses the indicator.
     */
    private VirtualAssitantSpeakerGetDataAsync.VirtualAssistantSpeakerDataInterface virtualAssistantSpeakerDataInterface = new
            VirtualAssitantSpeakerGetDataAsync.VirtualAssistantSpeakerDataInterface() {
                @Override
                public void getVirtualSpeakerData(final SpeakerInfo speakerInfo) {


                    if (speakerInfo != null && speakerInfo.getStatus().equalsIgnoreCase("Success")) {

                        Intent intent = new Intent(activity, SpeakerDetail.class);
                        intent.putExtra("speaker_activity_class_pref", (Parcelable) speakerInfo);
                        activity.startActivity(intent);

                    }
                    activityIndicator.dismiss();
                }
            };

    /**
     * On "Success" opens DiscussionForumDetail with the result under
     * "discussion_forum_activity_class_pref", then dismisses the indicator.
     */
    private VirtualAssitantDiscussionGetDataAsync.VirtualAssistantDiscussionDataInterface virtualAssistantDiscussionDataInterface = new
            VirtualAssitantDiscussionGetDataAsync.VirtualAssistantDiscussionDataInterface() {
                @Override
                public void getVirtualDiscussionData(final DiscussionForumInfo discussionForumInfo) {

                    if (discussionForumInfo != null && discussionForumInfo.getStatus().equalsIgnoreCase("Success")) {

                        Intent intent = new Intent(activity, DiscussionForumDetail.class);
                        intent.putExtra("discussion_forum_activity_class_pref", (Parcelable) discussionForumInfo);
                        activity.startActivity(intent);

                    }
                    activityIndicator.dismiss();
                }
            };

    /**
     * Compares with "Success".equalsIgnoreCase(getStatus()), so a null status fails the test
     * instead of throwing. It then opens ExhibitorDetails and dismisses the indicator.
     */
    private VirtualAssitantExhibitorGetDataAsync.VirtualAssistantExhibitorDataInterface virtualAssistantExhibitorDataInterface = new
            VirtualAssitantExhibitorGetDataAsync.VirtualAssistantExhibitorDataInterface() {
                @Override
                public void getVirtualExhibitorAttendeeData(final ExhibitorInfo exhibitorInfo) {


                    if (exhibitorInfo != null && "Success".equalsIgnoreCase(exhibitorInfo.getStatus())) {

                        Intent intent = new Intent(activity, ExhibitorDetails.class);
                        intent.putExtra("exhibitor_activity_class_pref", (Parcelable) exhibitorInfo);
                        activity.startActivity(intent);
                    }
                    activityIndicator.dismiss();
                }
            };

    /**
     * Opens PollInformation on "Success". Unlike the other callbacks, it leaves activityIndicator
     * alone, matching the poll button, which does not show it.
     */
    private VirtualAssitantPollGetDataAsync.VirtualAssistantPollDataInterface virtualAssistantPollDataInterface = new
            VirtualAssitantPollGetDataAsync.VirtualAssistantPollDataInterface() {
                @Override
                public void getVirtualPollData(PollInfo pollInfo) {


                    if (pollInfo != null && pollInfo.getStatus().equalsIgnoreCase("Success")) {


                        Toast.makeText(activity, "Poll ", Toast.LENGTH_SHORT);

                        Intent intent = new Intent(activity, PollInformation.class);
                        intent.putExtra("polls_activity_class_pref", (Parcelable) pollInfo);
                        activity.startActivity(intent);

                    }
                }

            };

    /**
     * Dismisses the indicator first, and only if it is showing, then opens ScheduleDetail on
     * "Success". The null-tolerant status comparison matches the exhibitor callback.
     */
    private VirtualAssitantSessionGetDataAsync.VirtualAssistantSessionDataInterface virtualAssistantSessionDataInterface = new
            VirtualAssitantSessionGetDataAsync.VirtualAssistantSessionDataInterface() {
                @Override
                public void getVirtualAssistantSessionData(final EventAgendaInfo eventAgendaInfo) {
                    if (activityIndicator.isShowing()) {
                        activityIndicator.dismiss();
                    }
                    if (eventAgendaInfo != null && "Success".equalsIgnoreCase(eventAgendaInfo.getStatus())) {
                        Intent intent = new Intent(activity, ScheduleDetail.class);
                        intent.putExtra("schedule_info_pref", (Parcelable) eventAgendaInfo);
                        activity.startActivity(intent);
                    }
                }
            };

    /**
     * Looks up all five view ids whatever layout was inflated, so ids missing from that layout
     * leave null fields. This works only because each configure method touches the fields of its
     * own layout: text bubbles use the two text views, images linearImageContainer, HTML
     * linearHtmlContainer and cards linearVirtual.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMsgVirtualAssistant, tvMsgTimeVirtualAssistant;
        private LinearLayout linearImageContainer, linearHtmlContainer, linearVirtual;

        public MyViewHolder(View view) {
            super(view);

            tvMsgVirtualAssistant = (TextView) view.findViewById(R.id.tvMsgVirtualAssistant);
            tvMsgTimeVirtualAssistant = (TextView) view.findViewById(R.id.tvMsgTimeVirtualAssistant);

            linearImageContainer = (LinearLayout) view.findViewById(R.id.linearImageContainer);
            linearHtmlContainer = (LinearLayout) view.findViewById(R.id.linearHtmlContainer);
            // The card container's field name differs from its layout id,
            // linearVirtualDataAssistant.
            linearVirtual = (LinearLayout) view.findViewById(R.id.linearVirtualDataAssistant);
        }
    }

}

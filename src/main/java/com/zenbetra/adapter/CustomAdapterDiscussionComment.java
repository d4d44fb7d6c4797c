/*
 * Binds a list of discussion comments to list rows, one row per DiscussionCommentInfo, and opens
 * AttendeeProfile for a tapped comment. getView inflates or recycles a row, caches its child views
 * in a ViewHolder stored as the row's tag, then fills the time, name, comment text and avatar from
 * the item at that position. The time text comes from getTimeAgo, which turns a stored epoch value
 * into a relative phrase. The typeface and both image loaders are created once in the constructor
 * and shared by every row.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.LetterTileProvider;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.List;

public class CustomAdapterDiscussionComment extends BaseAdapter {

    private Activity activity;
    /**
     * The caller's list is kept by reference, not copied, and getCount, getItem and getView all
     * read that same list.
     */
    private List<DiscussionCommentInfo> discussionCommentInfo;
    private GeneralHelper generalHelper;
    private Typeface typeface;
    private TextDrawable drawable;
    private Bitmap letterTile;
    /**
     * A day (86,400,000 ms) fits in int, but thirty days is 2,592,000,000 ms, above
     * Integer.MAX_VALUE, so getTimeAgo writes 30L to do that product in long.
     */
    private final static int SECOND_MILLIS = 1000;
    private final static int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private final static int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private final static int DAY_MILLIS = 24 * HOUR_MILLIS;
    private ImageLoader2 imageLoader2;
    private ImageLoader imageLoader;
    LayoutInflater inflater;

    public CustomAdapterDiscussionComment(Activity mActivity,
                                          List<DiscussionCommentInfo> mDiscussionCommentInfo) {
        this.activity = mActivity;
        this.discussionCommentInfo = mDiscussionCommentInfo;
        // Created once here and reused by every row; getView applies the typeface only when a row
        // is first inflated, because a recycled row still carries it.
        generalHelper = new GeneralHelper(activity);
        imageLoader2 = new ImageLoader2(activity);
        imageLoader = new ImageLoader(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public int getCount() {
        return discussionCommentInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return discussionCommentInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = activity.getLayoutInflater();
        ViewHolder viewHolder = null;
        // A new row stores its child views in a ViewHolder on the view's tag, and a recycled row
        // reads them back, so findViewById runs once per row view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_discussion_forum_comment, parent, false);
            viewHolder.tvUserNameCommentDF = (TextView) convertView.findViewById(R.id.tvUserNameCommentDF);
            viewHolder.tvCommentDF = (TextView) convertView.findViewById(R.id.tvUserCommentDF);
            viewHolder.tvCommentTime = (TextView) convertView.findViewById(R.id.tvCommentTime);
            viewHolder.ivProfileCommentDF = (ImageView) convertView.findViewById(R.id.ivProfileCommentDF);
            viewHolder.relCommentList = (RelativeLayout) convertView.findViewById(R.id.relCommentList);
            viewHolder.tvCommentDF.setTypeface(typeface);
            viewHolder.tvCommentTime.setTypeface(typeface);
            viewHolder.tvUserNameCommentDF.setTypeface(typeface, Typeface.BOLD);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }



        // getCreate_time_mili must be non-null, or equalsIgnoreCase throws; an empty string clears
        // the time text so a recycled row does not show its old time.
        if (!(discussionCommentInfo.get(position).getCreate_time_mili().equalsIgnoreCase(""))) {
            viewHolder.tvCommentTime.setVisibility(View.VISIBLE);
            long time = 0;
            if (!(discussionCommentInfo.get(position).getCreate_time_mili().equalsIgnoreCase(""))) {
                String timeMilli = discussionCommentInfo.get(position).getCreate_time_mili();
                // Long.parseLong throws NumberFormatException on a non-numeric value. getTimeAgo
                // returns null for a time in the future or not positive, and that null goes
                // straight to setText.
                time = Long.parseLong(timeMilli);
                String timeStart = getTimeAgo(time, activity, position);
                viewHolder.tvCommentTime.setText(timeStart);
            }
        } else {
            viewHolder.tvCommentTime.setText("");
        }


        // When the first name is empty, the name label is cleared so a recycled row does not keep
        // the previous item's name. An empty comment below is not set, so a recycled row keeps
        // the previous item's comment.
        if (!(discussionCommentInfo.get(position).getFirstname().equalsIgnoreCase(""))
                && !(discussionCommentInfo.get(position).getLastname().equalsIgnoreCase(""))) {
            // Both names present gives "First Last"; a first name with an empty last name gives
            // only the first name.
            viewHolder.tvUserNameCommentDF.setText(discussionCommentInfo.get(position).getFirstname() +
                    " " + discussionCommentInfo.get(position).getLastname());
        } else if (!(discussionCommentInfo.get(position).getFirstname().equalsIgnoreCase(""))
                && (discussionCommentInfo.get(position).getLastname().equalsIgnoreCase(""))) {
            viewHolder.tvUserNameCommentDF.setText(discussionCommentInfo.get(position).getFirstname());
        } else {
            viewHolder.tvUserNameCommentDF.setText("");
        }


        if (!(discussionCommentInfo.get(position).getCommentDiscussion().equalsIgnoreCase(""))) {
            viewHolder.tvCommentDF.setText(discussionCommentInfo.get(position).getCommentDiscussion());

        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 100);
        if (position == discussionCommentInfo.size() - 1) {

        }

        // With a stored image name, the photo loads from the profile image base URL with
        // default_profile_pic. Otherwise a letter tile from the first name is handed to
        // ImageLoader2, and the URL is only the base because the image name is empty.
        if (!(discussionCommentInfo.get(position).getProfile_img().equalsIgnoreCase(""))) {
            imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + discussionCommentInfo.get(position).getProfile_img(), viewHolder.ivProfileCommentDF, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
        } else if ((discussionCommentInfo.get(position).getFirstname().equalsIgnoreCase(""))) {
            drawable = TextDrawable.builder().beginConfig()
                    .textColor(Color.BLACK).useFont(Typeface.DEFAULT)
                    .fontSize(30).toUpperCase().endConfig().buildRound("", Color.GRAY);

            Resources resources = activity.getResources();
            int tileSize = resources.getDimensionPixelSize(R.dimen.letter_tile_size);
            LetterTileProvider tileProvider = new LetterTileProvider(activity);
            // The tile is square, using the letter_tile_size dimension for both width and height.
            letterTile = tileProvider.getLetterTile(discussionCommentInfo.get(position).getFirstname(), "key", tileSize, tileSize);
            imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + discussionCommentInfo
                    .get(position).getProfile_img(), viewHolder.ivProfileCommentDF, false, new ProgressBar(activity), false, letterTile);
        } else {
            // The first name is non-empty in this branch, so substring(0, 1) cannot throw.
            drawable = TextDrawable.builder().beginConfig()
                    .textColor(Color.BLACK).useFont(Typeface.DEFAULT)
                    .fontSize(30).toUpperCase().endConfig().buildRound(discussionCommentInfo.get(position)
                            .getFirstname().substring(0, 1), Color.GRAY);

            Resources resources = activity.getResources();
            int tileSize = resources.getDimensionPixelSize(R.dimen.letter_tile_size);
            LetterTileProvider tileProvider = new LetterTileProvider(activity);
            letterTile = tileProvider.getLetterTile(discussionCommentInfo.get(position).getFirstname(), "key", tileSize, tileSize);
            imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + discussionCommentInfo
                    .get(position).getProfile_img(), viewHolder.ivProfileCommentDF, false, new ProgressBar(activity), false, letterTile);
        }

        // The listener is replaced on every bind, so a tap on a recycled row opens the item it now
        // shows. The cast requires DiscussionCommentInfo to implement Parcelable, or it throws
        // ClassCastException on tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent attendee_profile = new Intent(activity,
                        AttendeeProfile.class);
                attendee_profile
                        .putExtra("attendee_discussion_comment_pref",
                                (Parcelable) discussionCommentInfo.get(position));
                activity.startActivity(attendee_profile);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView tvUserNameCommentDF, tvCommentDF, tvCommentTime;
        private ImageView ivProfileCommentDF;
        private RelativeLayout relCommentList;

    }


    private String getTimeAgo(long time, Context ctx, int position) {
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // A time after the current clock, or zero or negative, gives null rather than a phrase.
        if (time > now || time <= 0) {
            return null;
        }

        // For example, a diff of 75 minutes passes the 50-minute band and gives "an hour ago"; 3
        // hours gives 3 by integer division, "3 hours ago"; 10 days (864,000,000 ms) is under
        // 2592030000 and gives "10 days ago".
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return (diff / MINUTE_MILLIS) + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return (diff / HOUR_MILLIS) + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else if (diff < 2592030000L) {
            return (diff / DAY_MILLIS) + " days ago";
        } else if (diff / (30L * DAY_MILLIS) == 1) {
            return (diff / (30L * DAY_MILLIS)) + " month ago";
        } else {
            return diff / (30L * DAY_MILLIS) + " months ago";
        }
    }
}

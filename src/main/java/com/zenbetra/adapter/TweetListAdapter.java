/*
 * Backs a ListView with a list of twitter4j Status objects, one row per tweet. getView reuses rows
 * through a ViewHolder kept in the view tag, then fills in the screen name with an "@" prefix, the
 * tweet text, any media image and a shortened creation date. Media images are loaded through the
 * app's ImageLoader with blank_button as the fallback drawable.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.List;

import twitter4j.MediaEntity;
import twitter4j.Status;

public class TweetListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Status> mStatus;
    private GeneralHelper generalHelper;
    private Typeface typeface;
    private ImageLoader imageLoader;

    /**
     * The helper, image loader and typeface are created once here and shared by all rows.
     */
    public TweetListAdapter(Activity mActivity, List<Status> status) {
        activity = mActivity;
        mStatus = status;
        generalHelper = new GeneralHelper(activity);
        imageLoader = new ImageLoader(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }


    @Override
    public int getCount() {
        // The row count is the status list's size, so the list must not be null.
        return mStatus.size();
    }

    @Override
    public Object getItem(int position) {
        return mStatus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = activity.getLayoutInflater();
        ViewHolder holder = new ViewHolder();

        // Views are looked up and the date typeface applied only when a row is first inflated;
        // recycled rows take the holder back from the tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.layout_tweet_wall, null);
            holder.tvTweetsName = (TextView) convertView.findViewById(R.id.tvTweetsName);
            holder.tvTweetsText = (TextView) convertView.findViewById(R.id.tvTweetsText);
            holder.tvTweetDate = (TextView) convertView.findViewById(R.id.tvTweetDate);
            holder.ivTweetLogo = (ImageView) convertView.findViewById(R.id.ivTweetLogo);
            holder.ivTweetImage = (ImageView) convertView.findViewById(R.id.ivTweetImage);

            holder.tvTweetDate.setTypeface(typeface);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A screen name of "news" is shown as "@news".
        holder.tvTweetsName.setText("@" + mStatus.get(position).getUser().getScreenName());
        holder.tvTweetsText.setText(mStatus.get(position).getText());

        MediaEntity[] mediaEntity = mStatus.get(position).getMediaEntities();

        if (mediaEntity != null) {
            // A non-empty media array shows the image view; an empty one hides it.
            if (mediaEntity.length != 0) {
                holder.ivTweetImage.setVisibility(View.VISIBLE);
                // Each media URL in the array is sent, in order, to the same single image view.
                for (int i = 0; i < mediaEntity.length; i++) {
                    System.out.println(mediaEntity[i].getMediaURL());

                    imageLoader.DisplayImage(mediaEntity[i].getMediaURL(),
                            holder.ivTweetImage, false, new ProgressBar(activity),
                            false, R.drawable.blank_button);
                }
            } else {
                holder.ivTweetImage.setVisibility(View.GONE);
            }
        }

        // The date is split from the locale's toLocaleString output, and the first three
        // whitespace tokens are kept; a locale format with fewer than three tokens keeps
        // all of its tokens.
        String[] splitted = mStatus.get(position).getCreatedAt().toLocaleString()
                .split("\\s+");

        String dateSplit = splitted[0];
        // Math.min keeps the index inside the split: five tokens keep indices 0 to 2, two tokens
        // keep indices 0 and 1.
        for (int i = 1; i < Math.min(3, splitted.length); i++) {
            dateSplit += " " + splitted[i];
        }

        holder.tvTweetDate.setText(dateSplit);

        return convertView;
    }

    class ViewHolder {
        private TextView tvTweetsName;
        private TextView tvTweetsText;
        private TextView tvTweetDate;

        private ImageView ivTweetLogo;
        private ImageView ivTweetImage;
    }

}

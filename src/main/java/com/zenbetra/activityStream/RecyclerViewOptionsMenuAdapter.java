/*
 * Shows a bottom-sheet options menu for one Post, one row per string in options, with padding that
 * depends on whether the row is first, last or in between. Each bind works out the feed id from
 * whichever post type flag is set. Tapping a row labelled "Delete" runs
 * ActivityStreamDeleteFeedAsync with that id. Its callback forwards the result and message, along
 * with the post and its stored feed position, to the DeleteInterfaceActivityStream given by the
 * caller.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Post;

import java.util.ArrayList;

public class RecyclerViewOptionsMenuAdapter extends RecyclerView.Adapter<RecyclerViewOptionsMenuAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> options;
    private DeleteInterfaceActivityStream deleteInterfaceActivityStream;
    private Post post;
    /**
     * Stays "" if the post matches none of the type flags checked in onBindViewHolder.
     */
    private String feed_id = "";
    /**
     * This is the post's position in the feed, passed in by the caller. Inside onBindViewHolder
     * the row-index parameter of the same name hides it.
     */
    private int position;
    private String title, location, description, dateTime, hotelName, messageBoardType;
    private BottomSheetOptionsMenuFragment bottomSheetOptionsMenuFragment;

    public interface DeleteInterfaceActivityStream {
        //callback for deleting activity feed
        void onDeleteFeed(String result, int position, Post post, String msg);
    }

    public RecyclerViewOptionsMenuAdapter(Context context, ArrayList<String> options, Post post, DeleteInterfaceActivityStream deleteInterfaceActivityStream, int position, String title, String location, String description
            , String dateTime, String messageBoardType, String hotelName, BottomSheetOptionsMenuFragment bottomSheetOptionsMenuFragment) {
        this.context = context;
        this.options = options;
        this.post = post;
        this.position = position;
        this.deleteInterfaceActivityStream = deleteInterfaceActivityStream;
        this.title = title;
        this.description = description;
        this.location = location;
        this.dateTime = dateTime;
        this.hotelName = hotelName;
        this.messageBoardType = messageBoardType;
        this.bottomSheetOptionsMenuFragment = bottomSheetOptionsMenuFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.option_menu_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The first row gets 15 dp top and 10 dp bottom padding, the last gets 5 dp and 15 dp, and
        // the others 5 dp and 10 dp. A one-item list takes the first-row branch.
        if (position == 0) {
            holder.tvOptionText.setPadding(Utils.dpToPx(15, context), Utils.dpToPx(15, context), Utils.dpToPx(15, context), Utils.dpToPx(10, context));
        } else if (position == (options.size() - 1)) {
            holder.tvOptionText.setPadding(Utils.dpToPx(15, context), Utils.dpToPx(5, context), Utils.dpToPx(15, context), Utils.dpToPx(15, context));
        } else {
            holder.tvOptionText.setPadding(Utils.dpToPx(15, context), Utils.dpToPx(5, context), Utils.dpToPx(15, context), Utils.dpToPx(10, context));
        }

        holder.tvOptionText.setText(options.get(position));
        holder.tvOptionText.setTextColor(context.getResources().getColor(R.color.grey2));
        holder.tvOptionText.setClickable(true);
        // Flags are tested in this order and the first true one wins, so a post flagged both
        // selfie and image uses the selfie id.
        if (post.isDF()) {
            feed_id = post.getDfNewsFeed().getId();
        } else if (post.isSelfie()) {
            feed_id = post.getSelfieNewsFeed().get_id();
        } else if (post.isHasImg()) {
            feed_id = post.getPhotoNewsFeed().get_id();
        } else if (post.isPoll()) {
            feed_id = post.getPoll().get_id();
        } else if (post.isLink()) {
            feed_id = post.getMetaData().getId();
        } else if (post.isVideo()) {
            feed_id = post.getVideoNewsFeed().get_id();
        } else if (post.isIntroduction()) {
            feed_id = post.getIntroduction().getId();
        }

        holder.tvOptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is matched by its shown text, case ignored, not by its index, so the
                // delete option must be labelled exactly "Delete".
                if (((TextView)view).getText().toString().equalsIgnoreCase("Delete")) {
                    // feed_id is read when the row is tapped. Every bind derives it from the same
                    // post, so each row sees the same id.
                    new ActivityStreamDeleteFeedAsync(context, feed_id, deleteInterface).execute();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        Typeface typeface;
        TextView tvOptionText;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            //typeface for view
            typeface = Typeface.createFromAsset(context.getAssets(),
                    Utils.TYPEFACE);

            tvOptionText = (TextView) itemView.findViewById(R.id.tvOptionText);

            tvOptionText.setTypeface(typeface);
        }
    }

    /**
     * AsyncTask call back listener
     */
    private ActivityStreamDeleteFeedAsync.DeleteInterface deleteInterface = new ActivityStreamDeleteFeedAsync.DeleteInterface() {
        // The position sent back is the adapter's feed position from the constructor, not the
        // index of the tapped menu row.
        @Override
        public void getDeleteResponseData(String result, String msg) {
            // result contains status of deleting

            // pass the delete response on to the interface callback
            deleteInterfaceActivityStream.onDeleteFeed(result, position, post, msg);

        }
    };
}

/*
 * Extends the default RecyclerView item animator so that each change to a feed row also rewrites
 * that row's like counter. animateChange lets the base class queue its change animation, cancels
 * any AnimatorSet stored for the new holder in likeAnimationsMap, then toggles the holder's like
 * flag and count through updateLikesCounter. Every holder passed as newHolder must be an
 * ActivityStreamRecyclerViewAdapterAll.ViewHolder, or the cast throws ClassCastException.
 */
package com.zenbetra.activityStream;

import android.animation.AnimatorSet;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the change animation for feed rows, along with an in-place update of the like counter text.
 */
public class ActivityStreamItemAnimatior extends DefaultItemAnimator {


    /**
     * Nothing in this class adds entries, so cancellation only affects sets placed here by other
     * code.
     */
    Map<RecyclerView.ViewHolder, AnimatorSet> likeAnimationsMap = new HashMap<>();

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {

        boolean scheduled = super.animateChange(oldHolder, newHolder, preInfo, postInfo);

        this.cancelCurrentAnimationIfExists(newHolder);


        ActivityStreamRecyclerViewAdapterAll.ViewHolder viewHolder;

        viewHolder = (ActivityStreamRecyclerViewAdapterAll.ViewHolder) newHolder;

        this.updateLikesCounter(viewHolder);


        // The change animation the base class queued is reported, so RecyclerView runs it and
        // the new row is shown.
        return scheduled;
    }


    private void updateLikesCounter(final ActivityStreamRecyclerViewAdapterAll.ViewHolder holder) {


        // A count of 1 or 0 reads "like", any other count, negatives included, reads "likes"; for
        // example 2 gives "2 likes".
        String s = (holder.total_likes != 1 && holder.total_likes != 0) ? "likes" : "like";
        CharSequence title = Html.fromHtml("<font color=#727272>" + holder.total_likes + " </font>" + "<font color=#919191>" + s + "</font>");

        holder.textSwitcherLikes.setText(title);


        // Example: bolLike true with 4 likes shows "4 likes", then bolLike becomes false and the
        // count 5; bolLike false with 5 likes goes back to true and 4.
        if (holder.bolLike) {
            holder.bolLike = false;
            holder.total_likes++;
        } else {
            holder.bolLike = true;
            holder.total_likes--;
        }

        s = (holder.total_likes != 1 && holder.total_likes != 0) ? "likes" : "like";
        title = Html.fromHtml("<font color=#727272>" + holder.total_likes + " </font>" + "<font color=#919191>" + s + "</font>");
        // The text is set a second time with the updated count, so the switcher ends on the new
        // value.
        holder.textSwitcherLikes.setText(title);

    }

    /**
     * The stored set is cancelled but its entry stays in the map.
     */
    private void cancelCurrentAnimationIfExists(RecyclerView.ViewHolder item) {
        if (this.likeAnimationsMap.containsKey(item)) {
            AnimatorSet currentAnimation = this.likeAnimationsMap.get(item);
            currentAnimation.cancel();
        }

    }
}

/*
 * Fills a list of mutual friends. Each row shows a name, a designation line, and either a
 * downloaded profile picture or a round initial badge. Tapping a row opens the attendee profile
 * screen. The caller's list is kept by reference and read by position in getCount, getItem and
 * getView, so changes the caller makes to it show up on the next redraw. Each row is inflated once
 * and its child views are cached in a ViewHolder stored as the view's tag. The source label given
 * to the constructor is sent along with every tap.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;

import com.welvemex.social.AttendeeProfile;
import com.welvemex.social.LetterTileProvider;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.MutualFriends;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterMutualList extends BaseAdapter {

    private Activity activity;

    private LayoutInflater inflater;

    private List<MutualFriends> mutualList = new ArrayList<MutualFriends>();

    private ImageLoader2 imageLoader2;

    private ImageLoader imageLoader;

    private GeneralHelper generalHelper;

    private Typeface typeFace;

    private TextDrawable drawable;

    private Bitmap letterTile;

    private String intentFrom;

    /**
     * The list is stored, not copied. intentFromInteface is only kept so it can be put into the
     * profile intent under "IntentFrom". The Roboto typeface is loaded once here and reused for
     * every row.
     */
    public CustomAdapterMutualList(Activity mActivity, List<MutualFriends> mutuallist, String intentFromInteface) {
        activity = mActivity;
        this.mutualList = mutuallist;
        generalHelper = new GeneralHelper(activity);
        imageLoader2 = new ImageLoader2(activity);
        imageLoader = new ImageLoader(activity);
        intentFrom = intentFromInteface;
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public int getCount() {
        return mutualList.size();
    }

    @Override
    public Object getItem(int position) {
        return mutualList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an entry's id changes when entries before it
        // are inserted or removed.
        return position;
    }

    /**
     * Holds the child views of one row so a recycled row can skip the findViewById lookups.
     */
    class ViewHolder {
        private TextView tvNameMutual;
        private TextView tvDesignationMutual;
        private ImageView ivMutualProfileNA;
        private ImageView ivProfileMutual;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Because inflate gets a null parent below, the layout's root layout params from the XML
        // are not applied to the row.
        inflater = activity.getLayoutInflater();
        View view = convertView;
        ViewHolder holder = new ViewHolder();

        // Only a new row is inflated and given its typefaces. Those typefaces stay on the view
        // when it is recycled, so the else branch only has to read the holder back from the tag.
        if (convertView == null) {

            view = inflater.inflate(R.layout.layout_mutual_list, null);
            holder.tvNameMutual = (TextView) view.findViewById(R.id.tvNameMutual);
            holder.tvDesignationMutual = (TextView) view.findViewById(R.id.tvDesignationMutual);
            holder.ivMutualProfileNA = (ImageView) view.findViewById(R.id.ivMutualProfileNA);
            holder.ivProfileMutual = (ImageView) view.findViewById(R.id.ivMutualProfile);

            holder.tvNameMutual.setTypeface(typeFace, Typeface.BOLD);
            holder.tvDesignationMutual.setTypeface(typeFace);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A row whose first name is empty clears the name text, so a recycled view does not keep
        // the previous row's name.
        if (!mutualList.get(position).getFirstname().equalsIgnoreCase("")
                && !mutualList.get(position).getLastname().equalsIgnoreCase("")) {
            // When both names are present they are joined with a single space, e.g. first name "X"
            // and last name "Y" give "X Y".
            holder.tvNameMutual.setText(mutualList.get(position).getFirstname() + " "
                    + mutualList.get(position).getLastname());
        } else if (!mutualList.get(position).getFirstname().equalsIgnoreCase("")
                && mutualList.get(position).getLastname().equalsIgnoreCase("")) {
            // A first name alone is shown by itself. A last name with no first name falls through
            // to the else branch and shows nothing.
            holder.tvNameMutual.setText(mutualList.get(position).getFirstname());
        } else {
            holder.tvNameMutual.setText("");
        }

        // Both parts are joined only when each is non-empty. Otherwise the designation is shown
        // alone, which is empty text when only the organisation is set, so the organisation never
        // appears by itself.
        if (!mutualList.get(position).getDesignation().equalsIgnoreCase("")
                && !mutualList.get(position).getOrganization().equalsIgnoreCase("")) {
            holder.tvDesignationMutual.setText(mutualList.get(position).getDesignation() + " "
                    + mutualList.get(position).getOrganization());
        } else {
            holder.tvDesignationMutual.setText(mutualList.get(position).getDesignation());
        }

        // A non-empty image name is appended to the profile image base URL and loaded into the
        // photo view, with default_profile_pic as the drawable argument. The badge view is hidden
        // so only one of the two shows, and both visibilities are set on every call because the
        // row may be recycled.
        if (!mutualList.get(position).getProfile_img().equalsIgnoreCase("")) {

            holder.ivMutualProfileNA.setVisibility(View.GONE);
            holder.ivProfileMutual.setVisibility(View.VISIBLE);
            imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
                    + mutualList.get(position).getProfile_img(), holder.ivProfileMutual, false, new ProgressBar(
                    activity), false, R.drawable.default_profile_pic);

        } else {

            holder.ivMutualProfileNA.setVisibility(View.VISIBLE);
            holder.ivProfileMutual.setVisibility(View.GONE);

            // The badge text size is 20 density-independent units converted to pixels and
            // truncated, e.g. a density of 2.0 gives 40 px and 1.5 gives 30 px.
            float mPx = 20 * activity.getResources().getDisplayMetrics().density;
            int mSize = (int) mPx;

            // With an empty first name the round badge is built with empty text, so it shows only
            // its fill colour.
            if (mutualList.get(position).getFirstname().equalsIgnoreCase("")) {

                drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF)
                        .fontSize(mSize).toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));

                int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);

                LetterTileProvider tileProvider = new LetterTileProvider(activity);

                letterTile = tileProvider.getLetterTile(mutualList.get(position).getFirstname(), "key", tileSize,
                        tileSize);

                holder.ivMutualProfileNA.setImageDrawable(drawable);

            } else {

                holder.ivMutualProfileNA.setVisibility(View.VISIBLE);
                holder.ivProfileMutual.setVisibility(View.GONE);
                // substring(0, 1) cannot go out of range here, because this branch runs only when
                // the first name is non-empty. The builder upper-cases that character, so "m"
                // shows as "M".
                drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.SANS_SERIF)
                        .fontSize(mSize).toUpperCase().endConfig()
                        .buildRound(mutualList.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));

                int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);

                LetterTileProvider tileProvider = new LetterTileProvider(activity);

                letterTile = tileProvider.getLetterTile(mutualList.get(position).getFirstname(), "key", tileSize,
                        tileSize);

                holder.ivMutualProfileNA.setImageDrawable(drawable);
            }

        }

        // A new listener is set on every call so a recycled row opens the entry at its current
        // position. The cast requires MutualFriends to implement Parcelable, or the tap throws
        // ClassCastException.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, AttendeeProfile.class);
                intent.putExtra("attendee_mutual_connection_pref", (Parcelable) mutualList.get(position));
                intent.putExtra("IntentFrom", intentFrom);
                activity.startActivity(intent);
            }
        });

        return view;
    }
}

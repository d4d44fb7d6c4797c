/*
 * Fills list rows with a speaker's name, description, optional title and thumbnail photo from an
 * ArrayList of SpeakerInfo. getView inflates a row only when no recycled view is given, stores its
 * child views in a ViewHolder on the view's tag, then writes every field from the item at that
 * position so a reused row does not show the previous speaker. The caller supplies the typeface,
 * applied to all three text views on each bind, and one ImageLoader created in the constructor
 * loads every photo.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;

public class CustomAdapterForAgendaInfoSpeaker extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private Typeface mTypeFace1;
    private ImageLoader imageLoader;
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, kept by
     * reference and read by getCount, getItem and getView.
     */
    private ArrayList<SpeakerInfo> mArrayListSpeakerInfo = new ArrayList<SpeakerInfo>();

    public CustomAdapterForAgendaInfoSpeaker(Context context,
                                             Typeface typeFace1, ArrayList<SpeakerInfo> array_ListSpeakerInfo) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mTypeFace1 = typeFace1;
        imageLoader = new ImageLoader(mContext);
        mArrayListSpeakerInfo = array_ListSpeakerInfo;
    }

    @Override
    public int getCount() {
        return mArrayListSpeakerInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayListSpeakerInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // For a recycled view this holder is replaced by the one from the tag; the fresh holder is
        // filled only when a row is inflated.
        ViewHolder viewHolder = new ViewHolder();

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.agenda_info_speaker_list_item, parent, false);

            viewHolder.txtSpeakerName = (TextView) convertView
                    .findViewById(R.id.txtSpeakerName);
            viewHolder.txtSpeakerTitle = (TextView) convertView
                    .findViewById(R.id.txtSpeakerTitle);
            viewHolder.txtDasignation = (TextView) convertView
                    .findViewById(R.id.txtDasignation);
            viewHolder.imageViewSpeakerProfile = (ImageView) convertView
                    .findViewById(R.id.imageViewSpeakerProfile);

            viewHolder.linearSpeakerAgenda = (LinearLayout) convertView
                    .findViewById(R.id.linearSpeakerAgenda);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Apply typeface
        viewHolder.txtSpeakerName.setTypeface(mTypeFace1);
        viewHolder.txtDasignation.setTypeface(mTypeFace1);
        viewHolder.txtSpeakerTitle.setTypeface(mTypeFace1);

        // Name and description are set on every bind, overwriting whatever a recycled row held.
        viewHolder.txtSpeakerName.setText(mArrayListSpeakerInfo.get(position).getName());
        viewHolder.txtDasignation.setText(mArrayListSpeakerInfo.get(position).getSpeaker_description());
        // A row without a title hides its title view, and a row with a title shows it again,
        // so a recycled row always matches its speaker.
        if (mArrayListSpeakerInfo.get(position).isSpeakerTitleAvailable()) {
            viewHolder.txtSpeakerTitle.setVisibility(View.VISIBLE);
            viewHolder.txtSpeakerTitle.setText(mArrayListSpeakerInfo.get(position).getSpeaker_title());
        } else {
            viewHolder.txtSpeakerTitle.setVisibility(View.GONE);
        }

        // The background is cleared before each load. The photo URL is the thumbnail base joined
        // to the speaker's image name, with default_profile_pic passed as the default picture.
        viewHolder.imageViewSpeakerProfile
                .setBackgroundResource(0);
        imageLoader.DisplayImage(
                UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB
                        + mArrayListSpeakerInfo.get(position).getProfileImage(),
                viewHolder.imageViewSpeakerProfile, false, new ProgressBar(
                        mContext), false, R.drawable.default_profile_pic);

        return convertView;
    }

    private class ViewHolder {
        private LinearLayout linearSpeakerAgenda;
        private TextView txtSpeakerName, txtSpeakerTitle, txtDasignation;
        private ImageView imageViewSpeakerProfile;
    }

}

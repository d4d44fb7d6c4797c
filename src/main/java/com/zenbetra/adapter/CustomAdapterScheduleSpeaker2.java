/*
 * Lists speakers from SpeakerScheduleInfo entries, with the same row layout, styling and tap
 * behaviour as the SpeakerInfo list. The name, description and image are read through the
 * schedule-specific getters. Each row shows the speaker name, a description line hidden when
 * empty, and a thumbnail from the speaker image URL. A tap starts the speaker detail screen with
 * the tapped entry as a parcel. The list is kept by reference, and rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvemex.social.R;
import com.welvemex.social.SpeakerDetail;
import com.zenbetra.social.been.SpeakerScheduleInfo;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;

public class CustomAdapterScheduleSpeaker2 extends BaseAdapter {

    private Context mContext;
    
    private LayoutInflater mInflater;

    private Typeface mTypeFace1;

    private ArrayList<SpeakerScheduleInfo> speakerInfo = new ArrayList<SpeakerScheduleInfo>();
    
    private ImageLoader imageLoader;

    /**
     * The inflater is created once from the context and reused for every new row. The caller's
     * list is stored without copying.
     */
    public CustomAdapterScheduleSpeaker2(Context context, Typeface typeface, ArrayList<SpeakerScheduleInfo> arrayListSpeakerInfo) {

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mTypeFace1 = typeface;
        imageLoader = new ImageLoader(mContext);
        this.speakerInfo = arrayListSpeakerInfo;
  
    }

    class ViewHolder {
        private TextView tvSpeakerName;
        private TextView tvSpeakerDesig;
        private ImageView ivSpeakerProfile;
    }

    @Override
    public int getCount() {
        return speakerInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return speakerInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            // Inflating against parent with false applies the parent's layout params but leaves
            // attaching the row to the list view.
            convertView = mInflater.inflate(R.layout.layout_schedule_detail_speaker, parent, false);
            holder.tvSpeakerName = (TextView) convertView.findViewById(R.id.tvSpeakerName);
            holder.tvSpeakerDesig = (TextView) convertView.findViewById(R.id.tvSpeakerDesig);
            holder.ivSpeakerProfile = (ImageView)convertView.findViewById(R.id.ivSpeakerProfile);
            
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Typefaces are applied on every call, to new and recycled rows alike.
        holder.tvSpeakerName.setTypeface(mTypeFace1, Typeface.BOLD);
        holder.tvSpeakerDesig.setTypeface(mTypeFace1);
        
        holder.tvSpeakerName.setText(speakerInfo.get(position).getSpeaker_name());
        
        // An empty description hides the line. A non-empty one sets VISIBLE again, because a
        // recycled row may have hidden it.
        if(!speakerInfo.get(position).getSpeaker_description().equalsIgnoreCase("")){
            holder.tvSpeakerDesig.setVisibility(View.VISIBLE);
            holder.tvSpeakerDesig.setText(speakerInfo.get(position).getSpeaker_description());
        }else{
            holder.tvSpeakerDesig.setVisibility(View.GONE);
        }
        
        // The image name from getSpeaker_profile_img is appended to the thumbnail base URL, with
        // default_profile_pic as the drawable argument.
        imageLoader.DisplayImage(UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB + speakerInfo.get(position).getSpeaker_profile_img(), holder.ivSpeakerProfile, false, new ProgressBar(mContext),
                false, R.drawable.default_profile_pic);

        // The detail screen receives the parcel under the same "speaker_activity_class_pref" key
        // as the SpeakerInfo list, so SpeakerScheduleInfo must implement Parcelable. mContext must
        // be an Activity, since no new-task flag is set.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, SpeakerDetail.class);
                intent.putExtra("speaker_activity_class_pref", (Parcelable) speakerInfo.get(position));
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

}

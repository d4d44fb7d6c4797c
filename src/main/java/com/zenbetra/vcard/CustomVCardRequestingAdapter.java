/*
 * Binds a list of vCard records to RecyclerView rows. onCreateViewHolder inflates the row layout.
 * onBindViewHolder reads the record at the position, lets the holder fill the name, designation
 * line, picture and colour strip, and then builds the contact line itself from e-mail and phone.
 * The list passed in is kept as the adapter's own field, so the caller owns it and must notify the
 * adapter after changing it.
 */
package com.zenbetra.vcard;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of the received tab: each vCard another attendee shared with the user, with the name,
 * designation and organisation, and the e-mail address and phone number the card carries.
 */
public class CustomVCardRequestingAdapter extends RecyclerView.Adapter<CustomVCardRequestingAdapter.VCardHolder> {

    private final Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder with no copy, so positions always refer
     * to the caller's current list.
     */
    private final ArrayList<VCardModelInfo> vCardModelInfos;
    /**
     * One loader is created from the adapter's context and shared by every row this adapter binds.
     */
    private final ImageLoader imageLoader;

    public CustomVCardRequestingAdapter(Context context, ArrayList<VCardModelInfo> vCardModelInfos) {
        this.context = context;
        this.vCardModelInfos = vCardModelInfos;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public VCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VCardHolder(LayoutInflater.from(context).inflate(R.layout.layout_vcard_row, parent, false));
    }

    @Override
    public void onBindViewHolder(VCardHolder holder, int position) {
        VCardModelInfo info = vCardModelInfos.get(position);
        holder.bind(context, imageLoader, info);
        // Starts from the e-mail and adds the phone only when present, with a newline only if text
        // came before it. E-mail "" and phone "123" gives "123"; e-mail "a@b" and phone "123"
        // gives "a@b", a newline and "123". Both getters must return non-null, since StringBuilder
        // and isEmpty throw on null.
        StringBuilder contact = new StringBuilder(info.getEmail());
        if (!info.getPhone().isEmpty()) {
            contact.append(contact.length() == 0 ? "" : "\n").append(info.getPhone());
        }
        holder.tvVCardDetail.setText(contact.toString());
    }

    @Override
    public int getItemCount() {
        return vCardModelInfos.size();
    }

    /** One row of either vCard tab: picture, name, designation, a detail line and the card colour. */
    static class VCardHolder extends RecyclerView.ViewHolder {
        final ImageView ivVCardProfile;
        final TextView tvVCardName, tvVCardDesignation, tvVCardDetail;
        final View viewVCardColor;

        /**
         * Looks up each child view once, so bind can reuse them each time the row is recycled.
         */
        VCardHolder(View view) {
            super(view);
            ivVCardProfile = (ImageView) view.findViewById(R.id.ivVCardProfile);
            tvVCardName = (TextView) view.findViewById(R.id.tvVCardName);
            tvVCardDesignation = (TextView) view.findViewById(R.id.tvVCardDesignation);
            tvVCardDetail = (TextView) view.findViewById(R.id.tvVCardDetail);
            viewVCardColor = view.findViewById(R.id.viewVCardColor);
        }

        /**
         * Fills everything except the contact line, which onBindViewHolder sets after this call.
         */
        void bind(Context context, ImageLoader imageLoader, VCardModelInfo info) {
            // Joins first and last name with a space and trims, so a missing part leaves no stray
            // space: "Ada" and "" gives "Ada".
            tvVCardName.setText((info.getFirstName() + " " + info.getLastName()).trim());
            String designation = info.getDesignation();
            // Both present gives "Engineer at Org"; only one gives that one alone; neither leaves
            // the line empty.
            if (!info.getOrganisation().isEmpty()) {
                designation = designation.isEmpty() ? info.getOrganisation() : designation + " at " + info.getOrganisation();
            }
            tvVCardDesignation.setText(designation);
            // An empty image name shows the default picture with no URL. Otherwise the name is
            // appended to the download base URL and passed with a fresh progress bar and the same
            // default picture.
            if (info.getProfileImage().isEmpty()) {
                imageLoader.DisplayImage(null, ivVCardProfile, false, null, false, R.drawable.default_profile_pic);
            } else {
                imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + info.getProfileImage(), ivVCardProfile,
                        false, new ProgressBar(context), false, R.drawable.default_profile_pic);
            }
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse;
            // catching it keeps one bad colour from failing the whole bind.
            try {
                if (!info.getColor().isEmpty()) {
                    viewVCardColor.setBackgroundColor(Color.parseColor(info.getColor()));
                }
            } catch (IllegalArgumentException e) {
                // no colour, or not one: the strip keeps the layout's own
            }
        }
    }
}

/*
 * Fills a RecyclerView with one row per VCardModelInfo, using the row layout and holder of
 * CustomVCardRequestingAdapter. Each bind passes the holder this adapter's image loader and the
 * model, then sets the holder's detail text to the request status.
 */
package com.zenbetra.vcard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvemex.social.R;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of the requested tab: each attendee whose vCard the user asked for, with the state of the
 * request as the server reports it.
 */
public class CustomVCardRequestedAdapter extends RecyclerView.Adapter<CustomVCardRequestingAdapter.VCardHolder> {

    private final Context context;
    private final ArrayList<VCardModelInfo> vCardModelInfos;
    /**
     * Each adapter makes its own loader, but ImageLoader's memory cache is static, so images
     * loaded here are shared with every other loader.
     */
    private final ImageLoader imageLoader;

    public CustomVCardRequestedAdapter(Context context, ArrayList<VCardModelInfo> vCardModelInfos) {
        this.context = context;
        this.vCardModelInfos = vCardModelInfos;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public CustomVCardRequestingAdapter.VCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomVCardRequestingAdapter.VCardHolder(LayoutInflater.from(context).inflate(R.layout.layout_vcard_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomVCardRequestingAdapter.VCardHolder holder, int position) {
        VCardModelInfo info = vCardModelInfos.get(position);
        holder.bind(context, imageLoader, info);
        // This runs after bind, so whatever bind may have put into the detail field is replaced by
        // the status string, null included.
        holder.tvVCardDetail.setText(info.getStatus());
    }

    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list by reference, so the row count follows that
        // list.
        return vCardModelInfos.size();
    }
}

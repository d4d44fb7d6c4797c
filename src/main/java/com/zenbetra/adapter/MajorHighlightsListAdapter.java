/*
 * Lists major highlights in a RecyclerView, each row showing a remote thumbnail, a formatted date,
 * a name and a short description. Rows are inflated and styled once per holder and then filled for
 * each position from the shared list. Tapping a row opens the detail screen with that row's bean
 * passed as an extra.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvemex.social.MajorHighlightDetailActivity;
import com.welvemex.social.R;
import com.zenbetra.social.been.MajorHighlightsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for List of Major Highlights.
 */
public class MajorHighlightsListAdapter extends RecyclerView.Adapter<MajorHighlightsListAdapter.MyViewHolder> {

    /**
     * Loaded once in the constructor and then read by every holder through the enclosing adapter.
     */
    private Typeface typeface;
    private GeneralHelper generalHelper;
    private Context context;
    private ArrayList<MajorHighlightsListBean> arrayList;
    private LayoutInflater inflater;

    public MajorHighlightsListAdapter(Context context,
                                      ArrayList<MajorHighlightsListBean> arrayList) {
        this.context = context;
        generalHelper = new GeneralHelper(context);
        // The list is held by reference rather than copied, so changes the caller makes to it
        // appear after the adapter is notified.
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);

        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.major_highlights_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The thumbnail URL is the fixed base plus the bean's image name; if loading fails,
        // Picasso shows the no-gallery icon instead.
        Picasso.with(context)
                .load(UtilityEventApp.URL_MAJOR_HIGHLIGHTS_THUMB + arrayList.get(position).getImg())
                .error(R.drawable.no_gallery_icon)
                .into(holder.ivThumb);

        holder.tvDate.setText(arrayList.get(position).getHighlightDateFormatted());
        holder.tvName.setText(arrayList.get(position).getName());
        holder.tvShortDescr.setText(arrayList.get(position).getShortDescription());

        holder.lnrMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is sent as a Parcelable under the key "detail", so
                // MajorHighlightsListBean must implement Parcelable or this cast throws
                // ClassCastException on tap.
                context.startActivity(new Intent(context, MajorHighlightDetailActivity.class)
                        .putExtra("detail", (Parcelable) arrayList.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        TextView tvName, tvDate, tvShortDescr;
        View lnrMain;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivThumb = (ImageView) itemView.findViewById(R.id.ivThumb);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvShortDescr = (TextView) itemView.findViewById(R.id.tvShortDescr);
            lnrMain = itemView.findViewById(R.id.lnrMain);

            tvDate.setTypeface(typeface);
            tvShortDescr.setTypeface(typeface);
            tvName.setTypeface(typeface, Typeface.BOLD);

            // The date colour comes from the stored "event_color" preference; Color.parseColor
            // throws IllegalArgumentException if that value is not a colour string such as
            // "#FF5722", which makes holder creation fail.
            tvDate.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        }
    }

}

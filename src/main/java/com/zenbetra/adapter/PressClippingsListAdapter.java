/*
 * Binds a list of press clipping beans to RecyclerView rows that show a Picasso-loaded thumbnail,
 * a formatted date, a name and a short description. Tapping a row starts
 * PressClippingsDetailActivity with that row's bean under the extra key "detail". The constructor
 * sets up the inflater, helper and typeface before any holder exists, since each MyViewHolder
 * styles its text views from those outer fields.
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

import com.welvemex.social.PressClippingsDetailActivity;
import com.welvemex.social.R;
import com.zenbetra.social.been.PressClippingsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PressClippingsListAdapter extends RecyclerView.Adapter<PressClippingsListAdapter.MyViewHolder> {


    private Context context;


    public PressClippingsListAdapter(Context context, ArrayList<PressClippingsListBean> arrayList) {
        this.context = context;
        generalHelper = new GeneralHelper(context);
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    private Typeface typeface;
    private LayoutInflater inflater;
    private GeneralHelper generalHelper;
    private ArrayList<PressClippingsListBean> arrayList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.press_clippings_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        String path = arrayList.get(position).getImg();

        // Picasso loads the bean's image URL asynchronously into this holder's thumbnail.
        Picasso.with(context).load(arrayList.get(position).getImg()).into(holder.ivThumb);
        holder.tvDate.setText(arrayList.get(position).getHighlightDateFormatted());
        holder.tvName.setText(arrayList.get(position).getName());
        holder.tvShortDescr.setText(arrayList.get(position).getShortDescription());

        holder.lnrMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is cast to Parcelable, so it must implement Parcelable or the tap
                // throws ClassCastException; the position used is the one captured when the row
                // was bound.
                context.startActivity(new Intent(context, PressClippingsDetailActivity.class)
                        .putExtra("detail", (Parcelable) arrayList.get(position))
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so that list must not be null.
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        TextView tvDate,tvName,tvShortDescr;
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


            // The date colour comes from the stored "event_color" preference, which must be a
            // string Color.parseColor accepts, such as "#RRGGBB"; it is read once per holder, not
            // on each bind.
            tvDate.setTextColor(Color.parseColor(generalHelper.loadPreferences(
                    "event_color")));

        }
    }

}

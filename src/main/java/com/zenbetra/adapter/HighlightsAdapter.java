/*
 * Binds each FaqBeen of the list to a highlight row: title and text always, and the picture only
 * when the item names a drawable. The adapter keeps the list it was given, so later changes to
 * that list show only after the adapter is notified.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.been.FaqBeen;

import java.util.ArrayList;

/**
 * Rows of the highlights screen: each highlight's picture, title and text (held in FaqBeen's
 * image, question and answer).
 */
public class HighlightsAdapter extends RecyclerView.Adapter<HighlightsAdapter.HighlightHolder> {

    private Context context;
    private ArrayList<FaqBeen> highlights;

    public HighlightsAdapter(Context context, ArrayList<FaqBeen> highlights) {
        this.context = context;
        this.highlights = highlights;
    }

    @Override
    public HighlightHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent passed but not attached, so the RecyclerView adds the row
        // itself while layout parameters come from the parent.
        return new HighlightHolder(LayoutInflater.from(context).inflate(R.layout.layout_highlights_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HighlightHolder holder, int position) {
        FaqBeen highlight = highlights.get(position);
        holder.tvHighlightTitle.setText(highlight.getFaqQuestion());
        holder.tvHighlightText.setText(highlight.getFaqAnswer());
        // An image of 0 means no picture: 0 is never a valid resource id, and the view is set GONE
        // so it takes no space.
        if (highlight.getFaqImage() != 0) {
            holder.ivHighlight.setImageResource(highlight.getFaqImage());
            holder.ivHighlight.setVisibility(View.VISIBLE);
        } else {
            // Hiding must happen here too, since a recycled holder may still show an earlier
            // item's picture.
            holder.ivHighlight.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return highlights.size();
    }

    class HighlightHolder extends RecyclerView.ViewHolder {
        ImageView ivHighlight;
        TextView tvHighlightTitle, tvHighlightText;

        HighlightHolder(View itemView) {
            super(itemView);
            ivHighlight = (ImageView) itemView.findViewById(R.id.ivHighlight);
            tvHighlightTitle = (TextView) itemView.findViewById(R.id.tvHighlightTitle);
            tvHighlightText = (TextView) itemView.findViewById(R.id.tvHighlightText);
        }
    }
}

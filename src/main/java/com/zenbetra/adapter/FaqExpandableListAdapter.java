/*
 * Binds each FaqBeen to a row showing its question, with the answer shown or hidden and the arrow
 * pointing up or down according to the set of open positions. The click listener toggles the row's
 * position in that set and asks for the row to be rebound, and the rebinding reads the set to draw
 * it; the set is the only state the two share.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.been.FaqBeen;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * FAQ rows that show their question and open to show the answer: a tap on the question opens or
 * closes that row's answer. Open rows are kept by position, so a recycled holder shows the state
 * of the row it is bound to.
 */
public class FaqExpandableListAdapter extends RecyclerView.Adapter<FaqExpandableListAdapter.MyViewHolder> {

    private List<FaqBeen> data;
    private LayoutInflater inflater;
    /**
     * Positions of open rows; empty at start, so every row starts closed.
     */
    private Set<Integer> opened = new HashSet<>();

    public FaqExpandableListAdapter(Context context, List<FaqBeen> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.faq_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        FaqBeen faqBeen = data.get(position);
        holder.tvFaqQuestion.setText(faqBeen.getFaqQuestion());
        holder.tvFaqAnswer.setText(faqBeen.getFaqAnswer());
        // Visibility and arrow are set on both branches because a recycled holder may still show
        // another row's open state.
        boolean open = opened.contains(position);
        holder.tvFaqAnswer.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.ivFaqArrow.setImageResource(open ? R.drawable.up_icon : R.drawable.down_icon);
        holder.linearFaqQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bind, since rows may
                // have moved since the holder was bound.
                int current = holder.getAdapterPosition();
                // remove returns false when the row was closed, so one call both closes an open
                // row and tells when to open it: tapping row 2 twice gives {2}, then {}.
                if (!opened.remove(current)) {
                    opened.add(current);
                }
                notifyItemChanged(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearFaqQuestion;
        TextView tvFaqQuestion, tvFaqAnswer;
        ImageView ivFaqArrow;

        MyViewHolder(View itemView) {
            super(itemView);
            linearFaqQuestion = (LinearLayout) itemView.findViewById(R.id.linearFaqQuestion);
            tvFaqQuestion = (TextView) itemView.findViewById(R.id.tvFaqQuestion);
            tvFaqAnswer = (TextView) itemView.findViewById(R.id.tvFaqAnswer);
            ivFaqArrow = (ImageView) itemView.findViewById(R.id.ivFaqArrow);
        }
    }
}

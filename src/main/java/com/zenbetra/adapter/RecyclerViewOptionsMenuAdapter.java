/*
 * Rows are styled option labels whose padding depends on whether they are first, last or in
 * between. A shared previousSelection field tracks the last touched label, so only one label
 * carries the theme tint at a time. On click, the adapter tells the supplied BottomSheetCallback
 * the sheet is hidden, then reports the option text together with the iValue given to the
 * constructor.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvemex.social.R;
import com.welvemex.social.Utils;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

/***************************************************************************************
 *
 * displays a list of selectable options in a bottom sheet; a click hides the sheet
 * and passes the chosen option to the selection listener.
 *
 * *************************************************************************************
 */

public class RecyclerViewOptionsMenuAdapter extends RecyclerView.Adapter<RecyclerViewOptionsMenuAdapter.ViewHolder> {

    ArrayList<String> options;

    Context context;
    TicketSpinnerSelectionInterface ticketSpinnerSelectionInterface;
    BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback;
    View bottomSheetView;
    /**
     * Returned unchanged as the iPos argument of every onTicketSelection call.
     */
    int iValue;
    /**
     * The label touched last, shared by all rows; null until the first touch.
     */
    TextView previousSelection;

    public RecyclerViewOptionsMenuAdapter(Context context, ArrayList<String> options, TicketSpinnerSelectionInterface
            ticketSpinnerSelectionInterface, BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback, View bottomSheetView, int iValue) {
        this.iValue=iValue;
        this.bottomSheetView=bottomSheetView;
        this.mBottomSheetBehaviorCallback = mBottomSheetBehaviorCallback;
        this.ticketSpinnerSelectionInterface = ticketSpinnerSelectionInterface;
        this.context = context;
        this.options = options;
        previousSelection = null;

    }

    @Override
    public RecyclerViewOptionsMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.option_menu_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewOptionsMenuAdapter.ViewHolder holder, int position) {

        // Padding is given in dp and converted to px: sides are 15, the first row gets 15 top and
        // 10 bottom, the last 5 top and 15 bottom, others 5 and 10. With a single option the
        // first-row branch wins.
        if(position==0){
            holder.tvOptionText.setPadding(Utils.dpToPx(15,context.getResources()),Utils.dpToPx(15,context.getResources()),Utils.dpToPx(15,context.getResources()),Utils.dpToPx(10,context.getResources()));
        } else if(position==options.size()-1) {

            holder.tvOptionText.setPadding(Utils.dpToPx(15,context.getResources()),Utils.dpToPx(5,context.getResources()),Utils.dpToPx(15,context.getResources()),Utils.dpToPx(15,context.getResources()));


        } else {
            holder.tvOptionText.setPadding(Utils.dpToPx(15,context.getResources()),Utils.dpToPx(5,context.getResources()),Utils.dpToPx(15,context.getResources()),Utils.dpToPx(10,context.getResources()));
        }


        holder.tvOptionText.setText(options.get(position));
        // Each bind resets the colour to grey2, so a recycled label does not keep the theme tint
        // from an earlier row.
        holder.tvOptionText.setTextColor(context.getResources().getColor(R.color.grey2));
        holder.tvOptionText.setClickable(true);

        // Runs on every touch event, down and up alike; returning false leaves the event
        // unconsumed so the click listener still fires.
        holder.tvOptionText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //reset the color of the previously selected option
                if (previousSelection != null) {
                    previousSelection.setTextColor(context.getResources().getColor(R.color.grey2));
                }
                previousSelection = holder.tvOptionText;
                holder.tvOptionText.setTextColor(context.getResources().getColor(R.color.theme_color));
                return false;
            }
        });

      holder.tvOptionText.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The callback is invoked directly with STATE_HIDDEN rather than through a
              // BottomSheetBehavior state change, so any hiding depends on what that callback
              // does.
              mBottomSheetBehaviorCallback.onStateChanged(bottomSheetView, BottomSheetBehavior.STATE_HIDDEN);
              // The reported value is the clicked view's text, not its index in options.
              ticketSpinnerSelectionInterface.onTicketSelection(((TextView)v).getText().toString(),iValue);
          }
      });

    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public interface TicketSpinnerSelectionInterface {
        /**
         * type receives the chosen option's text and iPos the adapter's iValue.
         */
        public void onTicketSelection(String type, int iPos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOptionText;
        View view;
        Typeface typeface;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            // Each holder loads the Roboto typeface from the assets folder under "fonts/".
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + UtilityEventApp.Roboto);
            tvOptionText = (TextView) view.findViewById(R.id.tvOptionText);
            tvOptionText.setTypeface(typeface);
        }
    }
}

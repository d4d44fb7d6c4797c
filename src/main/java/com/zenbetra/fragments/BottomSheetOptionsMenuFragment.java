/*
 * Lists options on a scrolling wheel inside a bottom sheet dialog and reports the chosen string
 * through a selection interface when Done is tapped. The constructors only fill the options list
 * and store values. setupDialog, run by the framework when the dialog is built, inflates the
 * layout, feeds that list to the wheel picker and to a RecyclerView adapter, and wires Done and
 * Cancel. The wheel's listener keeps currentSelection current, and one BottomSheetBehavior
 * callback dismisses the dialog both when the sheet is dragged to hidden and when Done or Cancel
 * invoke it by hand.
 */
package com.zenbetra.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.welvemex.social.R;
import com.zenbetra.adapter.RecyclerViewOptionsMenuAdapter;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetOptionsMenuFragment extends BottomSheetDialogFragment {


    RecyclerViewOptionsMenuAdapter adapter;
    RecyclerView recyclerView;


    WheelPicker wheelPicker;
    String title;

    /**
     * Dismisses the dialog once the sheet reaches STATE_HIDDEN. Done and Cancel call it directly
     * with that state, and the sheet's behavior calls it on a swipe away, so all three paths close
     * the dialog the same way.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };



    RecyclerViewOptionsMenuAdapter.TicketSpinnerSelectionInterface ticketSpinnerSelectionInterface;

    /**
     * Passed back unchanged together with the chosen text in onTicketSelection, and also handed to
     * the adapter.
     */
    int iValue;
    /**
     * Shared by the wheel picker and the adapter; setupDialog reads options.get(0), so it must
     * hold at least one entry by then.
     */
    ArrayList<String> options=new ArrayList<>();
    Context context;
    Typeface typeface;
    String currentSelection;
    GeneralHelper generalHelper;
    View topLine,bottomLine;
    TextView tvTitle,tvDone,tvCancel;
    public BottomSheetOptionsMenuFragment() {
        // Fills the eleven strings "0" through "10".
        for(int i=0;i<=10;i++){
        options.add(String.valueOf(i));
    }
}

    public BottomSheetOptionsMenuFragment(int minVal,int maxVal) {
        // The range is inclusive: (2, 5) gives "2", "3", "4", "5". If minVal is greater than
        // maxVal, the list stays empty.
        for(int i=minVal;i<=maxVal;i++){
            options.add(String.valueOf(i));
        }
    }

    /**
     * Only this constructor sets context, title and the selection interface. The others leave them
     * null, so Done reports no selection and GeneralHelper uses the attached context instead.
     */
    public BottomSheetOptionsMenuFragment(Context context, String title,List<String> newOptions, RecyclerViewOptionsMenuAdapter.TicketSpinnerSelectionInterface spinnerSelectionInterface,int iValue) {
        this.title=title;
        this.context=context;
        this.iValue=iValue;
        this.ticketSpinnerSelectionInterface=spinnerSelectionInterface;
        // Replaces the list built by the field initializer, so only the given options appear; a
        // null list leaves it empty.
        options=new ArrayList<>();
        if(newOptions != null)
        options.addAll(newOptions);
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        final View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet, null);
        dialog.setContentView(view);
        // Falls back to the fragment's attached context when the constructor that sets context was
        // not used.
        generalHelper=new GeneralHelper(context != null ? context : getContext());
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);






        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewTicketSelection);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));





        // The adapter also receives the sheet callback and the root view, but the list it fills is
        // set GONE two steps later, leaving the wheel picker as the visible chooser.
        adapter = new RecyclerViewOptionsMenuAdapter(getContext(), options, ticketSpinnerSelectionInterface, mBottomSheetBehaviorCallback, view,iValue);


        recyclerView.setAdapter(adapter);


        recyclerView.setVisibility(View.GONE);

        // Seeds the selection with the first option so that Done reports a value even if the wheel
        // is never scrolled. An empty options list makes get(0) throw IndexOutOfBoundsException
        // here.
        currentSelection = options.get(0);

        wheelPicker = (WheelPicker) view.findViewById(R.id.wheelPicker);
        wheelPicker.setData(options);
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                currentSelection=String.valueOf(data);
            }
        });
        wheelPicker.setTypeface(typeface);

        tvTitle=(TextView)view.findViewById(R.id.tvTitle);
        tvDone=(TextView)view.findViewById(R.id.tvDone);
        tvCancel=(TextView)view.findViewById(R.id.tvCancel);
        bottomLine=view.findViewById(R.id.bottomLine);
        topLine=view.findViewById(R.id.topLine);
        tvCancel.setTypeface(typeface);
        tvTitle.setTypeface(typeface);
        // The selected-item colour comes from the stored "event_color" preference, parsed by
        // Color.parseColor.
        wheelPicker.setSelectedItemTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        tvTitle.setText(title);


        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the selection together with iValue. Without an
                // interface the tap only closes the sheet.
                if(currentSelection != null) {
                    mBottomSheetBehaviorCallback.onStateChanged(view, BottomSheetBehavior.STATE_HIDDEN);
                    if (ticketSpinnerSelectionInterface != null)
                        ticketSpinnerSelectionInterface.onTicketSelection(currentSelection,iValue);

                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetBehaviorCallback.onStateChanged(view, BottomSheetBehavior.STATE_HIDDEN);
            }
        });



        // After setContentView, the inflated view sits inside the dialog's bottom sheet container,
        // whose CoordinatorLayout params carry the BottomSheetBehavior. Registering the callback
        // there makes a swipe to hidden dismiss the dialog.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

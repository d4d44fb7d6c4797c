/*
 * Shows a bottom sheet listing actions for one post, either Edit and Delete or only Delete, chosen
 * by where the sheet was opened from. Callers pass the post, a delete listener, the row position,
 * a cameFrom tag and, for message-board posts, the event details that an edit needs. setupDialog
 * inflates the layout, builds the option list and hands all of this, together with this fragment,
 * to RecyclerViewOptionsMenuAdapter. A BottomSheetBehavior callback dismisses the dialog once the
 * sheet is swiped to its hidden state.
 */
package com.zenbetra.activityStream;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Post;

import java.util.ArrayList;

public class BottomSheetOptionsMenuFragment extends BottomSheetDialogFragment {
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream;
    private RecyclerViewOptionsMenuAdapter adapter;
    private RecyclerView recyclerView;
    private Post post;
    private int position;
    private String feedId;
    private String cameFrom;

    private String title;
    private String desctiption;
    private String location;
    private String dateTime;
    private String hotelName;


    public BottomSheetOptionsMenuFragment(Post post, RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream) {
    }

    public BottomSheetOptionsMenuFragment(Post post, RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream, int position, String cameFrom, String title, String location, String desctiption, String dateTime, String hotelName) {
        this.post = post;
        this.deleteInterfaceActivityStream = deleteInterfaceActivityStream;
        this.position = position;
        this.cameFrom = cameFrom;
        this.title = title;
        this.desctiption = desctiption;
        this.location = location;
        this.dateTime = dateTime;
        this.hotelName = hotelName;
    }

    /**
     * Leaves title, location, desctiption, dateTime and hotelName null, and they reach the adapter
     * as null.
     */
    public BottomSheetOptionsMenuFragment(Post post, RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream, int position, String cameFrom) {
        this.post = post;
        this.deleteInterfaceActivityStream = deleteInterfaceActivityStream;
        this.position = position;
        this.cameFrom = cameFrom;
    }


    //bottomsheet
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // A swipe that hides the sheet closes the whole dialog fragment rather than
                    // leaving an empty dialog behind.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            };


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated without a parent, then set as the dialog's content so the dialog supplies the
        // parent view read further down.
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet_activity_stream, null);

        dialog.setContentView(contentView);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerViewOptionMenu);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        ArrayList<String> options = new ArrayList<>();


        // Both message-board sources get Edit and Delete; any other value gets only Delete.
        // cameFrom must be non-null by this point.
        if (cameFrom.equalsIgnoreCase("message_board_hotel")) {
            options.add("Edit");
            options.add("Delete");
        } else if (cameFrom.equalsIgnoreCase("message_board_industry")) {
            options.add("Edit");
            options.add("Delete");
        } else {
            options.add("Delete");
        }

        // The option strings become the rows in the order they were added.
        adapter = new RecyclerViewOptionsMenuAdapter(getContext(), options, post, deleteInterfaceActivityStream, position, title, location, desctiption, dateTime, cameFrom, hotelName, this);

        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);


        // The content view's parent is the sheet container inside the dialog's CoordinatorLayout,
        // which holds the BottomSheetBehavior; this lookup works only after setContentView above.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }


}

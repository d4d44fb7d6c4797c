/*
 * Smooth scroller for a RecyclerView that, on vertically scrolling layouts, moves the target item
 * until its top edge, including margin, sits at the list's top padding. Horizontal-only layouts
 * get no vertical movement.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CustomSmoothScroller extends LinearSmoothScroller {

    public CustomSmoothScroller(Context context) {
        super(context);
    }


    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        int dt = 0;
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!layoutManager.canScrollVertically()) {
            return dt;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                .getLayoutParams();
        final int top = layoutManager.getDecoratedTop(view) - params.topMargin;
        final int bottom = layoutManager.getDecoratedBottom(view)
                + params.bottomMargin;
        // The target box is exactly as tall as the view and starts at the top padding, so
        // calculateDtToFit returns boxStart minus top for every snap preference. For example, top
        // 300 with padding 16 gives -284.
        final int viewHeight = bottom - top;
        final int boxStart = layoutManager.getPaddingTop();
        final int boxEnd = boxStart + viewHeight;

        dt = calculateDtToFit(top, bottom, boxStart, boxEnd, snapPreference);
        return dt;
    }
}

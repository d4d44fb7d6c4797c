package com.welvemex.social;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that lays out the given extra space beyond the screen, so rows are bound
 * before they scroll into view.
 */
public class PreCachingLayoutManager extends LinearLayoutManager {

    /**
     * A value of -1, or any value of zero or less, leaves LinearLayoutManager's own extra space in
     * use.
     */
    private int extraLayoutSpace = -1;

    public PreCachingLayoutManager(Context context) {
        super(context);
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Only a positive value overrides, so setting 0 restores the default behaviour.
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return super.getExtraLayoutSpace(state);
    }
}

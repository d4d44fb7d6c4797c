/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshListView (Android-PullToRefresh),
 * which can't be had here (not served). A plain ListView whose first row is a pull hint: pulling
 * the list down from its top, or tapping the hint, starts a refresh until onRefreshComplete().
 * Like the library's list, item positions start at 1 because of that header row.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * This stub is itself the ListView, unlike the library's list, which wraps one reached through
 * getRefreshableView().
 */
public class PullToRefreshListView extends ListView implements PullToRefreshBase<ListView> {
    private static final String PULL_HINT = "Pull to refresh";
    private static final String REFRESHING = "Refreshing...";

    private final TextView header;
    private OnRefreshListener<ListView> listener;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setText(PULL_HINT);
        header.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding);
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefresh();
            }
        });
        addHeaderView(header, null, false);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<ListView> listener) {
        this.listener = listener;
    }

    @Override
    public void onRefreshComplete() {
        refreshing = false;
        header.setText(PULL_HINT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && event.getY() - downY > header.getHeight() + 1) {
                    startRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void startRefresh() {
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        header.setText(REFRESHING);
        listener.onRefresh(this);
    }
}

/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh), which
 * can't be had here (not served). The app only uses it as the type handed to a refresh listener,
 * so here it is the interface of a list that can be pulled to refresh.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface PullToRefreshBase<T extends View> {

    void setOnRefreshListener(OnRefreshListener<T> listener);

    /** Ends a refresh: the list shows its pull hint again. */
    void onRefreshComplete();

    interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}

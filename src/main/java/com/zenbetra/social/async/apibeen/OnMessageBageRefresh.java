/*
 * Two no-argument callbacks, one signalling a notification refresh start and one a message refresh
 * start.
 */
package com.zenbetra.social.async.apibeen;

public interface OnMessageBageRefresh {
    void onNotificationRefreshStart();
    void onMessageRefreshStart();
}

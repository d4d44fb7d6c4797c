/*
 * Callback delivering a NotificationMessageBeen list, or a bare failure signal with no details.
 */
package com.zenbetra.social.async.apibeen;

import com.zenbetra.social.been.NotificationMessageBeen;

import java.util.ArrayList;

public interface OnLoadGetNotificationMessageListioner {
    void onLoadMessageList(ArrayList<NotificationMessageBeen> arrMessageBeen);

    void onLoadFail();
}

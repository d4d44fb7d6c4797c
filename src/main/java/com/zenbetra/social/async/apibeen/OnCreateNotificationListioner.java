/*
 * Callback reporting a creation attempt's success or failure, each with a message string.
 */
package com.zenbetra.social.async.apibeen;

public interface OnCreateNotificationListioner {
    public void onCreateSuccessfull(String msg);
    public void onCreationFail(String msg);
}

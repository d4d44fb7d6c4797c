package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.helper.GeneralHelper;

/**
 * Web service helper for the community requests; the preferences and calls it offers are those of
 * GeneralHelper.
 */
public class CommunityHelper extends GeneralHelper {

    /**
     * Adds nothing of its own; the context is handed unchanged to GeneralHelper.
     */
    public CommunityHelper(Context context) {
        super(context);
    }
}

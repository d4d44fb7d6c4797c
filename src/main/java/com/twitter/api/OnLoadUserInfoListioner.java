/*
 * Callback that receives a single loaded Twitter User's details.
 */
package com.twitter.api;

import twitter4j.User;

public interface OnLoadUserInfoListioner {
    public void onLoadUserInfo(User user);

}

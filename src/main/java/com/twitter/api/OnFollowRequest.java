/*
 * Callback for a Twitter user request: the loaded User, or failure.
 */
package com.twitter.api;

import twitter4j.User;

public interface OnFollowRequest {

	void onLoadUser(User user);

	void onFail();

}

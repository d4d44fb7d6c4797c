/*
 * Callback that receives one page or a merged list of Twitter users.
 */
package com.twitter.api;

import twitter4j.PagableResponseList;
import twitter4j.User;

public interface OnLoadFolloingFollowerFriendListioner {
    public void onLoadUserList(PagableResponseList<User> userList);
}

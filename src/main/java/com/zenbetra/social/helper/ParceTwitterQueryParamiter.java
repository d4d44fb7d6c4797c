/*
 * Builds the Twitter token query string from four values. Each value is always added, with a null
 * becoming an empty value, so the string always carries the same four keys in the same order.
 */
package com.zenbetra.social.helper;

import android.net.Uri;

/**
 * The Twitter access token as one query string ("oauth_token=...&oauth_token_secret=...&user_id=
 * ...&screen_name=..."), which the app Base64-encodes and syncs as the Twitter secret key.
 */
public class ParceTwitterQueryParamiter {

    private static final String OAUTH_TOKEN = "oauth_token";
    private static final String OAUTH_TOKEN_SECRET = "oauth_token_secret";
    private static final String USER_ID = "user_id";
    private static final String SCREEN_NAME = "screen_name";

    private final String queryString;

    public ParceTwitterQueryParamiter(String queryString) {
        this.queryString = queryString;
    }

    public String getQueryPqramiter(String token, String tokenSecret, String userId, String screenName) {
        // Uri.Builder percent-encodes each value and getEncodedQuery joins the pairs with '&'. For
        // example, token "a b", secret "s", user id null and screen name "n" give
        // oauth_token=a%20b&oauth_token_secret=s&user_id=&screen_name=n.
        return new Uri.Builder()
                .appendQueryParameter(OAUTH_TOKEN, token == null ? "" : token)
                .appendQueryParameter(OAUTH_TOKEN_SECRET, tokenSecret == null ? "" : tokenSecret)
                .appendQueryParameter(USER_ID, userId == null ? "" : userId)
                .appendQueryParameter(SCREEN_NAME, screenName == null ? "" : screenName)
                .build().getEncodedQuery();
    }
}

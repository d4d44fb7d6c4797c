package com.zenbetra.social.helper;

import android.net.Uri;

/**
 * The LinkedIn OAuth token pair as one query string ("oauth_token=...&oauth_token_secret=..."),
 * which the app Base64-encodes and syncs as the LinkedIn secret key. Built from such a string, it
 * reads the pair back.
 */
public class ParceLinkedInQueryParamiter {

    private static final String OAUTH_TOKEN = "oauth_token";
    private static final String OAUTH_TOKEN_SECRET = "oauth_token_secret";
    private static final String USER_ID = "user_id";
    private static final String SCREEN_NAME = "screen_name";

    private final Uri query;

    public ParceLinkedInQueryParamiter(String queryString) {
        // The leading "?" makes the whole string parse as a query. A null or blank string gives an
        // empty query, whose getters return null.
        query = Uri.parse("?" + (queryString == null ? "" : queryString.trim()));
    }

    /**
     * Joins the token pair (and the user id and screen name, where given) into one query string.
     */
    public String getQueryPqramiter(String token, String tokenSecret, String userId, String screenName) {
        // A null token or secret is written as an empty value, so both keys are always present.
        // User id and screen name appear only when non-empty.
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter(OAUTH_TOKEN, token == null ? "" : token)
                .appendQueryParameter(OAUTH_TOKEN_SECRET, tokenSecret == null ? "" : tokenSecret);
        if (userId != null && !userId.isEmpty()) {
            builder.appendQueryParameter(USER_ID, userId);
        }
        if (screenName != null && !screenName.isEmpty()) {
            builder.appendQueryParameter(SCREEN_NAME, screenName);
        }
        // Values come out percent-encoded, e.g. a token "a b" gives
        // "oauth_token=a%20b&oauth_token_secret=...".
        return builder.build().getEncodedQuery();
    }

    public String getOathToken() {
        // Null when the key is absent; an empty string for "oauth_token=".
        return query.getQueryParameter(OAUTH_TOKEN);
    }

    public String getOathTokenSecret() {
        return query.getQueryParameter(OAUTH_TOKEN_SECRET);
    }
}

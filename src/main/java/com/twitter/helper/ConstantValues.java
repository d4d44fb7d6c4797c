package com.twitter.helper;

/**
 * Twitter settings of the app: the OAuth consumer and access credentials, the sign-in callback
 * address, and the keys under which the signed-in Twitter account is kept in the default shared
 * preferences. The credentials of the app's Twitter account are not part of the sources; these are
 * placeholders to be filled in for a build that signs in to Twitter.
 */
public class ConstantValues {

    public static final String TWITTER_CONSUMER_KEY = "Your_consumer_key";
    public static final String TWITTER_CONSUMER_SECRET = "Your_consumer_secret";
    public static final String TWITTER_ACCESS_TOKEN = "Your_access_token";
    public static final String TWITTER_ACCESS_SECRET_TOKEN = "Your_access_token_secret";
    /**
     * TwitterUtil asks for the request token with this callback address, so the sign-in returns to
     * it.
     */
    public static final String TWITTER_CALLBACK_URL = "oauth://eventapp.twitter";

    /**
     * Keys into the default shared preferences. Renaming one loses the account already saved under
     * the old key.
     */
    public static final String PREFERENCE_TWITTER_OAUTH_TOKEN = "twitter_oauth_token";
    public static final String PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET = "twitter_oauth_token_secret";
    public static final String PREFERENCE_TWITTER_IS_LOGGED_IN = "twitter_is_logged_in";
    public static final String PREFERENCE_TWITTER_LOGEDIN_USER_ID = "twitter_logedin_user_id";
    public static final String PREFRENCE_TWITER_SCREEN_NAME = "twitter_screen_name";
}

package com.twitter.helper;

import android.util.Log;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * One Twitter client for the app (twitter4j), made with the app's consumer credentials, and the
 * request token of the sign-in under way.
 */
public final class TwitterUtil {

    private static final String TAG = "TwitterUtil";
    /**
     * Created lazily, under the class lock, by getInstance.
     */
    private static TwitterUtil instance;

    private TwitterFactory twitterFactory;
    private Twitter twitter;
    private RequestToken requestToken;

    private TwitterUtil() {
        ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.setOAuthConsumerKey(ConstantValues.TWITTER_CONSUMER_KEY);
        builder.setOAuthConsumerSecret(ConstantValues.TWITTER_CONSUMER_SECRET);
        Configuration configuration = builder.build();
        twitterFactory = new TwitterFactory(configuration);
        // Until setTwitterFactory is called, this client carries only the consumer credentials and
        // no user's access token.
        twitter = twitterFactory.getInstance();
    }

    public static synchronized TwitterUtil getInstance() {
        if (instance == null) {
            instance = new TwitterUtil();
        }
        return instance;
    }

    public TwitterFactory getTwitterFactory() {
        return twitterFactory;
    }

    /** The client from now on acts for the account of this access token. */
    public void setTwitterFactory(AccessToken accessToken) {
        // The client is replaced. References taken earlier from getTwitter still hold the old
        // client.
        twitter = twitterFactory.getInstance(accessToken);
    }

    public Twitter getTwitter() {
        return twitter;
    }

    /** The request token of the sign-in, asked for once with the app's callback address. */
    public RequestToken getRequestToken() throws TwitterException {
        // Fetched once and then kept for the life of the instance, so later calls return the same
        // token.
        if (requestToken == null) {
            requestToken = twitter.getOAuthRequestToken(ConstantValues.TWITTER_CALLBACK_URL);
        }
        return requestToken;
    }

    public static void showTwiterLog(String message) {
        Log.d(TAG, message);
    }
}

package com.linkedin;

import com.google.code.linkedinapi.client.LinkedInApiClientFactory;

/**
 * LinkedIn settings of the app: the OAuth consumer credentials of the app's LinkedIn application,
 * the address LinkedIn sends the browser back to after the sign-in, and the factory of API clients
 * made with those credentials. The credentials are not part of the sources; these are
 * placeholders to be filled in for a build that signs in to LinkedIn.
 */
public final class APIContants {

    public static final String CONSUMER_KEY = "Your_linkedin_consumer_key";
    public static final String CONSUMER_SECRET = "Your_linkedin_consumer_secret";
    /**
     * Must match the callback address used when the request token is asked for, because
     * LinkedInAuthDialog catches page loads that start with it.
     */
    public static final String OAUTH_CALLBACK_URL = "x-oauthflow-linkedin://callback";
    public static final String OAUTH_VERIFIER = "oauth_verifier";

    /**
     * Built once, when the class loads, from the two constants above.
     */
    public static final LinkedInApiClientFactory FACTORY = LinkedInApiClientFactory.newInstance(CONSUMER_KEY, CONSUMER_SECRET);

    private APIContants() {
    }
}

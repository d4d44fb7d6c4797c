package com.welvemex.social;

/**
 * Shows a sponsor's (or supporter's) Twitter profile, handed over under
 * "twitter_public_profile_for_sponser", in a WebView inside the app, like the Facebook page
 * screen. A bare handle ("@name" or "name") is taken as a profile on twitter.com.
 */
public class SponsorTwitterProfileActivity extends SponsorFacebookProfileActivity {

    public SponsorTwitterProfileActivity() {
        extraKey = "twitter_public_profile_for_sponser";
        siteUrl = "https://twitter.com/";
    }
}

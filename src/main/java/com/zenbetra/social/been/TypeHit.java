package com.zenbetra.social.been;

/**
 * The kind of one user interaction that UserHitOnAppAsync logs; each one sets its own flag of the
 * hit log request to "1".
 */
public enum TypeHit {
    /**
     * Adding a constant needs its own flag in the hit log request.
     */
    community_linkedin_connect, community_twitter_follow, community_message, twitter_followed,
    event_website_click, fb_liked, sponsor_web, sponsor_fb, sponsor_twitter
}

/*
 * Opens each speaker profile activity with an address in the extra key that SpeakerDetail passes,
 * then reads the WebView's last loaded URL through its Robolectric shadow. A null URL means the
 * page loaded nothing.
 */
package com.welvemex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The speaker's LinkedIn and Twitter profile pages open in a WebView. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerProfilePagesTest {

    /**
     * Requires the activity's content view to have the WebView as its first child; the cast fails
     * for any other layout.
     */
    private WebView open(Class<? extends android.app.Activity> screen, String extra, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, url);
        android.app.Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return (WebView) content.getChildAt(0);
    }

    @Test
    public void linkedinAndTwitterPagesLoadTheSpeakersAddresses() {
        WebView linkedin = open(SpeakerLinkedinProfileActivity.class, "linkedin_public_profile_for_sponser",
                "https://www.linkedin.com/in/maya-iyer-example");
        assertEquals("https://www.linkedin.com/in/maya-iyer-example", shadowOf(linkedin).getLastLoadedUrl());
        WebView twitter = open(SpeakerTwitterProfileActivity.class, "twitter_public_profile_for_sponser",
                "https://twitter.com/maya_example");
        assertEquals("https://twitter.com/maya_example", shadowOf(twitter).getLastLoadedUrl());
    }

    @Test
    public void anAddressThatIsNoWebAddressLoadsNothing() {
        // "maya-iyer" has no scheme or host, so the screen must refuse it rather than load it as
        // an address.
        WebView page = open(SpeakerLinkedinProfileActivity.class, "linkedin_public_profile_for_sponser", "maya-iyer");
        assertNull(shadowOf(page).getLastLoadedUrl());
    }
}

/*
 * Robolectric tests that start each web-page activity with a chosen intent and read the address
 * its WebView last loaded from the shadow. The event website gets a missing scheme added. The
 * platform page falls back to its default address for anything that is not http, and it shares
 * that address. The privacy screen loads its fixed address again when asked.
 */
package com.welvemex.social;

import android.content.Intent;
import android.webkit.WebView;

import com.zenbetra.social.helper.GeneralHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The web pages: the event website, the platform's page and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobsTest {

    @Test
    public void eventWebsiteWithoutSchemeIsOpenedOverHttp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventAppWebview.class)
                .putExtra(EventAppWebview.URL_PREF, "www.summit.example/agenda")
                .putExtra(EventAppWebview.TITLE_WEB_VIEW, "Event Website");
        EventAppWebview activity = Robolectric.buildActivity(EventAppWebview.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertEquals("http://www.summit.example/agenda", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void platformPageKeepsItsDefaultForAnAddressThatIsNotHttpAndSharesIt() {
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences("event_color", "#1E88E5");
        // The url extra is not an http address, so the activity loads its own default instead; the
        // title extra still reaches the action bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TorritraWebsite.class)
                .putExtra("url", "javascript:alert(1)")
                .putExtra("title", "Awards");
        TorritraWebsite activity = Robolectric.buildActivity(TorritraWebsite.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.torritra_website);
        assertEquals("http://www.eventsite.example/", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Awards", activity.getSupportActionBar().getTitle());

        activity.findViewById(R.id.ivShareWebsite).performClick();
        // Sharing starts a chooser. The share intent sits inside it under EXTRA_INTENT, and its
        // text is the page actually loaded, not the url extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.eventsite.example/", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyPolicyReloadLoadsThePolicyAgain() {
        PrivacyPolicyWebView activity = Robolectric.buildActivity(PrivacyPolicyWebView.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.torritra_website);
        String policy = "https://docs.google.com/viewer?url=http://cdn.example/brochure/PrivacyPolicy.pdf";
        assertEquals(policy, shadowOf(webView).getLastLoadedUrl());

        // Loading another page first means the check below passes only if reload loads the policy
        // address again, rather than reloading whatever is showing.
        webView.loadUrl("about:blank");
        activity.findViewById(R.id.ivReloadWebsite).performClick();
        assertEquals(policy, shadowOf(webView).getLastLoadedUrl());
    }
}

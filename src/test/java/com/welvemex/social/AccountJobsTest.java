/*
 * Drives the forgot-password, interest, industry and terms screens under Robolectric with the test
 * backend. Each test builds the activity, types into or clicks its views, and then checks the
 * toast, the result intent or the loaded page. Lists are filled from the backend asynchronously,
 * so the tests wait on the adapter's row count before clicking. setUp first stores event 101 in
 * preferences.
 */
package com.welvemex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;

import com.zenbetra.social.been.IndustryInfo;
import com.zenbetra.social.been.InterestInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens that stand on their own: forgot password's refusals (its answer from the
 * login screen: LoginJobsTest), picking interests and an industry, the terms page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private Context context;

    @Before
    public void setUp() {
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        new GeneralHelper(context).savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
    }

    /**
     * Static and package-visible so another test can drive the same screen. It types the address
     * and presses send, leaving all checks to the caller.
     */
    static void sendForgotPassword(ForgotPasswordActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.etEmailForgot)).setText(email);
        activity.findViewById(R.id.btnSendPwd).performClick();
    }

    @Test
    public void forgotPasswordRefusesUnknownEmptyAndMalformedAddressesAndOffline() throws Exception {
        final ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        sendForgotPassword(activity, "nobody@example.org");
        // The refusal of a well-formed but unknown address arrives only after the backend answers,
        // so the test waits for the toast; the screen stays open.
        TestBackend.await(() -> "No account found for this email address".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // Blank input and a malformed address are refused at once: their toasts are checked with
        // no wait.
        sendForgotPassword(activity, "  ");
        assertEquals("Please enter email address", ShadowToast.getTextOfLatestToast());
        sendForgotPassword(activity, "asha@example");
        assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen shows the offline toast without waiting and stays
        // open.
        shadowOf(cm).setActiveNetworkInfo(null);
        sendForgotPassword(activity, "asha@example.org");
        assertEquals("No internet connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void interestsAreLoadedPickedAndReturned() throws Exception {
        Intent intent = new Intent(context, SelectInterestActivity.class)
                .putExtra(SelectInterestActivity.SELECTED_INTEREST_INFO_PREF, "");
        final SelectInterestActivity activity = Robolectric.buildActivity(SelectInterestActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        // The wait holds until the adapter shows all four interests from the backend.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // sorted by name: Cloud, Design, Open Source, Security
        clickRow(list, 0);
        // Rows 0 and 3 in name order are Cloud and Security, so the result holds two items: Cloud
        // first, then the item with id 14.
        clickRow(list, 3);
        activity.findViewById(R.id.btnInterestSave).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<InterestInfo> picked = shadow.getResultIntent()
                .getParcelableArrayListExtra(SelectInterestActivity.SEND_ITEREST_LIST_ARRAY_PREF);
        assertEquals(2, picked.size());
        assertEquals("Cloud", picked.get(0).getInterestName());
        assertEquals("14", picked.get(1).getInterestId());
    }

    @Test
    public void anIndustryIsPickedFromTheServersList() throws Exception {
        Intent intent = new Intent(context, SelectIndustryActivity.class).putExtra(SelectIndustryActivity.SELECTED_INDUSTRY, "Banking");
        final SelectIndustryActivity activity = Robolectric.buildActivity(SelectIndustryActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        int row = -1;
        // The row is found by name rather than by a fixed position, so the test does not depend on
        // the list's order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Education".equals(((IndustryInfo) list.getAdapter().getItem(i)).getIndustrName())) {
                row = i;
            }
        }
        clickRow(list, row);
        // One click on a row finishes the screen, and the pick comes back under
        // "send_industry_class_pref".
        assertTrue(activity.isFinishing());
        IndustryInfo picked = shadowOf(activity).getResultIntent().getParcelableExtra("send_industry_class_pref");
        assertEquals("4", picked.getIndustryId());
    }

    private static void clickRow(ListView list, int position) {
        // getView with no view to reuse builds a fresh row. performClick then fires only the
        // listeners on that row view, not the ListView's item-click listener.
        list.getAdapter().getView(position, null, list).performClick();
    }

    @Test
    public void termsPageLoadsFromTheBackend() {
        TermsConditionWebView terms = Robolectric.buildActivity(TermsConditionWebView.class).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) terms.findViewById(R.id.torritra_website);
        // The shadow records the last URL given to the WebView, which must be the terms file under
        // BASE_URL.
        assertEquals(UtilityEventApp.BASE_URL + "files/terms_and_conditions.html", shadowOf(page).getLastLoadedUrl());
    }
}

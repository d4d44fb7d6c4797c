/*
 * Runs the app's request tasks against the test backend under Robolectric. Each result is checked
 * through the task's callback, the stored preferences, the local LinkedIn table or a second
 * request to the backend. Every task runs asynchronously, so each test waits with
 * TestBackend.await on a value that the callback or a poll sets, and only then asserts.
 */
package com.quabelix.social.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.database.Cursor;

import com.welvemex.social.TestBackend;
import com.zenbetra.social.been.LinkedInRequestedUserInfo;
import com.zenbetra.social.been.SendCommuntiyJoinEmail;
import com.zenbetra.social.been.SendCommuntiyJoinOTP;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.LinkedInDBHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account requests through the app's own tasks, on a plain host activity: registration and
 * blocking (RegisterAsync, and UserBlockUnBlockAsync, which no screen of the program starts),
 * community join, LinkedIn requests and social sync.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest {

    private Activity activity;
    /**
     * Writes and reads the shared preferences that the tests seed and check.
     */
    private GeneralHelper helper;

    @Before
    public void setUp() {
        TestBackend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = new GeneralHelper(activity);
        // The event, user id and user key are stored before every test, so each test starts from
        // the same signed-in user.
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences("logged_in_user_id", "1");
        helper.savePreferences(UtilityEventApp.USER_KEY, "u1");
    }

    /** The answer of one of the backend's endpoints, as the app would get it. */
    private static JSONObject ask(String url, JSONObject request) throws Exception {
        // The request JSON is URL-encoded and appended to the address, which must already end with
        // its query parameter, for example "outbox?json=". The answer text is parsed as one JSON
        // object.
        return new JSONObject(GeneralHelper.callWS(url + GeneralHelper.uriEncoding(request.toString())));
    }

    /** The last mail the server sent to that address (the mail service is the backend's outbox). */
    private static String lastMail(String email) throws Exception {
        org.json.JSONArray mails = ask(UtilityEventApp.WS_URL + "outbox?json=", new JSONObject().put("email", email))
                .getJSONArray("mails");
        // Takes the last entry of mails, so the newest mail wins. With no mails the index is -1
        // and getJSONObject throws.
        return mails.getJSONObject(mails.length() - 1).getString("text");
    }

    private void register(String email, String password) throws Exception {
        // The task's callback only sets this flag. register ignores the result, so callers check
        // the outcome through the stored key or a login.
        final AtomicReference<Boolean> done = new AtomicReference<>(false);
        JSONObject form = new JSONObject().put("event", "101").put("emailid", email).put("password", password)
                .put("firstname", "Dana").put("lastname", "Kim");
        new RegisterAsync(activity, UtilityEventApp.WS_URL + "register?json=" + GeneralHelper.uriEncoding(form.toString()),
                info -> done.set(true)).execute();
        TestBackend.await(done::get);
    }

    @Test
    public void registrationStoresTheUserAndRefusesDuplicatesAndEmptyFields() throws Exception {
        register("dana@example.org", "dana123");
        JSONObject login = ask(UtilityEventApp.URL_FOR_SOCIAL_LOGIN_EVENTAPP, new JSONObject()
                .put("login_with", "normal").put("emailid", "dana@example.org").put("password", "dana123"));
        assertEquals("Success", login.getString("status"));
        // A successful registration stores the user's key, and it equals the key the login answer
        // returns.
        assertEquals(login.getString("userKey"), helper.loadPreferences(UtilityEventApp.USER_KEY));

        register("dana@example.org", "other");
        // Registering an address that already exists leaves the stored key empty.
        assertEquals("", helper.loadPreferences(UtilityEventApp.USER_KEY));
        // Storing a non-empty key first proves that the empty value checked next comes from the
        // empty-email registration itself, not from the refusal before it.
        helper.savePreferences(UtilityEventApp.USER_KEY, "kept");
        register("", "x");
        assertEquals("", helper.loadPreferences(UtilityEventApp.USER_KEY));
    }

    @Test
    public void blockThenUnblock() throws Exception {
        final AtomicReference<String> message = new AtomicReference<>();
        UserBlockUnBlockAsync.OnBlockUnblocUser listener = new UserBlockUnBlockAsync.OnBlockUnblocUser() {
            @Override
            public void onBlockUnBlockUser(String msg, String blockedUserId) {
                // Joining the message and the id, for example "User blocked" and "3" into "User
                // blocked 3", lets one assert check both callback arguments.
                message.set(msg + " " + blockedUserId);
            }

            @Override
            public void onFail(String msg) {
                message.set("failed");
            }
        };
        new UserBlockUnBlockAsync(activity, "block", "3", listener).execute();
        TestBackend.await(() -> message.get() != null);
        assertEquals("User blocked 3", message.get());

        // The reference is reset so the wait below ends on the new answer, not the previous one.
        message.set(null);
        new UserBlockUnBlockAsync(activity, "unblock", "3", listener).execute();
        TestBackend.await(() -> message.get() != null);
        assertEquals("User unblocked 3", message.get());

        message.set(null);
        // An unknown user id gets neither callback: onFail would set "failed", so after settle the
        // reference must still be null.
        new UserBlockUnBlockAsync(activity, "block", "999", listener).execute();
        TestBackend.settle(500);
        assertNull(message.get());

    }

    @Test
    public void communityJoinNeedsTheMailedCode() throws Exception {
        final AtomicReference<SendCommuntiyJoinEmail> mail = new AtomicReference<>();
        // The address is sent Base64-encoded; the join code then arrives as the text of a mail in
        // the backend's outbox.
        new SendJoinCommunityEmailAsync(encoded("asha@acme.example"), activity, mail::set).execute();
        TestBackend.await(() -> mail.get() != null);
        assertEquals("Success", mail.get().getStatus());

        final AtomicReference<SendCommuntiyJoinOTP> otp = new AtomicReference<>();
        // A code that was never mailed is answered with Failure.
        new SendJoinCommunityOTPAsync(encoded("asha@acme.example"), activity, otp::set, "0000").execute();
        TestBackend.await(() -> otp.get() != null);
        assertEquals("Failure", otp.get().getStatus());
        otp.set(null);
        // The whole text of the last mail is used as the code.
        String code = lastMail("asha@acme.example");
        new SendJoinCommunityOTPAsync(encoded("asha@acme.example"), activity, otp::set, code).execute();
        TestBackend.await(() -> otp.get() != null);
        assertEquals("Success", otp.get().getStatus());

        final AtomicReference<String> joined = new AtomicReference<>();
        new UserAddCommunityAsync(activity, "1", joined::set, false).execute();
        TestBackend.await(() -> joined.get() != null);
        // Joining is checked through the stored preference, which becomes "1"; the value passed to
        // the callback only ends the wait.
        assertEquals("1", helper.loadPreferences("user_community_exist"));
    }

    @Test
    public void linkedInRequestsAreSentListedAndDeleted() throws Exception {
        LinkedInRequestedUserInfo request = new LinkedInRequestedUserInfo();
        request.setLogedInUserId("1");
        request.setRequestedUserId("3");
        request.setEmailId("chen@example.org");
        final AtomicReference<LinkedInRequestedUserInfo> sent = new AtomicReference<>();
        new LiRequestedUserAsync(activity, request, new LiRequestedUserAsync.OnLoadLinkedInRequestedUserListioner() {
            @Override
            public void onLoadRequestedListioner(LinkedInRequestedUserInfo info) {
                sent.set(info);
            }

            @Override
            public void onFailRequested() {
            }
        }).execute();
        TestBackend.await(() -> sent.get() != null);
        assertEquals("3", sent.get().getRequestedUserId());

        // This task takes no callback, so the wait polls the local LinkedIn table until the
        // request shows up with its email.
        new LiRequestUserListAsync(activity, "1").execute();
        final LinkedInDBHelper db = new LinkedInDBHelper(activity);
        TestBackend.await(() -> {
            Cursor rows = db.getReadableDatabase().rawQuery("SELECT requested_email_id FROM "
                    + LinkedInDBHelper.REQUESTED_TABLE + " WHERE self_user_id = ?", new String[] {"1"});
            boolean found = rows.moveToFirst() && "chen@example.org".equals(rows.getString(0));
            // The cursor is closed on every poll, so repeated queries leave no cursor open.
            rows.close();
            return found;
        });

        // The delete task takes the server's request id, so it is read from the first entry of the
        // backend's list.
        String id = ask(UtilityEventApp.URL_LINKED_IN_CONNECTION_REQUEST_LIST + "?Getuserlinkedinconnreq_Request=",
                new JSONObject().put("user_id", "1")).getJSONArray("LinkedinConnlist").getJSONObject(0).getString("linkedinconnreq_id");
        final AtomicReference<String> deleted = new AtomicReference<>();
        LiRequestUserDeleteAsync.OnLiRequestedDeleteListioner listener = new LiRequestUserDeleteAsync.OnLiRequestedDeleteListioner() {
            @Override
            public void onLoadSucess(String message) {
                deleted.set(message);
            }

            @Override
            public void onFail() {
                deleted.set("failed");
            }
        };
        new LiRequestUserDeleteAsync(id, listener).execute();
        TestBackend.await(() -> deleted.get() != null);
        assertEquals("Connection request deleted", deleted.get());
        deleted.set(null);
        // Deleting the same id a second time must reach onFail.
        new LiRequestUserDeleteAsync(id, listener).execute();
        TestBackend.await(() -> deleted.get() != null);
        assertEquals("failed", deleted.get());
    }

    @Test
    public void socialSyncIsStoredOnTheUser() throws Exception {
        new SocialSincAsync(activity, "c2VjcmV0", "li-7", "https://linkedin.example/in/asha", "", true,
                SocialSincAsync.SyncSocialType.linkedIn).execute();
        final JSONObject request = new JSONObject().put("user_id", "1").put("userKey", "u1").put("event_id", "101");
        // The backend is asked for the user's info repeatedly until sync_linkedin reads "1".
        TestBackend.await(() -> "1".equals(ask(UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP, request).getString("sync_linkedin")));

        // Empty values with the flag false turn LinkedIn sync off, which the backend shows as "0".
        new SocialSincAsync(activity, "", "", "", "", false, SocialSincAsync.SyncSocialType.linkedIn).execute();
        TestBackend.await(() -> "0".equals(ask(UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP, request).getString("sync_linkedin")));
    }

    /** The email as EventInfoFragment sends it. */
    private static String encoded(String email) {
        // Base64.DEFAULT wraps lines and ends the output with a line break, and the tests send
        // that text unchanged.
        return android.util.Base64.encodeToString(email.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.DEFAULT);
    }
}

package com.welvemex.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.application.ChatApplication;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Backend;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import com.android.providers.calendar.CalendarProvider;

/** Test helper: starts the replacements in stubs/ and waits for the app's background work. */
public final class TestBackend {
    private TestBackend() {
    }

    /**
     * Starts the replacements, and does what Android does at process start: sets up the providers
     * of the manifest and the device's calendar (the stand-in in stubs/android).
     */
    public static void start() {
        // Every test's setup calls this, so the backend start must tolerate being called again.
        Backend.ensureStarted();
        // Registers each provider under its authority, so queries the app makes to that authority
        // reach it as on a device.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.welvemex.social.FacebookInitProvider");
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
    }

    /** The app started from its launcher activity, as on a fresh install: the screen it opens. */
    public static <T extends Activity> T launch(Class<T> opened) throws Exception {
        // The flag is static; it is reset so an earlier test's value cannot change what the splash
        // does.
        SplashScreenActivity.isVersionCheckerRunning = false;
        return next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), opened);
    }

    /** The screen the activity started, opened. */
    public static <T extends Activity> T next(Activity from, Class<T> opened) throws Exception {
        await(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // Fails with both class names instead of building a screen the caller did not expect.
        if (!opened.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("opened " + next.getComponent().getClassName() + ", not " + opened.getName());
        }
        // Built from the started Intent, so its extras reach the new screen.
        return Robolectric.buildActivity(opened, next).setup().get();
    }

    /** Runs the main looper and background tasks until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline, polled every 20 ms, so a task on a real thread has time to finish.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs the work posted to the main thread before the condition is checked.
            ShadowLooper.shadowMainLooper().idle();
            if (ShadowLooper.looperMode() == LooperMode.Mode.LEGACY) {
                // Only the legacy looper runs AsyncTasks on this scheduler; the default (paused) one
                // runs them on real threads and refuses the call.
                Robolectric.flushBackgroundThreadScheduler();
            }
            // Checked after each pass, so a condition that already holds returns after one pass.
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 10 s");
    }

    /**
     * Waits until the app's chat socket is connected and the screens' connect listeners have run:
     * the chat replacement sends a push only to the clients connected at that moment.
     */
    public static void awaitChatConnected() throws Exception {
        Socket socket = ((ChatApplication) RuntimeEnvironment.getApplication()).getSocket();
        AtomicBoolean heard = new AtomicBoolean();
        // Listeners run in the order they were added, so the screens' ones have run before this one.
        socket.once(Socket.EVENT_CONNECT, args -> heard.set(true));
        boolean before = socket.connected();
        await(() -> before || heard.get());
        // Runs the main-thread work the connect listeners posted.
        ShadowLooper.shadowMainLooper().idle();
    }

    /** Another attendee's phone: a socket of its own to the chat replacement, on the app's transport. */
    public static Socket peerSocket() throws Exception {
        IO.Options options = new IO.Options();
        // A new manager, so this socket does not share the app's connection.
        options.forceNew = true;
        options.transports = new String[]{WebSocket.NAME};
        // The chat server address comes from the system property "eventapp.chat".
        return IO.socket(System.getProperty("eventapp.chat"), options);
    }

    /** Taps the row of the drawer's second menu. */
    public static void drawer2(HomeActivity home, int row) {
        RecyclerView second = home.findViewById(R.id.drawerList2);
        // The RecyclerView creates its row views only after a measure and layout.
        // findViewByPosition answers null for a row outside the laid-out 600 x 2000 area, and the
        // tap then fails.
        ShadowLooper.shadowMainLooper().idle();
        second.measure(0, 0);
        second.layout(0, 0, 600, 2000);
        second.getLayoutManager().findViewByPosition(row).performClick();
        ShadowLooper.shadowMainLooper().idle();
    }

    /** The app started from its launcher activity, the email given on LoginSocial: the password screen. */
    public static LoginSocialPasword passwordScreenFor(String email) throws Exception {
        LoginSocial login = launch(LoginSocial.class);
        ((EditText) login.findViewById(R.id.etEmailLogin)).setText(email);
        login.findViewById(R.id.btnSignIn).performClick();
        return next(login, LoginSocialPasword.class);
    }

    /**
     * Signs in as a user does, from the launcher activity: the email on LoginSocial, then the
     * password on LoginSocialPasword; answers the screen that the sign-in opens next.
     */
    public static Intent signIn(String email, String password) throws Exception {
        LoginSocialPasword screen = passwordScreenFor(email);
        ((EditText) screen.findViewById(R.id.etPwd1)).setText(password);
        screen.findViewById(R.id.btnSignIn).performClick();
        // The sign-in finishes the password screen. Its next started Intent is null if it started
        // nothing.
        await(screen::isFinishing);
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    /** Lets AsyncTasks and posted work finish for a while, for checks that something did not happen. */
    public static void settle(long millis) throws Exception {
        // Unlike await this always runs the whole time, because there is no condition to stop on.
        // The last idle runs what was posted during the final sleep.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        ShadowLooper.shadowMainLooper().idle();
    }

}

package com.welvemex.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (see README): starts the replacements in stubs/, launches the app from its
 * launcher activity under Robolectric, follows the screens it opens and prints what each shows.
 * Not a test of its own: surefire's default patterns leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        TestBackend.start();
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // At most three screens are followed, so a chain of screens that keep opening others still
        // ends.
        for (int screens = 0; screens < 3; screens++) {
            print(activity);
            // A final copy, since the lambda below cannot capture the reassigned `activity`.
            final Activity shown = activity;
            Intent next;
            try {
                TestBackend.await(() -> Shadows.shadowOf(shown).peekNextStartedActivity() != null);
                next = Shadows.shadowOf(shown).getNextStartedActivity();
            } catch (AssertionError stays) {
                return;
            }
            System.out.println("opens " + next.getComponent().getClassName());
            // The class comes from the intent's component name. asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            activity = controller.get();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews print nothing, so only shown text appears.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

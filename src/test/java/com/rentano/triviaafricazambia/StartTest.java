/*
 * Follows the app's real start under Robolectric: builds the launcher activity from the manifest's
 * launch intent, runs its splash delay on the main looper, then builds whatever screen it started
 * and prints the visible texts of its view tree. It checks the landing screen is the mode menu and
 * that a first launch stored the premium flag as false and firstLaunch as 2.
 */
package com.rentano.triviaafricazambia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start as this host runs it: launches the manifest's MAIN/LAUNCHER activity, lets its
 * splash run out and prints the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheModeMenu() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Starts from the intent the package manager builds for the launcher entry, so the test
        // follows whichever activity the manifest declares.
        Activity screen = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Three seconds of main looper time let the splash start its next screen, which is then
        // built from that intent.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen = start(shadowOf(screen).getNextStartedActivity());

        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + texts);

        assertEquals(GameModeView.class, screen.getClass());
        SharedPreferences prefs = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The default is true, so reading false proves the first launch wrote the flag.
        assertFalse(prefs.getBoolean(String.valueOf(R.string.skuName), true));
        assertEquals(2, prefs.getInt("firstLaunch", 0));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent and builds it with that intent, so its extras reach
        // the new screen as in a real launch.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views print their text only when it is non-empty; image buttons print their content
        // description in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ImageButton) {
            texts.append("\n  [").append(view.getContentDescription()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

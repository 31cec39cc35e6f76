/*
 * Base for the screen tests under Robolectric: static helpers reach the application's MyPref
 * preferences, build fully set-up activities, tap views, advance the main looper's clock, read
 * texts and colors, and pop the next started intent. Tests seed preferences first, then open a
 * screen, then act and check.
 */
package com.rentano.triviaafricazambia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: the stored preferences, starting screens, taps and the clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * The premium flag's key is the resource id number written as text, not the string resource's
     * value; tests see the flag only because the app writes under this same key.
     */
    static final String PREMIUM = String.valueOf(R.string.skuName);

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // Robolectric gives each test a fresh application, so these values start empty in every
        // test.
        return app().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start, postCreate, resume and visible, so the returned screen is
        // laid out and has already read its preferences.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps a view as a person can: only a shown, clickable one. */
    static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        // Fails on a hidden or non-clickable view, which performClick alone would still trigger.
        assertTrue("tappable", view.isShown() && view.isClickable());
        view.performClick();
    }

    static void idle(long millis) {
        // Advances the main looper's clock by the given span, running posted and delayed work that
        // falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        // Works only where the background is a plain ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static int color(int id) {
        return app().getColor(id);
    }

    /** The next screen that was started, which must be of the given class. */
    static Intent next(Class<? extends Activity> expected) {
        // Removes the intent from the queue; if no screen was started it is null and the next line
        // fails with NullPointerException.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}

/*
 * Tests the settings screen: reset must clear only the two high scores, the link buttons must
 * start the expected view, mail and web intents, and close or Back must open the menu. Intents are
 * popped one at a time from the shadow application, so each tap is checked before the next.
 */
package com.rentano.triviaafricazambia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The settings screen (SettingsView). */
public class SettingsTest extends ScreenTest {

    @Test
    public void resetZeroesBothHighScoresAndKeepsTokensAndPremium() {
        // Both scores are non-zero and tokens and premium are set, so the test can tell which
        // values reset touches.
        prefs().edit().putLong("highscore", 12).putLong("flagscore", 4).putInt("tokens", 9)
                .putBoolean(PREMIUM, true).commit();
        tap(open(SettingsView.class), R.id.resetButton);
        assertEquals(0L, prefs().getLong("highscore", -1));
        assertEquals(0L, prefs().getLong("flagscore", -1));
        assertEquals(9, prefs().getInt("tokens", -1));
        assertTrue(prefs().getBoolean(PREMIUM, false));
        assertEquals("High scores Reset", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateContactWebsiteAndAttributionsStartTheirIntents() {
        SettingsView settings = open(SettingsView.class);
        tap(settings, R.id.rateButton);
        Intent rate = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The Play Store page is opened by the market scheme with this package's id.
        assertEquals("market://details?id=com.rentano.triviaafricazambia", rate.getDataString());

        tap(settings, R.id.contactButton);
        Intent mail = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        // The mail intent carries the address in its sendto data and the app's name as the
        // subject.
        assertEquals("contact@quizmaker.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Trivia Africa Zambia", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(settings, R.id.websiteButton);
        assertEquals("https://www.quizmaker.example/trivia-africa",
                shadowOf(app()).getNextStartedActivity().getDataString());
        tap(settings, R.id.attributionButton);
        assertEquals("https://www.quizmaker.example/trivia-africa-attributions",
                shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateAndContactDoNothingWhenNoAppTakesThem() {
        // checkActivities(true) makes the shadow application refuse intents that no installed
        // activity handles; both taps must pass without an exception and start nothing.
        shadowOf(app()).checkActivities(true);
        SettingsView settings = open(SettingsView.class);
        tap(settings, R.id.rateButton);
        tap(settings, R.id.contactButton);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void closeAndBackOpenTheMenu() {
        tap(open(SettingsView.class), R.id.closeSettingsButton);
        // Close must start the menu with exactly FLAG_ACTIVITY_CLEAR_TOP as its flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next(GameModeView.class).getFlags());
        open(SettingsView.class).onBackPressed();
        next(GameModeView.class);
    }
}

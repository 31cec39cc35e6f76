/*
 * Drives the game-over screen through ScreenTest: each case writes a score and premium flag to the
 * shared preferences, starts a fresh GameOverView with over(), then checks its labels, the stored
 * tokens and high score, the latest toast and the next started screen. Preferences persist for the
 * whole test, so loops that open several screens reset what they measure first.
 */
package com.rentano.triviaafricazambia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import nl.dionsegijn.konfetti.KonfettiView;

/** The game-over screen (GameOverView): score, tokens, high score, review, Menu, Retry, Back. */
public class GameOverTest extends ScreenTest {

    /**
     * The score is written before open() because the screen reads it during setup; commit() rather
     * than apply() makes the write visible at once.
     */
    static GameOverView over(long score, boolean premium) {
        prefs().edit().putLong("currentScore", score).putBoolean(PREMIUM, premium).commit();
        return open(GameOverView.class);
    }

    @Test
    public void showsTheScoreAndAddsTokensByTier() {
        // Pairs of score and expected token award at each tier's edges: score 9 earns 1 and 10
        // earns 2, so a balance reset to 10 must read 12 after a score of 10.
        long[][] scoreAndTokens = {{4, 0}, {5, 1}, {9, 1}, {10, 2}, {15, 3}, {19, 3}, {20, 10}, {99, 10}};
        for (long[] tier : scoreAndTokens) {
            prefs().edit().putInt("tokens", 10).commit();
            GameOverView over = over(tier[0], false);
            assertEquals(String.valueOf(tier[0]), text(over, R.id.scoreLabel));
            assertEquals("+" + tier[1], text(over, R.id.earnedtokenLabel));
            assertEquals(10 + tier[1], prefs().getInt("tokens", -1));
        }
    }

    @Test
    public void aRecreatedScreenAddsNoTokensAgain() {
        // Score 12 earns 2 tokens; after recreate() the label still shows +2 but the balance must
        // stay 12, not 14, so the award is given once per game, not once per screen creation.
        prefs().edit().putInt("tokens", 10).putLong("currentScore", 12).commit();
        ActivityController<GameOverView> over = Robolectric.buildActivity(GameOverView.class).setup();
        over.recreate();
        assertEquals("+2", text(over.get(), R.id.earnedtokenLabel));
        assertEquals(12, prefs().getInt("tokens", -1));
    }

    @Test
    public void aNewHighScoreIsStoredWithConfettiAndALowerOneIsNot() {
        // High score 7 is stored first, so 8 is new and 3 is not; the second screen reads the same
        // preferences, so it also proves the 8 was kept.
        prefs().edit().putLong("highscore", 7).commit();
        GameOverView over = over(8, false);
        assertEquals(8L, prefs().getLong("highscore", -1));
        assertTrue(((KonfettiView) over.findViewById(R.id.viewKonfetti)).isActive());

        over = over(3, false);
        assertEquals(8L, prefs().getLong("highscore", -1));
        assertFalse(((KonfettiView) over.findViewById(R.id.viewKonfetti)).isActive());
    }

    @Test
    public void aReviewIsAskedForOnlyAboveFive() {
        // Score 5 must not ask for a review and 6 must, detected through the latest toast text.
        over(5, false);
        assertNull(ShadowToast.getTextOfLatestToast());
        over(6, false);
        assertEquals("Rate this app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuAndBackOpenTheMenu() {
        tap(over(1, false), R.id.menuButton);
        next(GameModeView.class);
        over(1, false).onBackPressed();
        next(GameModeView.class);
    }

    @Test
    public void retryShowsAnAdOnlyToNonPremiumPlayersThenStartsANewGame() {
        // A non-premium player sees "Ad" in the banner view, and Retry shows its ad (as a toast)
        // before MainActivity starts and this screen finishes.
        GameOverView over = over(1, false);
        assertEquals("Ad", text(over, R.id.gameOveradview));
        tap(over, R.id.retryButton);
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        next(MainActivity.class);
        assertTrue(over.isFinishing());

        // Clears the first toast so the null check below concerns only the premium screen.
        ShadowToast.reset();
        over = over(1, true);
        assertEquals("", text(over, R.id.gameOveradview));
        tap(over, R.id.retryButton);
        assertNull(ShadowToast.getTextOfLatestToast());
        next(MainActivity.class);
    }
}

/*
 * Checks the mode menu, the mode picker and a later launch through ScreenTest: each case seeds
 * preferences, opens a fresh screen, taps one button and reads the next started intent or a stored
 * value. Because next() pops intents in order, every tap is followed by its own next() check.
 */
package com.rentano.triviaafricazambia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;

import org.junit.Test;

/** The mode menu (GameModeView), the mode picker (TriviaQuizModes) and a later launch. */
public class MenuTest extends ScreenTest {

    @Test
    public void menuShowsTokensAndOpensItsScreens() {
        // game is set to 5 first, so reading 0 afterwards proves the quiz button reset it.
        prefs().edit().putInt("tokens", 7).putInt("game", 5).commit();
        GameModeView menu = open(GameModeView.class);
        assertEquals("7", text(menu, R.id.tokenlabel));
        assertEquals("Ad", text(menu, R.id.gameModeadview));

        tap(menu, R.id.triviaquizBtn);
        next(TriviaQuizModes.class);
        assertEquals(0, prefs().getInt("game", -1));
        assertTrue(menu.isFinishing());

        // Each tap uses a fresh menu, since the first one is already finishing.
        tap(open(GameModeView.class), R.id.toPremButton);
        next(Premium.class);
        tap(open(GameModeView.class), R.id.settingsbtn);
        next(SettingsView.class);
    }

    @Test
    public void logoShowsAFactAndPressedAgainBringsTheMenuBack() {
        GameModeView menu = open(GameModeView.class);
        View fact = menu.findViewById(R.id.factquoteLabel);
        View quiz = menu.findViewById(R.id.triviaquizBtn);
        assertEquals(View.INVISIBLE, fact.getVisibility());

        // The logo toggles between a fact from factQuoteArray and the menu buttons; a second tap
        // restores the first state.
        tap(menu, R.id.logobtn);
        assertEquals(View.VISIBLE, fact.getVisibility());
        assertEquals(View.INVISIBLE, quiz.getVisibility());
        String[] facts = menu.getResources().getStringArray(R.array.factQuoteArray);
        assertTrue(Arrays.asList(facts).contains(text(menu, R.id.factquoteLabel)));

        tap(menu, R.id.logobtn);
        assertEquals(View.INVISIBLE, fact.getVisibility());
        assertEquals(View.VISIBLE, quiz.getVisibility());
    }

    @Test
    public void pickerStoresTheModeAndOpensTheGame() {
        int[] buttons = {R.id.streakPlaybtn, R.id.timeTrialbtn, R.id.tenQuestionsbtn};
        for (int mode = 0; mode < buttons.length; mode++) {
            // gameMode is reset to -1 before each button, so the stored value proves that button
            // wrote its own index 0, 1 or 2.
            prefs().edit().putInt("gameMode", -1).commit();
            tap(open(TriviaQuizModes.class), buttons[mode]);
            next(MainActivity.class);
            assertEquals(mode, prefs().getInt("gameMode", -1));
        }
        tap(open(TriviaQuizModes.class), R.id.closeModeButton);
        next(GameModeView.class);
        open(TriviaQuizModes.class).onBackPressed();
        next(GameModeView.class);
    }

    @Test
    public void laterLaunchKeepsTheStoredPremiumFlag() {
        // firstLaunch 2 marks a launch after the first; Welcome must then keep the stored premium
        // flag.
        prefs().edit().putBoolean(PREMIUM, true).putInt("firstLaunch", 2).commit();
        open(Welcome.class);
        assertTrue(prefs().getBoolean(PREMIUM, false));
    }

    @Test
    public void premiumPlayersSeeNoBanner() {
        prefs().edit().putBoolean(PREMIUM, true).commit();
        // Both screens use the same banner view id, gameModeadview.
        assertEquals("", text(open(GameModeView.class), R.id.gameModeadview));
        assertEquals("", text(open(TriviaQuizModes.class), R.id.gameModeadview));
    }
}

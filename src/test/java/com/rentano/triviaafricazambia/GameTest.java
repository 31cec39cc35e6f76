/*
 * Exercises MainActivity in the three modes stored under gameMode (0 streak, 1 time trial, 2 ten
 * questions, as the tests use them), moving the main looper's clock with idle() so timers and
 * delayed moves happen on demand. right() finds the correct button by matching the shown question
 * text against AllQuestions, wrong() picks another, and gamesOver() drains the started-activity
 * queue to count GameOverView launches. Each test then checks labels, colors, stored tokens and
 * scores after its taps and time steps.
 */
package com.rentano.triviaafricazambia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game (MainActivity) in its three modes, with Skip, 50/50, End and Back. */
public class GameTest extends ScreenTest {
    static final int[] ANSWERS = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};

    /**
     * Mode, tokens and premium flag are stored before open() since the game reads them during
     * setup; the token count decides whether Skip and 50/50 charge tokens or show an ad.
     */
    static MainActivity game(int mode, int tokens, boolean premium) {
        prefs().edit().putInt("gameMode", mode).putInt("tokens", tokens).putBoolean(PREMIUM, premium).commit();
        return open(MainActivity.class);
    }

    /** The choice that AllQuestions gives as right for the question on screen. */
    static int right(MainActivity game) {
        AllQuestions all = new AllQuestions();
        // indexOf gives -1 when the label matches no question text in QuestionArray.
        int question = Arrays.asList(all.QuestionArray).indexOf(text(game, R.id.questionLabel));
        for (int id : ANSWERS) {
            if (text(game, id).equals(all.getCorrectAnswer(question))) {
                return id;
            }
        }
        // Reached when no button shows the correct answer text for the question on screen.
        throw new AssertionError("no right choice on screen");
    }

    static int wrong(MainActivity game) {
        // The first choice unless it is the right one, then the second.
        return right(game) == ANSWERS[0] ? ANSWERS[1] : ANSWERS[0];
    }

    /** Asserts that exactly two choices are greyed, and never the right one. */
    static void assertTwoWrongGreyed(MainActivity game) {
        int greyed = 0;
        for (int id : ANSWERS) {
            // A choice counts as greyed when its background ColorDrawable equals R.color.grey.
            if (background(game.findViewById(id)) == color(R.color.grey)) {
                greyed++;
                assertNotEquals(right(game), id);
            }
        }
        assertEquals(2, greyed);
    }

    static int gamesOver() {
        int count = 0;
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue; a
        // later call therefore counts only launches made since this one.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            count += i.getComponent().getClassName().equals(GameOverView.class.getName()) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void streakRightAnswerScoresAndMovesOnAfterASecond() {
        MainActivity game = game(0, 0, false);
        String first = text(game, R.id.questionLabel);
        tap(game, right(game));
        assertEquals("1", text(game, R.id.gamescoreLabel));
        assertEquals(color(R.color.green), background(game.findViewById(R.id.topBar)));
        // The next question waits a full second: at 999 ms the number is still 1, at 1000 ms it is
        // 2.
        idle(999);
        assertEquals("1", text(game, R.id.questionNumber));
        idle(1);
        assertEquals("2", text(game, R.id.questionNumber));
        assertNotEquals(first, text(game, R.id.questionLabel));
    }

    @Test
    public void streakWrongAnswerMarksTheRightOneAndEndsTheGame() {
        MainActivity game = game(0, 0, false);
        tap(game, right(game));
        // One right answer first, so the score is 1 when the wrong answer ends the game.
        idle(1000);
        // The right button is found before the wrong tap so its text color can be checked
        // afterwards.
        Button right = game.findViewById(right(game));
        tap(game, wrong(game));
        assertEquals(color(R.color.red), background(game.findViewById(R.id.topBar)));
        assertEquals(color(R.color.green), right.getCurrentTextColor());
        next(GameOverView.class);
        // The final score is stored as currentScore, and a new GameOverView shows it.
        assertEquals(1L, prefs().getLong("currentScore", -1));
        assertEquals("1", text(open(GameOverView.class), R.id.scoreLabel));
    }

    @Test
    public void streakAnsweredRightAllThroughShowsEveryQuestionOnce() {
        MainActivity game = game(0, 0, false);
        int total = new AllQuestions().QuestionArray.length;
        Set<String> seen = new HashSet<>();
        // Answers every question right, one per second; the set rejects a repeat, so no question
        // may appear twice before all have been shown.
        for (int i = 0; i < total; i++) {
            assertTrue(seen.add(text(game, R.id.questionLabel)));
            tap(game, right(game));
            idle(1000);
        }
        assertEquals(String.valueOf(total), text(game, R.id.gamescoreLabel));
        assertEquals(String.valueOf(total), text(game, R.id.questionNumber));
    }

    @Test
    public void endAsksFirstCancelResumesAndEndGameReturnsToTheMenu() {
        MainActivity game = game(1, 0, false);
        idle(3000);
        // Three seconds of play leave 58 on the timer.
        assertEquals("58", text(game, R.id.timerLabel));
        tap(game, R.id.endButton);
        // While the End dialog is open the clock is paused: five more seconds still leave 58.
        idle(5000);
        assertEquals("58", text(game, R.id.timerLabel));
        // Neutral cancels and resumes the clock; the next tick comes within 100 ms, giving 57.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(100);
        assertEquals("57", text(game, R.id.timerLabel));

        tap(game, R.id.endButton);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs the posted work of the positive button; the two minutes after it with no
        // GameOverView launch show that the countdown was stopped.
        idle(0);
        next(GameModeView.class);
        assertTrue(game.isFinishing());
        idle(120_000);
        assertEquals(0, gamesOver());
    }

    @Test
    public void backLeavesTheEndDialogOpenAndTheGameGoesOnAfterCancel() {
        MainActivity game = game(1, 0, false);
        idle(3000);
        tap(game, R.id.endButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Back must leave the dialog showing and the clock paused.
        dialog.onBackPressed();
        idle(5000);
        assertTrue(dialog.isShowing());
        assertEquals("58", text(game, R.id.timerLabel));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // 3 s before the dialog plus 57 s after cancel makes 60 with no game over; the 61st second
        // ends the game once.
        idle(57_000);
        assertEquals(0, gamesOver());
        idle(1000);
        assertEquals(1, gamesOver());
    }

    @Test
    public void timeTrialGoesOnAfterAWrongAnswerAndEndsAtSixtyOneSeconds() {
        MainActivity game = game(1, 0, false);
        // A wrong answer does not end a time trial; a second later question 2 is shown.
        tap(game, wrong(game));
        idle(1000);
        assertEquals("2", text(game, R.id.questionNumber));
        // 1 s plus 59 s is 60 s with no game over; one more second ends the game.
        idle(59_000);
        assertEquals(0, gamesOver());
        idle(1000);
        assertEquals(1, gamesOver());
    }

    @Test
    public void tenQuestionsTimeoutMovesOn() {
        MainActivity game = game(2, 0, false);
        // Skip is hidden in this mode, so tap() would fail on it.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.skipButton).getVisibility());
        // At 10 s the first question is still shown; one second later the second is.
        idle(10_000);
        assertEquals("1", text(game, R.id.questionNumber));
        idle(1000);
        assertEquals("2", text(game, R.id.questionNumber));
        assertEquals(0, gamesOver());
    }

    @Test
    public void tenQuestionsTimeoutMovesOnAfterAnAdPaidFiftyFifty() {
        MainActivity game = game(2, 0, false);
        // With 0 tokens 50/50 goes through an ad and the question timer must still run: 11 s to
        // question 2, the timer back at 10 a second later, and 98 s more completes 10 questions of
        // 11 s each, 110 s, with one game over.
        tap(game, R.id.fiftyfiftyButton);
        assertTwoWrongGreyed(game);
        idle(11_000);
        assertEquals("2", text(game, R.id.questionNumber));
        idle(1000);
        assertEquals("10", text(game, R.id.timerLabel));
        idle(98_000);
        assertEquals(1, gamesOver());
    }

    @Test
    public void tenQuestionsEndsOnceAfterTheTenthAnswer() {
        MainActivity game = game(2, 0, false);
        // Nine right answers reach question 10 with no game over; the tenth ends the game once
        // with score 10, and two idle minutes later no timer has launched another.
        for (int answered = 1; answered < 10; answered++) {
            tap(game, right(game));
            idle(1000);
        }
        assertEquals("10", text(game, R.id.questionNumber));
        assertEquals(0, gamesOver());
        tap(game, right(game));
        idle(1000);
        assertEquals(1, gamesOver());
        assertEquals(10L, prefs().getLong("currentScore", -1));
        idle(120_000);
        assertEquals(0, gamesOver());
    }

    @Test
    public void backLeavesNoCountdownRunning() {
        // For time trial and ten questions, Back after 3 s must leave no timer that later opens
        // GameOverView; the last case presses Back during the one-second pause after an answer,
        // while the next question is still pending.
        for (int mode = 1; mode <= 2; mode++) {
            MainActivity game = game(mode, 0, false);
            idle(3000);
            game.onBackPressed();
            next(GameModeView.class);
            idle(120_000);
            assertEquals(0, gamesOver());
        }
        MainActivity game = game(2, 0, false);
        tap(game, right(game));
        game.onBackPressed();
        next(GameModeView.class);
        idle(120_000);
        assertEquals(0, gamesOver());
    }

    @Test
    public void skipPaysTwoTokensAndTheLabelsFollowTheBalance() {
        // With 6 tokens Skip costs 2 and 50/50 costs 5, so after one skip 4 remain, below the
        // 50/50 price, and that button switches to its ad label while Skip still shows its price.
        MainActivity game = game(0, 6, false);
        assertEquals("Skip (-2)", text(game, R.id.skipButton));
        assertEquals("50/50 (-5)", text(game, R.id.fiftyfiftyButton));
        tap(game, R.id.skipButton);
        assertEquals(4, prefs().getInt("tokens", -1));
        assertEquals("Skip (-2)", text(game, R.id.skipButton));
        assertEquals("50/50 (AD)", text(game, R.id.fiftyfiftyButton));
        // A skip moves on after 500 ms and scores nothing.
        idle(500);
        assertEquals("2", text(game, R.id.questionNumber));
        assertEquals("0", text(game, R.id.gamescoreLabel));
    }

    @Test
    public void skipWithFewTokensShowsAnAdThenMovesOn() {
        // With 1 token, below the Skip price, the skip is paid by an ad and the balance stays 1.
        MainActivity game = game(0, 1, false);
        assertEquals("Skip (AD)", text(game, R.id.skipButton));
        tap(game, R.id.skipButton);
        assertEquals("Showing Ad", ShadowToast.getTextOfLatestToast());
        idle(500);
        assertEquals("2", text(game, R.id.questionNumber));
        assertEquals(1, prefs().getInt("tokens", -1));
    }

    @Test
    public void fiftyFiftyPaysFiveTokensAndGreysTwoWrongChoices() {
        // 6 − 5 leaves 1, below both prices, so both buttons switch to AD.
        MainActivity game = game(0, 6, false);
        tap(game, R.id.fiftyfiftyButton);
        assertEquals(1, prefs().getInt("tokens", -1));
        assertEquals("50/50 (AD)", text(game, R.id.fiftyfiftyButton));
        assertEquals("Skip (AD)", text(game, R.id.skipButton));
        assertTwoWrongGreyed(game);
    }

    @Test
    public void fiftyFiftyWithFewTokensShowsAnAdAndAlwaysGreysTwoWrongChoices() {
        // 4 tokens is below the 50/50 price, so across 30 questions every use goes through an ad,
        // must grey two wrong choices each time and never spends tokens.
        MainActivity game = game(0, 4, false);
        for (int i = 0; i < 30; i++) {
            ShadowToast.reset();
            tap(game, R.id.fiftyfiftyButton);
            assertEquals("Showing Ad", ShadowToast.getTextOfLatestToast());
            assertTwoWrongGreyed(game);
            tap(game, right(game));
            idle(1000);
        }
        assertEquals(4, prefs().getInt("tokens", -1));
    }

    @Test
    public void aFiftyFiftyAdClosedBeforeItsRewardLeavesTheClockRunning() throws Exception {
        MainActivity game = game(1, 0, false);
        // Replaces the private rewardedFiftyAd by reflection with an ad that is always loaded and
        // closes right after opening without granting the reward; the field name has to match
        // MainActivity's.
        Field ad = MainActivity.class.getDeclaredField("rewardedFiftyAd");
        ad.setAccessible(true);
        ad.set(game, new RewardedAd(game, "") {
            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void show(Activity activity, RewardedAdCallback callback) {
                callback.onRewardedAdOpened();
                callback.onRewardedAdClosed();
            }
        });
        // 1 s before the tap and 2 s after it make 3 s, so the timer must read 58: an ad closed
        // without its reward must not leave the clock paused.
        idle(1000);
        tap(game, R.id.fiftyfiftyButton);
        idle(2000);
        assertEquals("58", text(game, R.id.timerLabel));
    }

    @Test
    public void premiumPlayersPayTokensAndSeeNoAds() {
        // A premium player with 7 tokens sees prices without AD and no banner; 50/50 leaves 2 and
        // Skip leaves 0. With 0 tokens neither works: the question stays 2, no choice is grey, no
        // ad toast is shown and the game stays open.
        MainActivity game = game(0, 7, true);
        assertEquals("Skip", text(game, R.id.skipButton));
        assertEquals("50/50", text(game, R.id.fiftyfiftyButton));
        assertEquals("", text(game, R.id.gamePlayadview));
        tap(game, R.id.fiftyfiftyButton);
        assertEquals(2, prefs().getInt("tokens", -1));
        assertTwoWrongGreyed(game);
        tap(game, R.id.skipButton);
        assertEquals(0, prefs().getInt("tokens", -1));
        idle(500);
        assertEquals("2", text(game, R.id.questionNumber));
        tap(game, R.id.fiftyfiftyButton);
        tap(game, R.id.skipButton);
        idle(500);
        assertEquals("2", text(game, R.id.questionNumber));
        for (int id : ANSWERS) {
            assertNotEquals(color(R.color.grey), background(game.findViewById(id)));
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
    }
}

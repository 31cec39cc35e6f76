/*
 * Shows the end-of-game screen. It reads the finished game's score, the highscore and the token
 * total from the "MyPref" preferences, awards tokens by score band, and saves the new total and
 * any new highscore. A new highscore also gets confetti. Non-premium players see a banner, and an
 * interstitial plays between pressing retry and restarting; premium players restart at once. Menu
 * and back lead to the mode menu, retry leads to MainActivity, and each path finishes this screen.
 * onCreate measures the screen before scoring, because confetti for a new highscore is spread
 * across that width.
 */
package com.rentano.triviaafricazambia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.io.File;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameOverView extends AppCompatActivity {

    Button menu;
    Button retry;
    /**
     * Score of the finished game, loaded in setCurrentScore; showReviewAPI reads it afterwards, so
     * scoring has to run first.
     */
    long currentScore;
    private int tokens;
    TextView scoreLabel;
    TextView tokenLabel;
    TextView gameOverLabel;
    ImageView tokenImg;
    private int screenHeight;
    private int screenWidth;
    LinearLayout imgtoShare;
    File imagePath;
    private int rtime = 3;
    /**
     * True when Android recreates this screen from saved state, for example after a rotation;
     * setCurrentScore checks it so the reward is not added a second time.
     */
    private boolean restored;
    private Handler timerHandler = new Handler();
    /**
     * Counts rtime down once a second by reposting itself while the value is still above zero;
     * starting from 3 it runs three times and ends at 0.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            rtime--;
            if (rtime>0){
                timerHandler.postDelayed(timerRunnable,1000);
            }
        }
    };
    private KonfettiView viewConfetti;
    //AdMob
    private InterstitialAd interstitial;
    //Prefs
    SharedPreferences prefes;
    /**
     * Keys into the "MyPref" file that the other screens also use; SettingsView zeroes this same
     * highscore key when the player resets scores.
     */
    public static final String highscorePref = "highscore";
    public static final String currentScorePrefs = "currentScore";
    public static final String mypreference = "MyPref";
    public static final String tokenPref = "tokens";
    public static final String premiumPref = String.valueOf(R.string.skuName);
    public static final String gameCategory = "gameCategory";
    public static final String gamemodePref = "gameMode";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gameoverview);

        getScreenSizes();
        restored = savedInstanceState != null;
        //interstitial
        MobileAds.initialize(GameOverView.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // The interstitial is requested as soon as the screen opens, so it has time to load before
        // retry is pressed; if it is still not ready then, showInterstitial restarts without it.
        interstitial = new InterstitialAd(GameOverView.this);
        interstitial.setAdUnitId(getString(R.string.gameoverInterstitial));
        AdRequest adRequests = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitial.loadAd(adRequests);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            // Closing the ad is what continues the retry, so a shown interstitial ends in a
            // restart once the player dismisses it.
            @Override
            public void onAdClosed() {
                retryIntent();
            }
        });

        menu = findViewById(R.id.menuButton);
        retry = findViewById(R.id.retryButton);
        scoreLabel = findViewById(R.id.scoreLabel);
        tokenLabel = findViewById(R.id.earnedtokenLabel);

        gameOverLabel = findViewById(R.id.gameOverLabel);
        tokenImg = findViewById(R.id.tokenImageView);

        viewConfetti = findViewById(R.id.viewKonfetti);


        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go back to the game mode menu
                menuIntent();
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //restart the game
                showInterstitial();
            }
        });

        // Scoring runs after the views are found, because it writes to the labels, and before
        // showReviewAPI, which reads currentScore.
        setCurrentScore();
        adBannerHandles();

        //show In App Review
        showReviewAPI();



    }

    //show In-App Review
    private void showReviewAPI() {
        // The review is only requested after a score of 6 or more; the Play review flow may still
        // decide to show no dialog.
        if(currentScore > 5) {
            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(@NonNull Task<ReviewInfo> task) {
                    // A failed request just skips the prompt, and nothing else on this screen
                    // waits for it.
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(GameOverView.this, reviewInfo);
                        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // The flow has finished. The API does not indicate whether the user
                                // reviewed or not.
                            }
                        });
                    }
                }
            });
        }
    }


    // AdMob Interstitial Handles
    private void showInterstitial() {
        prefes = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A missing flag reads as false, so a player with no stored purchase sees ads.
        Boolean FlagPremium = prefes.getBoolean(premiumPref,false);
        if (FlagPremium == false){
            // Retry never waits for a load: with no ad ready, the game restarts at once.
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                retryIntent();
            }
        } else {
            retryIntent();
        }
    }



    private void adBannerHandles() {
        //AdView Stuff
        prefes = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        Boolean FlagPremium = prefes.getBoolean(premiumPref,false);
        if (FlagPremium == false){
            AdView mAdView = findViewById(R.id.gameOveradview);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("71AFBDFD37A521CBE9E75ECB7ECB47C2")
                    .build();
            mAdView.loadAd(adRequest);
        }
    }

    //Getting the current score and showing it in the txt view
    private void setCurrentScore() {
        //for sharedPreferences
        prefes = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        long currScr = prefes.getLong(currentScorePrefs,0);
        //get the current highscore
        long currHS = prefes.getLong(highscorePref, 0);
        currentScore = currScr;

        //check for # of coins earned
        int earnedTokens = 0;
        // Stored token total before this game's reward is added.
        tokens = prefes.getInt(tokenPref,0);
        scoreLabel.setText(String.valueOf(currentScore));
        // The bands are half-open: 0–4 earn 0, 5–9 earn 1, 10–14 earn 2, 15–19 earn 3 and 20–99
        // earn 10; for example, a score of 12 passes only the [10,15) check and shows "+2".
        if (currentScore < 5){
            earnedTokens = 0; //less than the minumum
            tokenLabel.setText("+"+earnedTokens);
        }
        if (currentScore >=5 && currentScore < 10){
            earnedTokens = 1;
            tokenLabel.setText("+"+earnedTokens);
        }
        if (currentScore >=10 && currentScore < 15){
            earnedTokens = 2;
            tokenLabel.setText("+"+earnedTokens);
        }
        if (currentScore >=15 && currentScore < 20){
            earnedTokens = 3;
            tokenLabel.setText("+"+earnedTokens);
        }
        if (currentScore >=20 && currentScore < 100){
            earnedTokens = 10;
            tokenLabel.setText("+"+earnedTokens);
        }

        //Add earned tokens to the saved total, once: a recreated screen has added them already
        int newTokens = restored ? tokens : tokens + earnedTokens;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next screen already reads the new total.
        SharedPreferences.Editor prefsEditor = prefes.edit();
        prefsEditor.putInt(tokenPref,newTokens);
        prefsEditor.apply();

        //check if it is a new highscore
        if (currentScore>currHS){
            confettiShow();
            // The same editor is reused, and its second apply commits the highscore.
            prefsEditor.putLong(highscorePref,currentScore);
            prefsEditor.apply();
        }
    }


    //Go back to the game mode menu
    private void menuIntent() {
        // Finishing here keeps the game-over screen out of the back stack, so back from the menu
        // does not return to it.
        Intent intent = new Intent(this,GameModeView.class);
        startActivity(intent);
        finish();
        viewConfetti.build().stop();
    }

    // Retry the current mode Intent
    private void retryIntent() {
        // Starts MainActivity and leaves the stored game mode untouched, so the value
        // TriviaQuizModes last saved stays in preferences.
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
        viewConfetti.build().stop();
    }

    private void shareResults() {
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this screen; the mode menu is then opened in place
        // of whatever was behind it.
        super.onBackPressed();
        Intent intent = new Intent(this,GameModeView.class);
        startActivity(intent);
        finish();
    }

    //get the screen Height and Width
    private void getScreenSizes() {
        // Full display size in pixels; screenWidth feeds confettiShow.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
    }

    //viewKonfetti Show
    private void confettiShow() {
        float width = screenWidth;
        // Particles start along a line just above the top edge, at y from 0 to -50, with x from 0
        // to the screen width plus the confetti view's width. In onCreate the view is not laid out
        // yet, so on a 1080-pixel-wide screen the span is 0 to 1080. The stream emits 100
        // particles per second for 2 seconds, and each one fades out over its 2.5-second life.
        viewConfetti.build()
                .addColors(Color.YELLOW, Color.RED, Color.BLUE,Color.WHITE)
                .setDirection(0.0, 0.0)
                .setFadeOutEnabled(true)
                .setTimeToLive(2500L)
                .addShapes(Shape.RECT)
                .addSizes(new Size(6, 2f))
                .setPosition(0f,width+viewConfetti.getWidth(), 0f, -50f)
                .streamFor(100, 2000L);
    }


}

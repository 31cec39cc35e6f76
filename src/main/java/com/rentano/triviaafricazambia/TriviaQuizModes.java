/*
 * Mode menu for the trivia quiz. Each of the three mode buttons stores its mode number under the
 * "gameMode" preference and starts MainActivity, while close and back return to GameModeView.
 * Non-premium players get a banner ad, requested before the buttons are wired. Every exit path
 * finishes this screen, so it is not left underneath the screen it opens.
 */
package com.rentano.triviaafricazambia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class TriviaQuizModes extends AppCompatActivity {

    /**
     * Each onCreate points these fields at its own views.
     */
    private ImageButton close;
    private ImageButton streakPlayBtn;
    private ImageButton timeTrialBtn;
    private ImageButton tenQuestionsBtn;

    /**
     * Same file and "gameMode" key that GameOverView declares; GameOverView's retry does not
     * change the value, so the mode chosen here stays stored across retries.
     */
    public static final String mypreference = "MyPref";
    public static final String gamemodePref = "gameMode";
    SharedPreferences prefs;
    public static final String premiumPref = String.valueOf(R.string.skuName);
    String[] factsArray;
    private AdView gameModeAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triviaquizmodeview);

        //admob
        adViewHandler();

        streakPlayBtn = findViewById(R.id.streakPlaybtn);
        timeTrialBtn = findViewById(R.id.timeTrialbtn);
        tenQuestionsBtn = findViewById(R.id.tenQuestionsbtn);

        streakPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //save the games mode
                selectedStreakPlay();
            }
        });

        timeTrialBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //save the games mode
                selectedtimetrial();
            }
        });


        tenQuestionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //save the games mode
                selected10questions();
            }
        });

        close = findViewById(R.id.closeModeButton);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TriviaQuizModes.this,GameModeView.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        // Adds nothing to the default start behaviour.
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, and GameModeView is started explicitly so back
        // lands on the mode menu.
        super.onBackPressed();
        startActivity(new Intent(this,GameModeView.class));
        finish();
    }

    /**
     * Mode 0, streak play. The three selected methods differ only in the stored number: 0 streak,
     * 1 time trial, 2 ten questions. apply makes the value readable at once, before MainActivity
     * starts.
     */
    private void selectedStreakPlay() {
        Context context = getApplicationContext();
        SharedPreferences prefes = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefes.edit();
        prefsEditor.putInt(gamemodePref,0);
        prefsEditor.apply();
        //to the MainActivity
        startActivity(new Intent(this,MainActivity.class));
        // Finishing removes this menu, so it is not left in the back stack under the game.
        finish();
    }

    private void selectedtimetrial(){
        Context context = getApplicationContext();
        SharedPreferences prefes = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefes.edit();
        // Mode 1, time trial.
        prefsEditor.putInt(gamemodePref,1);
        prefsEditor.apply();
        //to the MainActivity
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    private void selected10questions(){
        Context context = getApplicationContext();
        SharedPreferences prefes = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefes.edit();
        // Mode 2, ten questions.
        prefsEditor.putInt(gamemodePref,2);
        prefsEditor.apply();
        //to the MainActivity
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    private void adViewHandler() {
        prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A missing flag reads as false; for premium players the ad view is never given a request,
        // so it stays empty.
        Boolean FlagPremium = prefs.getBoolean(premiumPref,false);
        if (FlagPremium == false){
            //AdView Stuff
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            gameModeAdview = findViewById(R.id.gameModeadview);
            AdRequest adRequests = new AdRequest.Builder()
                    .addTestDevice("71AFBDFD37A521CBE9E75ECB7ECB47C2")
                    .build();
            gameModeAdview.loadAd(adRequests);
        }
    }

}

/*
 * Runs the start screen: it shows the saved token count, routes button taps to the quiz modes,
 * settings or premium screens, and lets a logo tap toggle between the menu and a randomly chosen
 * fact. All preferences are read from the private "MyPref" store. A stored premium flag decides
 * whether a banner and an interstitial ad are requested at all. Each navigation starts the next
 * activity and then finishes this one, so Back does not return here. A small Handler runnable
 * counts seconds down by one per second from 5 to 0; it is started in onStart and restarted
 * whenever the fact view is closed.
 */
package com.rentano.triviaafricazambia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class GameModeView extends AppCompatActivity {
    private AdView gameModeAdview;
    //App preferenecs
    public static final  String mypreference = "MyPref";
    public static final String tokenPref = "tokens";
    public static final String gameCategory = "gameCategory";
    public static final  String gamePref = "game";
    public static final  String gamemodePref = "gameMode";
    /**
     * The key is the decimal text of the resource ID number of R.string.skuName, not that string's
     * contents. Any code that reads or writes the premium flag has to build the key the same way
     * to reach the same entry.
     */
    public static final String premiumPref = String.valueOf(R.string.skuName);
    SharedPreferences prefs;
    private int highscore;

    //layout controllers
    LinearLayout tokenLayout;
    private ImageView tokenImage;

    private ImageButton triviaQuizBtn;
    private ImageButton premButton;
    private ImageButton settingsBtn;
    private ImageButton logoBtn;
    private TextView tokensLabel;
    private TextView factquoteLabel;

    /**
     * Shared by every posting of timerRunnable and never reset, so once it reaches 0, later
     * postings lower it to -1, -2 and so on, one step each, without reposting.
     */
    private Integer seconds = 5;
    private Handler timerHandler = new Handler();

    //token counter
    private int tokenCount;
    /**
     * Created only in adViewHandler when the user is not premium, so it stays null for premium
     * users; showInterstitial repeats the premium check before touching it.
     */
    private InterstitialAd interstitial;

    String[] factsArray;
    /**
     * True while the fact text is showing and the menu controls are hidden; showProverb flips it
     * on each logo tap.
     */
    private boolean showingProverbs;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamemodeview);

        // The facts are loaded before any click listener is attached, so changeFactQuote always
        // has an array to choose from.
        factsArray = getResources().getStringArray(R.array.factQuoteArray);
        showingProverbs = false;

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        tokenImage = findViewById(R.id.tokenIG);
        tokenLayout = findViewById(R.id.tokenLayout);
        triviaQuizBtn = findViewById(R.id.triviaquizBtn);
        premButton = findViewById(R.id.toPremButton);
        settingsBtn = findViewById(R.id.settingsbtn);
        logoBtn = findViewById(R.id.logobtn);
        tokensLabel = findViewById(R.id.tokenlabel);
        factquoteLabel = findViewById(R.id.factquoteLabel);

        triviaQuizBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTriviaQuiz();
            }
        });

        premButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPrem();
            }
        });

        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettings();
            }
        });

        logoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFactQuote();
                showProverb();
            }
        });

        // Starting hidden matches showingProverbs being false, so the first logo tap takes the
        // branch that shows the fact.
        factquoteLabel.setVisibility(View.INVISIBLE);

        // Both calls come after the findViewById lookups, because tokenHandling writes to
        // tokensLabel and adViewHandler looks up the banner view.
        tokenHandling();
        adViewHandler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new countdown step is posted each time the activity becomes visible, so it runs
        // alongside any posting still pending from showProverb.
        timerHandler.postDelayed(timerRunnable, 1000);

        // The preferences are fetched again in onStart, so prefs is set even when no earlier
        // method has run.
        prefs = getSharedPreferences(mypreference,Context.MODE_PRIVATE);
    }

    private void selectedTriviaQuiz() {
        //PrefHandler
        SharedPreferences.Editor proprefs = getApplicationContext().getSharedPreferences(mypreference,Context.MODE_PRIVATE).edit();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the "game" value is already 0 when the next activity reads it.
        proprefs.putInt(gamePref,0 );
        proprefs.apply();

        Intent triviaQpage = new Intent(GameModeView.this,TriviaQuizModes.class);
        startActivity(triviaQpage);
        // finish() removes this screen from the back stack; the same pattern in openSettings and
        // openPrem means returning here needs a fresh launch.
        finish();
    }

    private void openSettings(){
        Intent settingspage = new Intent(GameModeView.this, SettingsView.class);
        startActivity(settingspage);
        finish();
    }

    private void openPrem(){
        Intent premPage = new Intent(GameModeView.this, Premium.class);
        startActivity(premPage);
        finish();
    }

    private void adViewHandler() {

        //Banner Ad
        prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A missing key counts as not premium, so a fresh install gets ads.
        Boolean Premium = prefs.getBoolean(premiumPref, false);


        if (Premium == false) {
            gameModeAdview = findViewById(R.id.gameModeadview);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("71AFBDFD37A521CBE9E75ECB7ECB47C2").build();
            gameModeAdview.loadAd(adRequest);

            // The interstitial reuses the banner's request, and its listener reloads it after each
            // close so that another ad is ready for the next showInterstitial call.
            interstitial = new InterstitialAd(this);

            interstitial.setAdUnitId(getString(R.string.gamemodeInterstitial));

            interstitial.loadAd(adRequest);

            interstitial.setAdListener(new AdListener(){

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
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

                @Override
                public void onAdClosed() {
                    //Load next Ad
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                    interstitial.loadAd(adRequest);
                }
            });



        }

    }

    private void showInterstitial() {
        prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        Boolean Premium = prefs.getBoolean(premiumPref, false);

        //ad
       if (Premium == false) {
          // show() is called only if an ad has finished loading; otherwise nothing happens, and
          // the ad is not requested again here.
          if (interstitial.isLoaded()) {
            interstitial.show();
             }
       }

    }

    //tokenLabel
    private void tokenHandling() {
        prefs = getSharedPreferences(mypreference,Context.MODE_PRIVATE);

        // A missing "tokens" entry reads as 0. Any count of 0 or less is shown as "0", so a stored
        // -3 displays as "0" while 5 displays as "5".
        tokenCount = prefs.getInt(tokenPref, 0);

        if (tokenCount > 0) {
            tokensLabel.setText(String.valueOf(tokenCount));
        } else {
            tokensLabel.setText("0");
        }

    }

    private Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            seconds--;

            // Trace from 5: the runs leave 4, 3, 2 and 1 and repost each time, and the fifth run
            // leaves 0 and stops, about five seconds after posting.
            if (seconds > 0) {
                timerHandler.postDelayed(this, 1000);
            }
        }

    };

    //random proverb
    private void showProverb(){

        // The logo listener has already called changeFactQuote, and this branch calls it again.
        // Two random picks are made, and the label keeps the second.
        if(showingProverbs == false){
            factquoteLabel.setVisibility(View.VISIBLE);
            triviaQuizBtn.setVisibility(View.INVISIBLE);
            tokensLabel.setVisibility(View.INVISIBLE);
            settingsBtn.setVisibility(View.INVISIBLE);
            tokenImage.setVisibility(View.INVISIBLE);
            tokenLayout.setVisibility(View.INVISIBLE);
            premButton.setVisibility(View.INVISIBLE);
            changeFactQuote();
            showingProverbs = true;
        }else {
            factquoteLabel.setVisibility(View.INVISIBLE);
            triviaQuizBtn.setVisibility(View.VISIBLE);
            tokensLabel.setVisibility(View.VISIBLE);
            settingsBtn.setVisibility(View.VISIBLE);
            tokenImage.setVisibility(View.VISIBLE);
            tokenLayout.setVisibility(View.VISIBLE);
            premButton.setVisibility(View.VISIBLE);
            showingProverbs = false;
            // Closing the fact view posts another countdown run; because seconds is not reset,
            // that run only lowers the value further.
            timerHandler.postDelayed(timerRunnable, 1000);
        }

    }

    private void changeFactQuote() {
        int min = 0;
        // range equals factsArray.length, so nextInt yields 0 to length - 1. With 10 facts, max is
        // 9, range is 10, and the index falls between 0 and 9. An empty array makes nextInt(0)
        // throw IllegalArgumentException.
        int max = (factsArray.length - 1);
        int range = max - min + 1;
        Random random = new Random();
        int proverbidx = random.nextInt(range);
        factquoteLabel.setText(factsArray[proverbidx]);
    }


}

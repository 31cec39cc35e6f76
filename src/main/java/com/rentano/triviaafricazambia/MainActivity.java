/*
 * Runs one round of a multiple-choice quiz: it shows questions from AllQuestions in a shuffled
 * order, scores each answer, and ends the round by saving the score and opening GameOverView. The
 * gameMode value read from preferences picks the rules: 0 has no clock and a wrong answer ends the
 * game, 1 runs one countdown from 61 for the whole round, and 2 restarts a countdown from 11 for
 * each question and ends after the tenth. Two Handler-posted runnables drive the flow: the
 * countdown ticks once a second, and the rest timer moves to the next question shortly after an
 * answer or skip. Skip and 50/50 either spend tokens stored in SharedPreferences or, without
 * enough tokens, show a rewarded ad whose callbacks pause and resume the countdown. A premium flag
 * in the same preferences stops ads from loading and limits both helpers to spending tokens.
 */
package com.rentano.triviaafricazambia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Fields hold the state of one round; both Handlers are created with the activity and post to the
 * main thread, so the runnables and click listeners share these fields without locking.
 */
public class MainActivity extends AppCompatActivity  {

    private AllQuestions allQuestions = new AllQuestions();
    /**
     * 1-based position of the current question in the round; the matching entry in numbers is at
     * QuestionNumber - 1, so the third question reads numbers.get(2).
     */
    private int QuestionNumber = 1;
    /**
     * Correct choice text for the current question, stored by updateQuestion and compared with
     * button text by the answer handlers, removeTwoAnswers and indicateCorrectAnswer.
     */
    private String Answer;
    /**
     * Countdown value; timerRunnable decrements before testing, so a start of 61 shows 60 on the
     * first tick and a start of 11 shows 10.
     */
    private int seconds;
    /**
     * Set to true while a rewarded ad is open and back to false when it closes.
     */
    private boolean pause;
    /**
     * Used only when a mode 2 question times out, to draw the index of the next question.
     */
    Random r;
    private int qindex;
    private int currentScore = 0;

    private int gameCate;
    /**
     * 0 is the only value for which updateQuestion loads question text and selectCategory runs.
     */
    private int game;
    private int gameMode;
    /**
     * Starts at 0.75, so one decrement gives -0.25, which is not above zero and makes
     * resttimerRunnable advance on its first run; the value stays negative afterwards, so every
     * later post also advances exactly once.
     */
    private double restTime;

    /**
     * Set by the skip ad's reward callback and cleared once the close callback has used it to move
     * on.
     */
    private boolean rewarded;
    /**
     * Set by the 50/50 ad's reward callback; the close callback greys two answers and clears it,
     * and the countdown branches on it while it is set.
     */
    private boolean rewardedfifty;

    /**
     * Set by selectCategory; sizes the shuffled index list and bounds how far ProgressQuestion and
     * skip can advance.
     */
    private int QuestionsArrayLength;
    private Handler timerHandler = new Handler();
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements before the test, so the runnable reposts itself once per second until
            // seconds reaches 0.
            seconds --;
            if (seconds > 0) {
                timerHandler.postDelayed(this,1000);
            }
            else {
                // Timeout branch: the bar returns to its neutral colour whether the game ends or
                // moves on.
                topbar.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.tokenYellow));
                // While a 50/50 reward is pending, mode 2 only ends the game on the tenth question
                // and does not move to another one.
                if (rewardedfifty){
                    if (gameMode == 1){
                        gameOver();
                    }
                    if (gameMode == 2){
                        if (QuestionNumber == 10){
                            gameOver();
                        }
                    }
                }
                else {
                    if (gameMode == 1){
                        gameOver();
                    }
                    if (gameMode == 2){
                        if (QuestionNumber == 10){
                            gameOver();
                        }
                        else {
                            // Mode 2 moves on when time runs out: the clock restarts from 11 and
                            // the question number goes up before the new question is shown.
                            seconds = 11;
                            timerHandler.postDelayed(timerRunnable,1000);
                            QuestionNumber ++;
                            // The timeout draws a random index from r, not the next entry of
                            // numbers.
                            updateQuestion(r.nextInt(QuestionsArrayLength));
                        }
                    }
                }
            }
            // The label is also written after gameOver() has been called.
            if (timer != null){timer.setText(""+seconds);}
        }
    };
    /**
     * Delay between an answer or skip and the next question; posted with 1000 ms after answers and
     * 500 ms after skips.
     */
    private Handler restTimerHandler = new Handler();
    private Runnable resttimerRunnable = new Runnable() {
        @Override
        public void run() {
            restTime --;
            if (restTime > 0) {
                restTimerHandler.postDelayed(this,1000);
            }
            else {
                // In mode 2, ProgressQuestion() ends the game once the tenth question is played.
                ProgressQuestion();
            }
        }
    };



    // Shuffled question indices
    ArrayList<Integer> numbers;

    /**
     * Cached balance, re-read from prefs at the start of each skip or 50/50 click before it is
     * checked and spent.
     */
    private int tokenCount;

    /**
     * Passed to every AdRequest built here as a test device.
     */
    private static final String MY_DEVICE_ID = "7171AEDCAB629F6F0AC1ECCDE01F64CB";

    private RewardedAd rewardedAd;
    private RewardedAd rewardedFiftyAd;



    // Shared Preference key
    public static final String mypreference = "MyPref";
    /**
     * Read in onCreate; 0 makes updateQuestion load questions from AllQuestions.
     */
    public static final String gamePref = "game";
    public static final String gameCategory = "gameCategory";
    /**
     * Stored with putLong in setScoreatGameOver, so readers must use getLong.
     */
    public static final String currentScorePref = "currentScore";

    /**
     * Values 0, 1 and 2 select the rules set up in onCreate.
     */
    public static final String gamemodePref = "gameMode";

    public static final String tokenPref = "tokens";
    /**
     * R.string.skuName is an int, so this key is the decimal text of the resource id, not the
     * string it names; every premium check here reads the boolean under it.
     */
    public static final String premiumPref = String.valueOf(R.string.skuName);




    /**
     * These views are assigned every time onCreate runs.
     */
    TextView timeLabel;



    TextView score;
    TextView questionnum;
    TextView timer;
    TextView question;
    TextView catLabel;

    Button answer1;
    Button answer2;
    Button answer3;
    Button answer4;
    Button skip;
    Button endGame;
    Button fiftyBtn;


    LinearLayout background;
    LinearLayout buttons;
    LinearLayout topbar;

    /**
     * Found and loaded only when the premium flag is false.
     */
    AdView gamePlayadview;

    /**
     * Reassigned by several methods, always to the same preference file named by mypreference.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

            // The empty listener means nothing waits for initialization; the banner and rewarded
            // ads are requested right after.
            MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Ad setup

        adViewHandler();

        // Must be found before selectCategory, which writes the category name into it.
        catLabel = findViewById(R.id.categoryLabel);

        prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        gameMode = prefs.getInt(gamemodePref,0);
        tokenCount = prefs.getInt(tokenPref,0);

        // When game is 0, selectCategory sets QuestionsArrayLength, which the index list below
        // needs.
        game = prefs.getInt(gamePref,0);
        if(game == 0){
            selectCategory();
        }

         // Randomly generates the questions numbers and places them
         // into the ArrayList<Integer> -- numbers

        numbers = new ArrayList<Integer>();
        // Builds indices 0 to QuestionsArrayLength - 1 and shuffles them; with 4 questions the
        // order might become 2, 0, 3, 1, and the round walks that order.
        for(int i = 0; i<QuestionsArrayLength ;  i++){
            numbers.add(i);
        }
        Collections.shuffle(numbers);

        // See the field comment: 0.75 makes each rest post advance after a single delay.
        restTime = 0.75;

        timeLabel = findViewById(R.id.timel);
        r = new Random();



        topbar = findViewById(R.id.topBar);
        buttons = findViewById(R.id.buttonslayout);

        score = findViewById(R.id.gamescoreLabel);
        questionnum = findViewById(R.id.questionNumber);
        timer = findViewById(R.id.timerLabel);
        question = findViewById(R.id.questionLabel);
        answer1 = findViewById(R.id.answer1);
        answer2 = findViewById(R.id.answer2);
        answer3 = findViewById(R.id.answer3);
        answer4 = findViewById(R.id.answer4);

        endGame = findViewById(R.id.endButton);
        fiftyBtn = findViewById(R.id.fiftyfiftyButton);
        skip = findViewById(R.id.skipButton);

        answer1.setTextColor(ContextCompat.getColor(this,R.color.offBlack));
        answer2.setTextColor(ContextCompat.getColor(this,R.color.offBlack));
        answer3.setTextColor(ContextCompat.getColor(this,R.color.offBlack));
        answer4.setTextColor(ContextCompat.getColor(this,R.color.offBlack));
        topbar.setBackgroundColor(ContextCompat.getColor(this,R.color.tokenYellow));


        background = findViewById(R.id.mainLayout);
        background.setBackgroundResource(R.drawable.ta_background_2);

        // Clears clickability on the answers and skip; updateQuestion turns it back on once the
        // first question is filled in.
        inactivateButtons();

        // The first question is the first shuffled index, because QuestionNumber starts at 1.
        qindex = numbers.get(QuestionNumber - 1);
        updateQuestion(qindex);

        score.setText(""+ (currentScore));
        questionnum.setText(""+(QuestionNumber) );

        // Labels show the token price when the balance covers it and "(AD)" otherwise: skip costs
        // 2, 50/50 costs 5.
        tokenCount = prefs.getInt(tokenPref,0);
        if (tokenCount < 2){
            skip.setText("Skip (AD)");
        }
        else {
            skip.setText("Skip (-2)");
        }
        if (tokenCount < 5){
            fiftyBtn.setText("50/50 (AD)");
        }
        else {
            fiftyBtn.setText("50/50 (-5)");
        }

        // Runs after the token labels, so for premium players these calls replace them with plain
        // "Skip" and "50/50".
        rewardedAdHandler();
        rewardedAdFiftyHandler();


        // Mode 0 has no clock: the timer views are hidden and nothing posts timerRunnable.
        if (gameMode == 0){
            seconds = 0;
            skip.setVisibility(View.VISIBLE);
            timeLabel.setVisibility(View.INVISIBLE);
            timer.setVisibility(View.INVISIBLE);
        }
        // Mode 1 starts a single countdown for the whole round that is only stopped, never reset,
        // between questions.
        if (gameMode == 1){
            timeLabel.setTextColor(ContextCompat.getColor(this,R.color.offBlack));
            timer.setTextColor(ContextCompat.getColor(this,R.color.offBlack));
            skip.setVisibility(View.VISIBLE);
            timeLabel.setVisibility(View.VISIBLE);
            timer.setVisibility(View.VISIBLE);
            seconds = 61;
            timerHandler.postDelayed(timerRunnable,1000);

        }
        // Mode 2 hides skip, gives the end button weight 1 in the layout and starts the first
        // 11-second countdown.
        if (gameMode ==2){
            timeLabel.setVisibility(View.VISIBLE);
            timer.setVisibility(View.VISIBLE);
            skip.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams params;
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,1f
            );
            endGame.setLayoutParams(params);
            seconds = 11;
            timerHandler.postDelayed(timerRunnable,1000);
        }
        // Each answer handler disables input first so a second tap cannot score twice before the
        // rest timer moves on.
        answer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inactivateButtons();
                // A correct match also needs QuestionNumber within the question count.
                if(answer1.getText() == Answer && QuestionNumber <= QuestionsArrayLength){
                    correctAnswerAnimation();
                    answer1.setBackgroundColor(Color.parseColor("#00D335"));


                    currentScore ++ ;
                    score.setText(""+(currentScore));
                }
                else{
                    // A wrong pick shows the right choice; in mode 0 it also ends the game through
                    // gameOver.
                    wrongAnswerAnimation();
                    answer1.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.red));
                    if (gameMode == 0){
                        gameOver();
                    }
                }
                // In mode 2 the countdown is stopped during the pause; ProgressQuestion restarts
                // it for the next question.
                if (gameMode == 2){
                    timerHandler.removeCallbacks(timerRunnable);
                }
                // Posts the one-second pause after which resttimerRunnable shows the next
                // question.
                restTimerHandler.postDelayed(resttimerRunnable,1000);


            }
        });
        // Same flow as the first answer button, applied to the second.
        answer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inactivateButtons();

                if(answer2.getText() == Answer && QuestionNumber <= QuestionsArrayLength){
                    correctAnswerAnimation();
                    answer2.setBackgroundColor(Color.parseColor("#00D335"));




                    currentScore ++ ;
                    score.setText(""+(currentScore));
                }
                else{
                    wrongAnswerAnimation();
                    answer2.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.red));
                    if (gameMode == 0){
                        gameOver();
                    }
                }
                if (gameMode == 2){
                    timerHandler.removeCallbacks(timerRunnable);
                }
                restTimerHandler.postDelayed(resttimerRunnable,1000);


            }
        });
        // Same flow as the first answer button, applied to the third.
        answer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inactivateButtons();
                if(answer3.getText() == Answer && QuestionNumber <= QuestionsArrayLength){
                    correctAnswerAnimation();
                    answer3.setBackgroundColor(Color.parseColor("#00D335"));




                    currentScore ++ ;
                    score.setText(""+(currentScore));
                }
                else{
                    wrongAnswerAnimation();
                    answer3.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.red));
                    if (gameMode == 0){
                        gameOver();
                    }
                }
                if (gameMode == 2){
                    timerHandler.removeCallbacks(timerRunnable);
                }
                restTimerHandler.postDelayed(resttimerRunnable,1000);


            }
        });
        // Same flow as the first answer button, applied to the fourth.
        answer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inactivateButtons();
                if(answer4.getText() == Answer && QuestionNumber <= QuestionsArrayLength){
                    correctAnswerAnimation();
                    answer4.setBackgroundColor(Color.parseColor("#00D335"));


                    currentScore ++ ;
                    score.setText(""+(currentScore));
                }
                else{
                    wrongAnswerAnimation();
                    answer4.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.red));
                    if (gameMode == 0){
                        gameOver();
                    }
                }
                if (gameMode == 2){
                    timerHandler.removeCallbacks(timerRunnable);
                }
                restTimerHandler.postDelayed(resttimerRunnable,1000);


            }
        });

        // Shows the confirmation dialog and stops the countdown; the dialog's Cancel button posts
        // it again.
        endGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endGame();
                timerHandler.removeCallbacks(timerRunnable);
            }
        });

        fiftyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the stored balance so tokens earned or spent elsewhere are counted.
                tokenCount = prefs.getInt(tokenPref,0);

                // Premium players spend 5 tokens and see no ad; with fewer than 5 the click does
                // nothing.
                if(Boolean.valueOf(prefs.getBoolean(premiumPref,false))){
                    if (tokenCount >= 5){
                        removeTwoAnswers();
                        prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                        int newtokens = tokenCount - 5;
                        SharedPreferences.Editor editor  = prefs.edit();
                        editor.putInt(tokenPref,newtokens);
                        editor.apply();
                    }
                }
                else {
                    // Without 5 tokens a rewarded ad is offered instead, and only if one has
                    // finished loading.
                    if (tokenCount < 5){

                        fiftyBtn.setText("50/50 (AD)");
                        if (rewardedFiftyAd.isLoaded()){
                            Toast.makeText(getApplicationContext(),"Showing Ad", Toast.LENGTH_LONG).show();
                            // Callbacks pause the countdown while the ad is open and apply the
                            // reward only after it closes.
                            RewardedAdCallback adCallback = new RewardedAdCallback() {
                                @Override
                                public void onRewardedAdOpened() {
                                    // Ad opened.
                                    pause = true;
                                    timerHandler.removeCallbacks(timerRunnable);
                                }
                                @Override
                                public void onRewardedAdClosed() {
                                    // A RewardedAd is shown once, so a new one starts loading for
                                    // the next 50/50.
                                    rewardedAdFiftyHandler();
                                    pause = false;
                                    if (gameMode != 2){
                                        if (gameMode == 1){}
                                    }
                                    // Resumes the countdown for the timed modes; mode 0 never had
                                    // one running.
                                    if (gameMode == 2 || gameMode == 1){
                                        timerHandler.postDelayed(timerRunnable,1000);
                                    }
                                    // The answers are greyed only if onUserEarnedReward ran before
                                    // closing.
                                    if (rewardedfifty){
                                        removeTwoAnswers();
                                        rewardedfifty = false;

                                    }
                                    // Ad closed.
                                }
                                @Override
                                public void onUserEarnedReward(RewardItem reward) {
                                    // User earned reward.
                                    rewardedfifty = true;
                                }
                                @Override
                                public void onRewardedAdFailedToShow(int errorCode) {
                                    // Ad failed to display
                                    rewardedfifty = false;
                                }
                            };
                            // Shows the ad; the callbacks above then drive the pause, the reward
                            // and the resume.
                            rewardedFiftyAd.show(MainActivity.this, adCallback);


                        } else {
                            Toast.makeText(getApplicationContext(),"Unable to show ad", Toast.LENGTH_LONG).show();
                            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                        }
                    }
                    else {
                        // Enough tokens: two answers are greyed, 5 tokens are written back, and
                        // both labels are refreshed against the new balance, e.g. 6 tokens leaves
                        // 1, so both show "(AD)".
                        removeTwoAnswers();
                        prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                        int newtokens = tokenCount - 5;
                        SharedPreferences.Editor editor  = prefs.edit();
                        editor.putInt(tokenPref,newtokens);
                        editor.apply();

                        if (newtokens < 5){
                            fiftyBtn.setText("50/50 (AD)");
                        }
                        else {
                            fiftyBtn.setText("50/50 (-5)");
                        }
                        if (newtokens < 2){
                            skip.setText("Skip (AD)");
                        }
                        else {
                            skip.setText("Skip (-2)");
                        }

                    }
                }
            }
        });

        // Skip spends 2 tokens or a rewarded ad and then moves on through the rest timer, scoring
        // nothing.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tokenCount = prefs.getInt(tokenPref,0);
                // Premium path: only tokens are used, and with fewer than 2 the click does
                // nothing.
                if(Boolean.valueOf(prefs.getBoolean(premiumPref,false))){
                    if (tokenCount >=2)
                    {
                        // The last question cannot be skipped because there is no next index to
                        // move to.
                        if (QuestionNumber < QuestionsArrayLength){
                            prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                            int newtokens = tokenCount - 2;
                            SharedPreferences.Editor editor  = prefs.edit();
                            editor.putInt(tokenPref,newtokens);
                            editor.apply();
                            inactivateButtons();
                            // A 500 ms pause, half the one after an answer.
                            restTimerHandler.postDelayed(resttimerRunnable,500);
                        }

                    }
                }
                else {
                    if (tokenCount < 2){
                        // Without 2 tokens a loaded rewarded ad is shown; the skip happens only if
                        // a reward was earned.
                        if (rewardedAd.isLoaded()){
                            Toast.makeText(getApplicationContext(),"Showing Ad", Toast.LENGTH_LONG).show();
                            RewardedAdCallback adCallback = new RewardedAdCallback() {
                                @Override
                                public void onRewardedAdOpened() {
                                    // Ad opened.
                                    pause = true;
                                    timerHandler.removeCallbacks(timerRunnable);
                                }
                                @Override
                                public void onRewardedAdClosed() {
                                    // Loads a fresh ad for the next skip, then resumes the
                                    // countdown in timed modes.
                                    rewardedAdHandler();
                                    pause = false;
                                    if (gameMode == 2 || gameMode == 1){
                                        timerHandler.postDelayed(timerRunnable,1000);
                                    }
                                    // Moves to the next question only when onUserEarnedReward set
                                    // the flag while the ad was open.
                                    if(rewarded){
                                        restTimerHandler.postDelayed(resttimerRunnable,500);
                                        rewarded = false;
                                    }

                                    // Ad closed.
                                }
                                @Override
                                public void onUserEarnedReward(RewardItem reward) {
                                    // User earned reward.
                                    rewarded = true;
                                }
                                @Override
                                public void onRewardedAdFailedToShow(int errorCode) {
                                    // Ad failed to display
                                    rewarded = false;
                                }
                            };
                            rewardedAd.show(MainActivity.this, adCallback);
                        } else {
                            Toast.makeText(getApplicationContext(),"Unable to show ad", Toast.LENGTH_LONG).show();
                            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                        }



                    }
                    else {
                        // Same bound and spend as the premium path, followed by a label refresh
                        // against the new balance.
                        if (QuestionNumber < QuestionsArrayLength){
                            prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                            int newtokens = tokenCount - 2;
                            SharedPreferences.Editor editor  = prefs.edit();
                            editor.putInt(tokenPref,newtokens);
                            editor.apply();
                            inactivateButtons();

                            restTimerHandler.postDelayed(resttimerRunnable,500);

                            if (newtokens < 2){
                                skip.setText("Skip (AD)");
                            }
                            else {
                                skip.setText("Skip (-2)");
                            }
                            if (newtokens < 5){
                                fiftyBtn.setText("50/50 (AD)");
                            }
                            else {
                                fiftyBtn.setText("50/50 (-5)");
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Greys out two wrong choices, so the correct one and one wrong one stay uncovered.
     */
    private void removeTwoAnswers() {
        // The button texts are cast to String so they can be collected and compared with Answer.
        String text1 = (String) answer1.getText();
        String text2 = (String) answer2.getText();
        String text3 = (String) answer3.getText();
        String text4 = (String) answer4.getText();

        // Choices still eligible to be greyed; the loop removes each one it greys.
        final List<String> answerChoices = new ArrayList<>();
        answerChoices.add(text1);
        answerChoices.add(text2);
        answerChoices.add(text3);
        answerChoices.add(text4);

        int removed = 0;
        // Picks choices at random until two wrong ones are greyed out. A greyed choice leaves
        // the list, so it can't be drawn again.
        while (removed < 2){
            // A new Random is built on each pass; drawing the correct answer just repeats the
            // loop, so it ends once two wrong choices have been drawn.
            String choice =  answerChoices.get(new Random().nextInt(answerChoices.size()));
            if(choice != Answer){
                removed ++;
                answerChoices.remove(choice);
                // The drawn text is matched against all four buttons, so every button holding that
                // text is greyed.
                if (choice == answer1.getText()){
                    answer1.setBackgroundColor(ContextCompat.getColor(this,R.color.grey));
                }
                if (choice == answer2.getText()){
                    answer2.setBackgroundColor(ContextCompat.getColor(this,R.color.grey));
                }
                if (choice == answer3.getText()){
                    answer3.setBackgroundColor(ContextCompat.getColor(this,R.color.grey));
                }
                if (choice == answer4.getText()){
                    answer4.setBackgroundColor(ContextCompat.getColor(this,R.color.grey));
                }
            }
        }
    }


    /**
     * Only category 0 sets the question count and the "GENERAL" label; for other values
     * QuestionsArrayLength stays 0.
     */
    private void selectCategory() {
        prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        gameCate = prefs.getInt(gameCategory,0);
        if (gameCate == 0){
            QuestionsArrayLength = allQuestions.QuestionArray.length;
            catLabel.setText("GENERAL");
        }
    }


    /**
     * Shows the correct choice, starts a new skip ad load and turns the top bar red.
     */
    private void wrongAnswerAnimation(){
        indicateCorrectAnswer();
        rewardedAdHandler();
        topbar.setBackgroundColor(ContextCompat.getColor(this,R.color.red));
    }
    /**
     * Starts a new skip ad load and turns the top bar green.
     */
    private void correctAnswerAnimation(){
        rewardedAdHandler();
        topbar.setBackgroundColor(ContextCompat.getColor(this,R.color.green));
    }
    /**
     * Covers the answers and skip only; 50/50 and the end button stay clickable during the pause.
     */
    private void inactivateButtons(){
        answer1.setClickable(false);
        answer2.setClickable(false);
        answer3.setClickable(false);
        answer4.setClickable(false);
        skip.setClickable(false);
    }
    private void activateButtons(){
        answer1.setClickable(true);
        answer2.setClickable(true);
        answer3.setClickable(true);
        answer4.setClickable(true);
        skip.setClickable(true);
    }

    /**
     * Called by the rest timer; once the last question has been played nothing changes, and the
     * buttons stay disabled.
     */
    private void ProgressQuestion(){
        if(QuestionNumber < QuestionsArrayLength){
            QuestionNumber++;
            qindex = numbers.get(QuestionNumber - 1);
            updateQuestion(qindex);
            // Undoes the colours left by the previous answer: text colour from
            // indicateCorrectAnswer and the red, green or grey button backgrounds.
            answer1.setTextColor(ContextCompat.getColor(this,R.color.offBlack));
            answer2.setTextColor(ContextCompat.getColor(this,R.color.offBlack));
            answer3.setTextColor(ContextCompat.getColor(this,R.color.offBlack));
            answer4.setTextColor(ContextCompat.getColor(this,R.color.offBlack));
            topbar.setBackgroundColor(ContextCompat.getColor(this,R.color.tokenYellow));

            answer1.setBackgroundColor(ContextCompat.getColor(this,R.color.tokenYellow));
            answer2.setBackgroundColor(ContextCompat.getColor(this,R.color.tokenYellow));
            answer3.setBackgroundColor(ContextCompat.getColor(this,R.color.tokenYellow));
            answer4.setBackgroundColor(ContextCompat.getColor(this,R.color.tokenYellow));

            // Mode 2 restarts the clock from 11 after 100 ms, or ends the game once the number
            // passes 10.
            if (gameMode == 2) {
                if (QuestionNumber == 11){
                    gameOver();
                }
                else {
                    seconds = 11;
                    timerHandler.postDelayed(timerRunnable, 100);
                }
            }
        }
    }

    /**
     * Fills the question and four choices from AllQuestions at index qnum, records the correct
     * text in Answer, and re-enables input.
     */
    private void updateQuestion(int qnum) {
        if(game == 0){
            prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            gameCate = prefs.getInt(gameCategory,0);
            question.setText(allQuestions.getQuestion(qnum));
            answer1.setText(allQuestions.getChoice1(qnum));
            answer2.setText(allQuestions.getChoice2(qnum));
            answer3.setText(allQuestions.getChoice3(qnum));
            answer4.setText(allQuestions.getChoice4(qnum));
            Answer = allQuestions.getCorrectAnswer(qnum);
        }
        // The number label follows QuestionNumber even when game is not 0.
        questionnum.setText(String.valueOf(QuestionNumber));
        activateButtons();
    }


    /**
     * Loads the banner only for non-premium players; the request marks MY_DEVICE_ID as a test
     * device.
     */
    private void adViewHandler() {
        prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        if (!Boolean.valueOf(prefs.getBoolean(premiumPref,false))){
            gamePlayadview = findViewById(R.id.gamePlayadview);
            AdRequest request = new AdRequest.Builder().addTestDevice(MY_DEVICE_ID).build();
            gamePlayadview.loadAd(request);
        }
    }

    /**
     * Each call replaces rewardedAd with a new instance and loads it; the skip handler checks
     * isLoaded before showing it.
     */
    private void rewardedAdHandler() {
        prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        if (Boolean.valueOf(prefs.getBoolean(premiumPref,false))){
            skip.setText("Skip");
        }
        else {
            // The ad unit id comes from a string resource.
            String adId = getString(R.string.rewardedAd);
            rewardedAd = new RewardedAd(this,adId);
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    // Ad failed to load.
                }
            };
            // Loading is asynchronous and both callbacks are empty, so a failed load only shows up
            // later as isLoaded() returning false.
            rewardedAd.loadAd(new AdRequest.Builder().addTestDevice(MY_DEVICE_ID).build(),adLoadCallback);
        }

    }
    /**
     * Same pattern as rewardedAdHandler for the 50/50 ad; called from onCreate and again after
     * each 50/50 ad closes.
     */
    private void rewardedAdFiftyHandler() {
        prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        if (Boolean.valueOf(prefs.getBoolean(premiumPref,false))){
            fiftyBtn.setText("50/50");
        }
        else {
            String adFiftyId = getString(R.string.rewardedFiftyAd);
            rewardedFiftyAd = new RewardedAd(this,adFiftyId);
            RewardedAdLoadCallback adFiftyLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                }
            };

            rewardedFiftyAd.loadAd(new AdRequest.Builder().addTestDevice(MY_DEVICE_ID).build(),adFiftyLoadCallback);
        }

    }

    private void endGame() {
        // Not cancelable, so the player chooses End Game or Cancel; Cancel reposts the countdown
        // that the end button's click handler stopped.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
        builder.setMessage(R.string.end_current_game);
        builder.setCancelable(false);

        // Leaves for GameModeView, finishes this activity and stops both timers so neither runs
        // after the screen is gone.
        builder.setPositiveButton(
                "End Game",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(MainActivity.this, GameModeView.class);
                        startActivity(intent);
                        finish();
                        timerHandler.removeCallbacks(timerRunnable);
                        restTimerHandler.removeCallbacks(resttimerRunnable);
                        dialog.cancel();
                    }
                });

        builder.setNeutralButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                            timerHandler.postDelayed(timerRunnable, 100);
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Saves the score first, stops the countdown, then opens GameOverView and finishes this
     * activity.
     */
    private void gameOver() {
        setScoreatGameOver();
        timerHandler.removeCallbacks(timerRunnable);

        Intent intent = new Intent(this, GameOverView.class);
        startActivity(intent);
        finish();


    }

    /**
     * apply() writes asynchronously, so the value is queued before GameOverView starts.
     */
    private void setScoreatGameOver() {
        prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(currentScorePref,currentScore);
        editor.apply();
    }

    /**
     * Marks each button whose text equals Answer with the correct-answer drawable and green text;
     * ProgressQuestion resets both for the next question.
     */
    private void indicateCorrectAnswer() {
        String replyText1 = (String) answer1.getText();
        String replyText2 = (String) answer2.getText();
        String replyText3 = (String) answer3.getText();
        String replyText4 = (String) answer4.getText();
        if(replyText1 == Answer){
            answer1.setBackground(ContextCompat.getDrawable(this,R.drawable.my_correct_indicator));
            answer1.setTextColor(ContextCompat.getColor(this,R.color.green));
        }
        if(replyText2 == Answer) {
            answer2.setBackground(ContextCompat.getDrawable(this, R.drawable.my_correct_indicator));
            answer2.setTextColor(ContextCompat.getColor(this,R.color.green));
        }
        if(replyText3 == Answer) {
            answer3.setBackground(ContextCompat.getDrawable(this, R.drawable.my_correct_indicator));
            answer3.setTextColor(ContextCompat.getColor(this,R.color.green));
        }
        if(replyText4 == Answer) {
            answer4.setBackground(ContextCompat.getDrawable(this, R.drawable.my_correct_indicator));
            answer4.setTextColor(ContextCompat.getColor(this,R.color.green));
        }

    }


    /**
     * Stops both timers so no tick fires after leaving, then returns to GameModeView.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        timerHandler.removeCallbacks(timerRunnable);
        restTimerHandler.removeCallbacks(resttimerRunnable);
        Intent intent = new Intent(MainActivity.this, GameModeView.class);
        startActivity(intent);
        finish();
    }
}

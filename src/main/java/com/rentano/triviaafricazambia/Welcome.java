package com.rentano.triviaafricazambia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class Welcome extends AppCompatActivity {

    /**
     * Splash delay in milliseconds, which is 3 seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    SharedPreferences prefs;
    public static final String mypreference = "MyPref";
    public static final String premiumPref = String.valueOf(R.string.skuName);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set the shared Preference
        prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        int firstLaunch = prefs.getInt("firstLaunch",0);
        // On the first launch the key is absent and reads 0. This stores premium as false and
        // firstLaunch as 2, so later launches skip it and never reset a stored premium flag.
        if (firstLaunch < 1){
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(premiumPref,false);
            prefsEditor.putInt("firstLaunch",2);
            prefsEditor.apply();
        }

        setContentView(R.layout.activity_welcome);
        // After the delay the splash opens the mode menu and finishes, so back does not return to
        // the splash. A splash that was left or recreated meanwhile opens nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()){return;}
                Intent i = new Intent(Welcome.this, GameModeView.class);
                startActivity(i);
                finish();
            }
        }, SPLASH_TIME_OUT);


    }
}

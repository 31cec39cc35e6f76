/*
 * Settings screen whose buttons each start a single action: rate the app in the Play Store, email
 * the developer, open the website or the attributions page, reset stored highscores, or return to
 * the mode menu. Reset writes to the same "MyPref" file and highscore key that GameOverView
 * compares each new score against.
 */
package com.rentano.triviaafricazambia;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsView extends AppCompatActivity {

    Button rateBtn;
    Button contactBtn;
    Button websiteBtn;
    Button attributionBtn;
    Button resethighscoreBtn;
    ImageButton closeSettingsButton;

    //prefs
    SharedPreferences prefs;
    public static final String highscorePref = "highscore";
    public static final String flagscorePref = "flagscore";
    public static final String mypreference = "MyPref";
    public static final String premiumPref = String.valueOf(R.string.skuName);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingsview);

        rateBtn = findViewById(R.id.rateButton);
        contactBtn = findViewById(R.id.contactButton);
        websiteBtn = findViewById(R.id.websiteButton);
        attributionBtn = findViewById(R.id.attributionButton);
        resethighscoreBtn = findViewById(R.id.resetButton);
        closeSettingsButton = findViewById(R.id.closeSettingsButton);

        closeSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsView.this,GameModeView.class);
                // CLEAR_TOP reuses a GameModeView already in the task and removes the screens
                // above it, so repeated visits do not stack copies of the menu.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: URI opens the Play Store app's page for this package; on a device
                // with nothing to handle it, the exception is caught and the tap does nothing.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        contactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the choice to email apps; the address
                // comes from resources and the subject is the app name. With no email app
                // installed, the tap does nothing.
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",getString(R.string.email), null));
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        websiteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.quizmaker.example/trivia-africa"));
                startActivity(intent);
            }
        });

        attributionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.quizmaker.example/trivia-africa-attributions"));
                startActivity(intent);
            }
        });

        resethighscoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);

                SharedPreferences.Editor prefsEditor = prefs.edit();
                // The keys are zeroed rather than removed, so GameOverView's next score above 0
                // counts as a new highscore and shows confetti; tokens and the premium flag are
                // left as they are.
                prefsEditor.putLong(highscorePref,0);
                prefsEditor.putLong(flagscorePref,0);
                prefsEditor.apply();
                //toast highscores reset
                Toast.makeText(getApplicationContext(),"High scores Reset",Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this screen; the mode menu is then opened with
        // CLEAR_TOP, as the close button does.
        super.onBackPressed();
        Intent intent = new Intent(this,GameModeView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

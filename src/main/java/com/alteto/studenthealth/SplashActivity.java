package com.alteto.studenthealth;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This class drives the splash screen. The activity waits for a second and then starts the main activity.
 * If the disclaimer has not been agreed yet, it shows the disclaimer screen with a flag indicating it is the first launch
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before routing on; 1000 is one second.
     */
    private final int SPLASH_DISPLAY_LENGTH = 1000;
    /**
     * Set in onCreate, so it stays null until this activity has run once.
     */
    public static String PACKAGE_NAME;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PACKAGE_NAME = getApplicationContext().getPackageName();

        ContentUpdater.sharedInstance(this);

        // requestWindowFeature must come before setContentView, because the framework throws once
        // the content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.splash_layout);

        handler.postDelayed(new Runnable(){
            @Override
            public void run() {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);
                // A missing key counts as not agreed, so a fresh install always sees the
                // disclaimer first.
                boolean disclaimerAgreed = prefs.getBoolean("disclaimerAgreed", false);

                if (!disclaimerAgreed) {
                    Intent disclaimerViewIntent = new Intent(SplashActivity.this, DisclaimerActivity.class);
                    disclaimerViewIntent.putExtra(Constants.FIRST_LAUNCH, true);
                    startActivity(disclaimerViewIntent);
                    finish();// Close this activity so you cannot get back to it
                } else {
                    Intent mainIntent = new Intent(SplashActivity.this, CardActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    finish();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        // Leaving during the delay routes nowhere.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Shows a disclaimer page in a WebView and records the user's agreement. The page is loaded from
 * the app's private data directory, and MyBrowser keeps any link followed from it inside the same
 * WebView. Choosing the agree menu item stores a flag in the default shared preferences, starts
 * LocalPickerActivity marked as a first launch, and closes this screen.
 */
package com.alteto.studenthealth;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class DisclaimerActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new MyBrowser());

        String filename = "disclaimer.html";
        String path = "file://" + Environment.getDataDirectory().getPath()
                + "/data/"
                + getPackageName()
                + "/AppContent/"
                + filename;

        webView.loadUrl(path);

        // Allow the local file to be loaded and its scripts to run
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);

        // Separate the html from the displayed font size
        webView.getSettings().setTextZoom(Constants.BROWSER_ZOOM);

        // Navigation bar options

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("Disclaimer");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_disclaimer, menu);
        return true;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Enable links opening inside app
     */

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_agree) {

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor preferencesEditor = preferences.edit();

            // Record that the disclaimer was agreed to
            preferencesEditor.putBoolean("disclaimerAgreed", true);
            // commit writes synchronously, so the flag is stored before the next screen starts and
            // this one finishes.
            preferencesEditor.commit();

            // Begin the app
            Intent intent = new Intent(this, LocalPickerActivity.class);
            // Marks the next screen as opened straight after the disclaimer.
            intent.putExtra(Constants.FIRST_LAUNCH, true);
            startActivity(intent);

            // Finishing removes the disclaimer from the back stack, so Back from the picker does
            // not return here.
            finish();

            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}

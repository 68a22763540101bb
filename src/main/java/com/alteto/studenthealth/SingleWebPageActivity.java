package com.alteto.studenthealth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Shows one local HTML file or one remote URL. For the feedback view it also shows the bottom tab
 * bar; otherwise it shows a Done button.
 */
public class SingleWebPageActivity extends AppCompatActivity {
    /* Class Variables */
    private String contentPath;
    public String webPage;
    /* UI Variables */
    private WebView webView;
    private Context context;
    private boolean shouldDisplayBottomBar = true;

    /* Class Methods */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        // Usually resolves to /data/data/<package>/AppContent.
        this.contentPath = Environment.getDataDirectory().getPath()+"/data/"+this.getPackageName()+"/AppContent";
        System.out.println("[INFO] contentPath  : " + this.contentPath );

        // set the layout of the activity
        setContentView(R.layout.single_webpage_view);

        // retrieve the page settings
        Bundle extras = getIntent().getExtras();

        SinglePageViewSettings settings;

        // With no extras, the activity opens as the feedback page with the tab bar.
        if(extras == null) {
            settings = new SinglePageViewSettings(Constants.ViewType.Feedback, "feedback.html", "Feedback");
        } else { // read the view settings from the bundle
            // When extras exist, this key must hold a SinglePageViewSettings, otherwise the next
            // line fails.
            settings = (SinglePageViewSettings)extras.getSerializable(Constants.VIEW_OPTIONS_KEY);
        }

        this.webPage = settings.pageName;
        // Read later by onCreateOptionsMenu, which runs after onCreate, to decide whether to show
        // Done.
        this.shouldDisplayBottomBar = settings.showTabBar;

        // load specific bottom tab bar
        BottomNavigationView navigation = findViewById(R.id.navigation);
        if(settings.showTabBar) {
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            // Index 3 must stay the feedback tab, the same one the listener treats as the current
            // page.
            navigation.getMenu().getItem(3).setChecked(true);
        } else {
            navigation.setVisibility(View.GONE);
        }

        Toolbar toolbar = findViewById(R.id.webViewToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(settings.pageTitle);

        webView = findViewById(R.id.webView);
        // The setWebViewClient call below replaces this client.
        webView.setWebViewClient(new WebViewClient());

        // specify the appearance
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                Uri uri = Uri.parse(urlString);
                // Returning true means proceedUrl alone decides where the URL goes.
                proceedUrl(view, uri);
                return true;
            }

            /**
             * Redirects the URL on the basis of the platform specific scheme
             *
             * @param view WebView object on which provided URL will be loaded
             * @param request Additional information about the resource to be loaded
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                proceedUrl(view, uri);
                return true;
            }

            /**
             * Redirects the Uri as per it's scheme and loads the the URL in appropriate target
             *
             * @param view WebView to fallback and load the uri when the scheme is not matched
             * @param uri Uri object to load
             */
            private void proceedUrl(WebView view, Uri uri) {
                // mailto: and tel: are handed to other apps, with ACTION_DIAL only opening the
                // dialer; with no such app the page stays. Everything else loads in this WebView.
                if(uri.toString().startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if(uri.toString().startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    view.loadUrl(uri.toString());
                }
            }
        });

        // load the appropriate file
        if (this.webPage.contains("http")) {
            this.webView.loadUrl(this.webPage);
        } else {
            webSettings.setTextZoom(Constants.BROWSER_ZOOM);
            webView.loadUrl("file://" + this.contentPath + "/" + this.webPage);
        }
        System.out.println("Loading " + this.webPage);
    }

    // custom back handling
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first. With no history, the default handling closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // handle tab bar actions
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    Intent intent = new Intent(context, CardActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_aboutus:
                    intent = new Intent(context, AboutRecycleActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_favourites:
                    intent = new Intent(context, FavouritesListActivity.class);
                    startActivity(intent);
                    return true;
                // Returning true keeps the feedback tab selected without starting anything.
                case R.id.navigation_feedback:
                    // already on the feedback page
                    return true;
            }
            // Returning false leaves the current tab selection unchanged.
            return false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The Done button appears only when there is no tab bar to leave the page by.
        if (!shouldDisplayBottomBar) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.done_toolbar, menu);
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.done:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

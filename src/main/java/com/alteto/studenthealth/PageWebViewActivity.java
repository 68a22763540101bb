package com.alteto.studenthealth;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * Shows either one bundled page for a negative ARTICLE_ID or the article's pages from the
 * database. Back/forward buttons step through the pages, and the hardware back key walks the web
 * history first.
 */
public class PageWebViewActivity extends AppCompatActivity {
    private DBHelper dbHelper;
    private WebView webView;
    public ArrayList<Page> pages = new ArrayList<>();
    public int pageIndex = 0;
    String contentPath;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        return true;
    }

    // Handle options menu
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.back:
                // The range checks (> 0 and < size-1) keep pageIndex within the list, so
                // loadCurrentPage's get call never goes out of bounds.
                if(this.pageIndex > 0) {
                    this.pageIndex -= 1;
                    this.loadCurrentPage();
                }
                return true;
            case R.id.forward:
                if(this.pageIndex < this.pages.size() - 1) {
                    this.pageIndex += 1;
                    this.loadCurrentPage();
                }
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    // custom back handling
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event counts, so a single press cannot trigger two steps.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // go back in the web history, or close the activity
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        Toolbar toolbar = findViewById(R.id.webViewToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        // Requires extras. PAGE_ID is the row position from PageRecycleActivity.
        this.pageIndex = extras.getInt("PAGE_ID");
        int articleIdentifier = extras.getInt("ARTICLE_ID");

        Log.d("Android: ", "Received ARTICLE_ID: " + articleIdentifier);
        Log.d("Android: ", "Received PAGE_ID: " + this.pageIndex);

        // Special case if the identifier is less than 0
        if(articleIdentifier == -1) {
            this.pageIndex = 0;
            this.pages.add(new Page(0, 0, "NHS", "", "nhs.html"));
        } else if (articleIdentifier == -2) {
            this.pageIndex = 0;
            this.pages.add(new Page(0, 0, "My University", "", "my-university.html"));
        } else if (articleIdentifier == -3) {
            this.pageIndex = 0;
            this.pages.add(new Page(0, 0, "University College London", "", "my-ucl.html"));
        } else if (articleIdentifier == -4) {
            this.pageIndex = 0;
            this.pages.add(new Page(0, 0, "University of Bristol", "", "my-uob.html"));
        }  else if (articleIdentifier == -5) {
            this.pageIndex = 0;
            this.pages.add(new Page(0, 0, "University of York", "", "my-york.html"));
        } else {
            // dbHelper is created only on this branch.
            this.dbHelper = new DBHelper(this);
            // Replaces the empty initial list with the article's pages, in the same order as
            // PageRecycleActivity shows them.
            pages = dbHelper.pages(articleIdentifier);
        }

        contentPath = Environment.getDataDirectory().getPath()+"/data/"+this.getPackageName()+"/AppContent";

        webView = findViewById(R.id.webView);
        // Replaced by the anonymous client set below.
        webView.setWebViewClient(new MyBrowser());

        // specify the appearance
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webSettings.setTextZoom(Constants.BROWSER_ZOOM);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                Uri uri = Uri.parse(urlString);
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
                // Handles the request-based callback on newer API levels. The string overload
                // above covers older ones, and both go through proceedUrl.
                return true;
            }

            /**
             * Redirects the Uri as per it's scheme and loads the the URL in appropriate target
             *
             * @param view WebView to fallback and load the uri when the scheme is not matched
             * @param uri Uri object to load
             */
            private void proceedUrl(WebView view, Uri uri) {
                // mailto: goes to ACTION_SENDTO and tel: to ACTION_DIAL, which only opens the
                // dialer; with no such app the page stays. Anything else loads in place.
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

        this.loadCurrentPage();
    }

    // load the page specified by the pageIndex
    private void loadCurrentPage() {
        // pageIndex must already be within range; the callers check the bounds before changing it.
        Page page = pages.get(this.pageIndex);
        webView.loadUrl("file://"+contentPath+"/"+page.htmlFile);
        System.out.println("Loading " + page.htmlFile);
        Log.d("Android:", "Loading URL " + contentPath + "/" + page.htmlFile);

        Toolbar toolbar = findViewById(R.id.webViewToolbar);
        // The toolbar is set again before the title is changed on each page load.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(page.name);
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}

package com.alteto.studenthealth;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * Steps through the pages returned by dbHelper.aboutUsPages in a WebView, starting at the PAGE_ID
 * index.
 */
public class PageViewActivity extends AppCompatActivity {

    private DBHelper dbHelper;
    private WebView webView;
    public ArrayList<Page> pages;
    public int pageIndex = 0;
    String contentPath;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Bundle extras = getIntent().getExtras();
        // Requires extras. PAGE_ID must be a valid index into aboutUsPages, or loadCurrentPage
        // fails when it calls get.
        pageIndex = extras.getInt("PAGE_ID");
        String articleName = extras.getString("categoryName");
        Log.d("Android: ", "Page ID Received: " + pageIndex);

        Toolbar toolbar = findViewById(R.id.webViewToolbar);
        setSupportActionBar(toolbar);
        // Only a placeholder title; loadCurrentPage replaces it with the page name.
        getSupportActionBar().setTitle(articleName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Usually resolves to /data/data/<package>/AppContent, the local folder the HTML files
        // load from.
        contentPath = Environment.getDataDirectory().getPath()+"/data/"+this.getPackageName()+"/AppContent";
        this.dbHelper = new DBHelper(this);
        pages = dbHelper.aboutUsPages();

        webView = findViewById(R.id.webView);
        // The setWebViewClient call below replaces this client, so only the anonymous client
        // handles links.
        webView.setWebViewClient(new MyBrowser());
        WebSettings webSettings = webView.getSettings();

        webView.getSettings().setAllowFileAccess(true);
        webSettings.setTextZoom(Constants.BROWSER_ZOOM);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                Uri uri = Uri.parse(urlString);
                proceedUrl(view, uri);
                // Returning true stops the WebView from loading the URL itself, because proceedUrl
                // has already handled it.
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
                // mailto: opens a mail app and tel: opens the dialer without placing a call; with no
                // such app the page stays. Every other URL stays in this WebView.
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

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    // Handle options menu
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.back:
                // This check only keeps pageIndex in range if it started inside 0..size-1.
                if(this.pageIndex != 0) {
                    this.pageIndex -= 1;
                    this.loadCurrentPage();
                }
                return true;
            case R.id.forward:
                // Stops at the last page. With 5 pages, forward does nothing once pageIndex is 4.
                if(this.pageIndex != this.pages.size() - 1) {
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

    private void loadCurrentPage() {
        Page page = pages.get(this.pageIndex);
        webView.loadUrl("file://"+contentPath+"/"+page.htmlFile);
        Log.d("Android:", "Loading URL " + contentPath + "/" + page.htmlFile);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(page.name);
    }
}

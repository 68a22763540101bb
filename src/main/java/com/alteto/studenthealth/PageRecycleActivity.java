/*
 * Lists the pages of one article and lets the user mark the article as a favourite. onCreate reads
 * the article id and title from the launching intent. It then asks DBHelper for the favourite flag
 * and the article's pages, turns the pages into StringImageWrapper rows for the RecyclerView, and
 * titles the toolbar. A tapped row opens PageWebViewActivity at that row's index. The menu builder
 * reads isFavourite to pick the icon, and the menu handler flips it together with the database.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PageRecycleActivity extends AppCompatActivity implements StringImageRecycleAdapter.OnItemListener {

    private static final String TAG = "PageRecycleActivity";
    private ArrayList<Page> pages;
    private StringImageRecycleAdapter adapter;
    private Context ctx;
    private DBHelper dbHelper;
    /**
     * These stay 0 and empty when the intent carries no extras, and those values then drive the
     * database lookups and the toolbar title.
     */
    int articleId = 0;
    String articleName = "";
    /**
     * Mirrors the favourite state in the database: it is set in onCreate and flipped in
     * onOptionsItemSelected, so a rebuilt menu shows the current icon.
     */
    boolean isFavourite = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ctx = this;

        // Pick up info from bundle
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            articleId = extras.getInt(Constants.ARTICLE_ID);
            articleName = extras.getString(Constants.VIEW_TITLE);
            Log.d("ARTICLE_IDENTIFIER:", String.valueOf(articleId));
        }
        setContentView(R.layout.activity_list_pages);


        // Get the pages of the article from the database
        dbHelper = new DBHelper(this);
        isFavourite = dbHelper.articleIsFavourite(articleId);

        pages = dbHelper.pages(articleId);
        ArrayList<StringImageWrapper> helperList = Page.listOfHelpers(pages);
        // Replaces the layout set above, so the RecyclerView and toolbar lookups below resolve
        // against this layout.
        setContentView(R.layout.recycle_view_with_top_toolbar);
        RecyclerView rv = findViewById(R.id.recycleview);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.ctx);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new DividerItemDecoration(rv.getContext(), layoutManager.getOrientation()));
        // Passing this as the listener routes row taps back to onItemClick.
        adapter = new StringImageRecycleAdapter(helperList, this, this);
        rv.setAdapter(adapter);

        // ensure that the toolbar has a back button and title
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(articleName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // defines what happens when a page in the list is selected
    @Override
    public void onItemClick(int position) {
        Page selectedPage = pages.get(position);
        Intent intent = new Intent(ctx, PageWebViewActivity.class);
        intent.putExtra("ARTICLE_ID", articleId);
        // The adapter position is sent as the page index, which relies on the helper rows keeping
        // the order of pages; tapping the third row sends PAGE_ID 2.
        intent.putExtra("PAGE_ID", position);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_pagelist, menu);
        if (isFavourite) {
            // The first menu item gets the icon matching the favourite state loaded in onCreate.
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favourite));
        } else {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_unfavourite));
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.faveIcon:
                // Each press flips the state, updating the icon, the database and the flag
                // together, so the next press and any menu rebuild see the new value.
                if (!isFavourite) {
                    item.setIcon(R.drawable.ic_favourite);
                    dbHelper.addFavouriteForTopic(articleId);
                    Toast.makeText(this, this.articleName + " added to Favourites",
                            Toast.LENGTH_SHORT).show();
                    isFavourite = true;
                } else {
                    item.setIcon(R.drawable.ic_unfavourite);
                    dbHelper.removeFavouriteForTopic(articleId);
                    Toast.makeText(this, this.articleName + " removed from Favourites",
                            Toast.LENGTH_SHORT).show();
                    isFavourite = false;
                }
                return true;
            default:
                // Any other item, including ones this class does not know, is left to the base
                // class.
                return super.onOptionsItemSelected(item);
        }
    }
}

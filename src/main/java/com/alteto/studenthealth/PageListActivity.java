/*
 * Lists the pages of one article read through DBHelper and lets the user mark the article as a
 * favourite. onCreate takes the article id and name from the intent, loads the favourite state and
 * pages, and sets up the list so a tap opens PageWebViewActivity. The favourite state lives in
 * isFavourite and is written to the database by both the menu item and a tap on the toolbar.
 * onCreateOptionsMenu draws the icon from that flag, so the toolbar handler calls
 * invalidateOptionsMenu to redraw it.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class PageListActivity extends AppCompatActivity {
    /**
     * Intent extra key under which callers pass the article id.
     */
    public static final String ARTICLE_IDENTIFIER = "com.expertselfcare.student.ARTICLE_IDENTIFIER";
    private Context ctx;
    private DBHelper dbHelper;

    /**
     * Stays 0 when the intent carries no extras, and is then used as the article id for every
     * database call.
     */
    int articleId = 0;
    String articleName = "";
    boolean isFavourite = false;



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.faveIcon) {
            // The menu path flips the flag, writes the change and sets the item icon itself, so no
            // menu rebuild is needed here.
            if(isFavourite == false ){
                item.setIcon(R.drawable.ic_favourite);
                dbHelper.addFavouriteForTopic(articleId);
                Toast.makeText(this, articleName + " added to Favourites", Toast.LENGTH_SHORT).show();

                isFavourite = true;
            }else{
                item.setIcon(R.drawable.ic_unfavourite);
                dbHelper.removeFavouriteForTopic(articleId);
                Toast.makeText(this, articleName + " removed from Favourites", Toast.LENGTH_SHORT).show();
                isFavourite = false;
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

//        Get Article ID passed via intent
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // getInt returns 0 when the key is absent; getString returns null, which would then
            // appear as "null" in the toasts.
            articleId = extras.getInt(ARTICLE_IDENTIFIER);
            articleName = extras.getString("ARTICLE_NAME");
            Log.d("ARTICLE_IDENTIFIER:",String.valueOf(articleId));
        }

//        Get Resources from DB
        dbHelper = new DBHelper(this);
        // Needs dbHelper to be created first; the stored value sets the starting state of both
        // favourite toggles.
        isFavourite = dbHelper.articleIsFavourite(articleId);
        ArrayList<Page> pages = dbHelper.pages(articleId);


        PageAdapter adapter = new PageAdapter(this, pages);

        setContentView(R.layout.activity_list_pages);

        Toolbar myToolbar = findViewById(R.id.navigationBar);


        myToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isFavourite == false ){
                    Toast.makeText(PageListActivity.this, articleName + " added to Favourites", Toast.LENGTH_SHORT).show();
                    dbHelper.addFavouriteForTopic(articleId);
                    isFavourite = true;
                }else{
                    Toast.makeText(PageListActivity.this, articleName + " removed from Favourites", Toast.LENGTH_SHORT).show();
                    dbHelper.removeFavouriteForTopic(articleId);
                    isFavourite = false;
                }
                // Makes the framework call onCreateOptionsMenu again, so the menu icon follows the
                // flag just changed.
                invalidateOptionsMenu();

            }});

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView pageListView = findViewById(R.id.tableView);
        pageListView.setAdapter(adapter);
        ctx = this;
        pageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pages is a local variable captured by this listener, so it must not be
                // reassigned after this point.
                Log.d("Android: ", "Page ID: " + pages.get(position).identifier);
                Log.d("Android: ", "Sending ARTICLE_ID: " + articleId);
                Log.d("Android: ", "Sending PAGE_ID: " + position);

                Intent intent = new Intent(ctx, PageWebViewActivity.class );
                intent.putExtra("ARTICLE_ID", articleId );
                // PAGE_ID is the row position in the list, not Page.identifier, so the receiver
                // must use the same page order.
                intent.putExtra("PAGE_ID", position);
                startActivity(intent);
            }
        });
    }

    private void configureFaveIcon(){
        if ( isFavourite == true) {
            getSupportActionBar().setIcon(R.drawable.ic_favourite);
        } else {
            getSupportActionBar().setIcon(R.drawable.ic_unfavourite);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu mymenu) {

        getMenuInflater().inflate(R.menu.menu_pagelist, mymenu);
        if ( isFavourite == true) {
            // Relies on the favourite item being the first entry in menu_pagelist.
            mymenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favourite));
        } else {
            mymenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_unfavourite));
        }
        return true;
    }
}

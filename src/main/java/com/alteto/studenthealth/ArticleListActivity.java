/*
 * Lists the articles of one category in a ListView. The category id and name arrive as intent
 * extras, DBHelper supplies the articles, and ArticleAdapter renders them. Tapping a row opens
 * PageListActivity with that article's identifier and the row's text. The toolbar's up arrow
 * closes the screen.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class ArticleListActivity  extends AppCompatActivity {

    private Context ctx;
    private DBHelper dbHelper;
    public ArrayList<String> articles = new ArrayList<String>();

    public static final String EXTRA_MESSAGE = "com.expertselfcare.student.MESSAGE";
    public static final String ARTICLE_IDENTIFIER = "com.expertselfcare.student.ARTICLE_IDENTIFIER";
    public static final String CATEGORY_NAME = "categoryName";

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These defaults are used when the intent carries no extras: category 0 and an empty
        // title.
        int categoryId = 0;
        String categoryName = "";

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 when the key is missing, and getString yields null, which then
            // becomes the toolbar title.
            categoryId = extras.getInt(EXTRA_MESSAGE);
            categoryName = extras.getString(CATEGORY_NAME);
            Log.d("EXTRA:", String.valueOf(categoryId));
        }

        dbHelper = new DBHelper(this);
        // These Article objects back both the visible list and the click handler, so ListView
        // position n is articleList.get(n).
        ArrayList<Article> articleList = dbHelper.articles(categoryId);
        articles = dbHelper.articlesForCategoryId(categoryId);

        ArticleAdapter adapter = new ArticleAdapter(this, articleList);

        setContentView(R.layout.activity_list_categories);
        Toolbar myToolbar = findViewById(R.id.navigationBar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle(categoryName);
        // Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayAdapter<String> categoriesAdapter = new ArrayAdapter<String>(this, R.layout.topic_cell, articles);
        // We get the ListView component from the layout
        ListView lv = findViewById(R.id.category_list);
        lv.setAdapter(adapter);

        // Assigned before any click can arrive, since clicks are delivered only after onCreate
        // returns.
        ctx = this;

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                Article selectedArticle = articleList.get(position);
                Log.d("Android: ", "Article ID: "+selectedArticle.identifier);

                // The cast requires ArticleAdapter's row view to be a TextView itself; any other
                // row type throws ClassCastException here.
                String selectedTopic = ((TextView) view).getText().toString();
                Log.d("Android: ", "selectedArticle: "+selectedTopic);

                Intent intent = new Intent(ctx, PageListActivity.class);
                intent.putExtra(ARTICLE_IDENTIFIER, selectedArticle.identifier);
                intent.putExtra("ARTICLE_NAME", selectedTopic);
                startActivity(intent);
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:

                // Finishing removes this screen and returns to whichever activity launched it.
                this.finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

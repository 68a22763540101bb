/*
 * Lists the articles of one category in a RecyclerView. It reads the category id and name from the
 * launching intent, loads the articles from DBHelper, and passes their names to
 * ArticleRecycleAdapter; the activity itself receives row taps. A tap opens PageRecycleActivity
 * with the article's identifier and name, and the up arrow finishes the screen.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ArticleRecycleActivity extends AppCompatActivity implements ArticleRecycleAdapter.OnArticleListener {
    private ArticleRecycleAdapter adapter;
    private static final String TAG = "ArticleRecycleActivity";
    Context context;
    private DBHelper dbHelper;
    /**
     * Replaced in onCreate. onArticleClick indexes it, relying on articleNames being built from it
     * in the same order.
     */
    public ArrayList<Article> articles = new ArrayList<Article>();

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // These values are used as is when no extras arrive, giving category 0 and an empty title.
        int categoryId = 0;
        String categoryName = "";

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // ArticleListActivity's EXTRA_MESSAGE and CATEGORY_NAME hold the same key strings.
            // Missing keys yield 0 and null.
            categoryId = extras.getInt(Constants.EXTRA_MESSAGE);
            categoryName = extras.getString(Constants.CATEGORY_NAME);
        }

        dbHelper = new DBHelper(this);
        articles = dbHelper.articles(categoryId);

        ArrayList<String> articleNames = Article.listOfNames(articles);

        // setContentView must come before the findViewById calls, which would otherwise find no
        // views.
        setContentView(R.layout.recycle_view_with_top_toolbar);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        // Installing the toolbar as the action bar is what makes getSupportActionBar non-null
        // below.
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle(categoryName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView recyclerView = findViewById(R.id.recycleview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);

        ArticleRecycleAdapter recycleAdapter = new ArticleRecycleAdapter(articleNames, this, this);
        recyclerView.setAdapter(recycleAdapter);
    }

    @Override
    public void onArticleClick(int position) {
        // Position n maps to the nth article, and the identifier, not the position, is sent on: a
        // row at position 2 holding article 41 sends 41.
        Article article = articles.get(position);
        Intent intent = new Intent(context, PageRecycleActivity.class);

        intent.putExtra(Constants.ARTICLE_ID, article.identifier);
        intent.putExtra(Constants.VIEW_TITLE, article.name);

        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:

                // The up arrow closes this screen and returns to the previous activity.
                this.finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }
}

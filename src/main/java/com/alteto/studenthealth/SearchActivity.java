/*
 * Searches article topics and opens the chosen one. onCreate loads every topic from DBHelper into
 * a ListView and then wires a SearchView. Its listeners query DBHelper for matching topics and
 * swap in a new adapter over the results. A tapped row opens PageRecycleActivity with that topic's
 * identifier and name. The search callbacks replace articleList and the click handler reads it, so
 * a row index points into the list currently shown.
 */
package com.alteto.studenthealth;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {
    public DBHelper dbHelper;
    public static final String ARTICLE_IDENTIFIER = "com.expertselfcare.student.ARTICLE_IDENTIFIER";
    public ArrayList<Topic> articleList;
    private Context ctx;
    private ArrayList<Topic> filteredList;
    private SearchArticleAdapter searchArticleAdapter;
    private SearchManager searchManager;
    private SearchView searchView;
    private MenuItem searchMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set the contentview to the fixed xml
        setContentView(R.layout.toolbar_with_search);

        // set up the toolbar
        Toolbar toolbar = findViewById(R.id.searchToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Content Search");

        // load the list of articles into the list view
        initArticleList();
        searchArticleAdapter = new SearchArticleAdapter(this, articleList);
        ListView listView = findViewById(R.id.article_list);
        listView.setAdapter(searchArticleAdapter);
        setUpSearch();
        // Set before any listener can fire; both the search and click callbacks pass ctx to new
        // adapters and intents.
        ctx = this;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field rather than the list given to the first adapter, so after a
                // search the position indexes the search results.
                Topic myArticle = articleList.get(position);
                Log.d("Android: ", "Article ID: " + myArticle.identifier);
                Intent intent = new Intent(ctx, PageRecycleActivity.class);
                intent.putExtra(Constants.ARTICLE_ID, myArticle.identifier);
                intent.putExtra(Constants.VIEW_TITLE, myArticle.name);
                startActivity(intent);
            }
        });
    }

    private void setUpSearch(){
        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = findViewById(R.id.searchView);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        System.out.println("searchView: " + searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each submit replaces articleList and installs a fresh adapter over it, which
                // keeps the click handler's index in step with the rows shown.
                articleList = dbHelper.articlesForSearchTerm(query);
                searchArticleAdapter = new SearchArticleAdapter(ctx, articleList);
                ListView listview = findViewById(R.id.article_list);
                listview.setAdapter(searchArticleAdapter);
                // Returning false leaves the SearchView's default handling in place, and that
                // handling uses the searchable info set above.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Searches only from two characters up: typing "a" keeps the earlier list and "ab"
                // runs a query, and clearing the box also keeps the last results.
                if(newText.length() > 1) {
                    articleList = dbHelper.articlesForSearchTerm(newText);
                    searchArticleAdapter = new SearchArticleAdapter(ctx, articleList);
                    ListView listview = findViewById(R.id.article_list);
                    listview.setAdapter(searchArticleAdapter);
                    searchArticleAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    private void initArticleList() {
        // Load the topics from the database
        this.dbHelper = new DBHelper(this);
        articleList = dbHelper.topics();

        System.out.println("Initialising with " + articleList.size() + " items....");
    }

    /**
     * Styles the platform action bar title: the framework title view is found by resource name
     * through getIdentifier, then given the primary dark colour and a font loaded from assets.
     */
    private void setActionBar() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle("Content Search");

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/vegur_2.otf");

        int actionBarTitle = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView actionBarTextView = findViewById(actionBarTitle);
        actionBarTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        actionBarTextView.setTypeface(font);
    }

    /**
     * Done finishes the activity, but the item is still passed to the base class, whose result is
     * returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle ABS item click
        if (item.getItemId() == R.id.done) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_toolbar, menu);
        return true;
    }

}

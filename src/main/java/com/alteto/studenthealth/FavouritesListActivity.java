/*
 * Shows the user's favourite articles in a divided RecyclerView and opens a tapped article in
 * PageRecycleActivity. getFavourites loads Article objects from DBHelper into the favourites field
 * and gives the adapter only their names. A tapped row's position is then used to index back into
 * favourites. The list is rebuilt in onCreate and again in every onResume, so changes made on
 * other screens show on return. A single placeholder entry stands for an empty list and its row
 * does nothing when tapped. The bottom navigation bar switches to the other top-level screens.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class FavouritesListActivity extends AppCompatActivity implements ArticleRecycleAdapter.OnArticleListener {

    private RecyclerView recyclerView;
    private ArticleRecycleAdapter articleRecycleAdapter;
    private DBHelper dbHelper;

    private Context context;

    private ArrayList<Article> favourites;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new DBHelper(this);
        context = this;

        setContentView(R.layout.recycle_view_with_toolbars);
        recyclerView = findViewById(R.id.recycleView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Add line seperator between each cell

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        getFavourites();
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Favourites");

        BottomNavigationView navigation = findViewById(R.id.tab_bar);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Shows the second tab as selected on this screen.
        navigation.getMenu().getItem(1).setChecked(true);
    }

    private void getFavourites() {

        // A new adapter is created on each call rather than updating the old one, so the list
        // always matches the latest query.
        favourites = dbHelper.favouriteArticles();
        ArrayList<String> names = Article.listOfNames(favourites);
        articleRecycleAdapter = new ArticleRecycleAdapter(names, context, this);
        recyclerView.setAdapter(articleRecycleAdapter);
    }

    private boolean noFavouritesExist() {

        // Detects the placeholder: exactly one entry whose name is NO_FAVOURITES_TEXT. The ==
        // compares references, so it holds only when the name is that very String object.
        return favourites.size() == 1 && favourites.get(0).name == Constants.NO_FAVOURITES_TEXT;
    }

    /**
     * onResume also runs right after onCreate, so on first start the list is loaded twice.
     */
    @Override
    public void onResume() {
        // Update on return to this screen
        getFavourites();
        super.onResume();
    }

    @Override
    public void onArticleClick(int position) {
        // The placeholder row is ignored. Any other position indexes favourites directly, which
        // relies on the adapter's names being in the same order as favourites.
        if (!noFavouritesExist()) {
            Article article = favourites.get(position);
            Intent intent = new Intent(context, PageRecycleActivity.class);
            // The article's identifier tells the next screen which pages to show.
            intent.putExtra(Constants.ARTICLE_ID, article.identifier);
            // Used for the title
            intent.putExtra(Constants.VIEW_TITLE, article.name);
            startActivity(intent);
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    // Each tab starts a new screen without finishing this one.
                    Intent homeIntent = new Intent(context, CardActivity.class);
                    startActivity(homeIntent);
                    return true;
                case R.id.navigation_favourites:
                    // Already on favourites, so the tab is accepted without starting anything.
                    return true;
                case R.id.navigation_aboutus:
                    Intent aboutUsIntent = new Intent(context, AboutRecycleActivity.class);
                    startActivity(aboutUsIntent);
                    return true;
                case R.id.navigation_feedback:
                    Intent feedbackIntent = new Intent(context, SingleWebPageActivity.class);
                    startActivity(feedbackIntent);
                    return true;
            }
            // Returning false leaves an unrecognised item unselected.
            return false;
        }
    };
}

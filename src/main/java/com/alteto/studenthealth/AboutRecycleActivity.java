/*
 * Shows the About screen as a RecyclerView. About-us pages come from DBHelper, and their names
 * feed an ArticleRecycleAdapter; the activity itself receives row taps through OnArticleListener.
 * A tap opens PageViewActivity with the row position and the page name. The bottom bar, with its
 * third item checked, switches to the other top-level activities.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class AboutRecycleActivity extends AppCompatActivity implements ArticleRecycleAdapter.OnArticleListener {
    private Context context;
    private static final String TAG = "AboutRecycleActivity";
    private DBHelper dbHelper;
    public ArrayList<Page> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        dbHelper = new DBHelper(this);
        pages = dbHelper.aboutUsPages();

        // Names are taken in list order, so adapter position n shows pages.get(n), which
        // onArticleClick relies on.
        ArrayList<String> pageNames = Page.listOfNames(pages);

        setContentView(R.layout.recycle_view_with_toolbars);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        // The toolbar is not installed as the support action bar here, so the title is set on the
        // widget directly from a string resource.
        myToolbar.setTitle(R.string.tab_about);

        RecyclerView recyclerView = findViewById(R.id.recycleView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // The divider follows the layout manager's orientation, vertical by default, and draws a
        // line between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);

        // This activity is passed both as the Context and as the listener for row taps.
        ArticleRecycleAdapter recycleAdapter = new ArticleRecycleAdapter(pageNames, this, this);
        recyclerView.setAdapter(recycleAdapter);

        BottomNavigationView navigation = findViewById(R.id.tab_bar);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        Menu menu = navigation.getMenu();
        MenuItem selectedItem = menu.getItem(2);
        selectedItem.setChecked(true);
    }

    /**
     * Built when the activity is constructed, before onCreate sets context. It reads context only
     * when a tab is tapped, and by then onCreate has run.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    Intent homeIntent = new Intent(context, CardActivity.class);
                    startActivity(homeIntent);
                    return true;
                case R.id.navigation_favourites:
                    Intent favouritesIntent = new Intent(context, FavouritesListActivity.class);
                    startActivity(favouritesIntent);
                    return true;
                case R.id.navigation_feedback:
                    Intent feedbackIntent = new Intent(context, SingleWebPageActivity.class);
                    startActivity(feedbackIntent);
                    return true;
                case R.id.navigation_aboutus:
                    // The user is already here, so nothing starts. Returning true keeps the tab
                    // shown as selected, and false for unmatched ids leaves the selection as it
                    // was.
                    return true;
            }
            return false;
        }
    };

    @Override
    public void onArticleClick(int position) {
        Page page = pages.get(position);
        Intent intent = new Intent(context, PageViewActivity.class);

        // PAGE_ID carries the position itself, so the first row sends 0. The page name goes under
        // Constants.CATEGORY_NAME for the next screen.
        intent.putExtra("PAGE_ID", position);
        intent.putExtra(Constants.CATEGORY_NAME, page.name);

        startActivity(intent);
    }
}

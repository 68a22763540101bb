/*
 * Shows the About screen. It loads the about-us pages from DBHelper, puts them in the support
 * action bar titled "About", and checks the third item of the bottom navigation bar. Tab taps
 * start the other top-level activities. A tapped list position is forwarded to PageViewActivity as
 * the page index, so positions must match the order of the pages list.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class AboutListActivity extends AppCompatActivity implements StringImageRecycleAdapter.OnItemListener {
    private Context context;
    private DBHelper dbHelper;
    /**
     * Filled in onCreate from DBHelper.aboutUsPages(). onItemClick indexes it by position, so its
     * order must match the rows shown.
     */
    public ArrayList<Page> pages;

    /**
     * These hold the same key strings as the constants of the same names in ArticleListActivity,
     * so extras written with one class's key are read with the other's.
     */
    public static final String EXTRA_MESSAGE = "com.expertselfcare.student.MESSAGE";
    public static final String ARTICLE_IDENTIFIER = "com.expertselfcare.student.ARTICLE_IDENTIFIER";

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        dbHelper = new DBHelper(this);
        pages = dbHelper.aboutUsPages();

        AboutAdapter adapter = new AboutAdapter(this, pages);

        setContentView(R.layout.recycle_view_with_toolbars);
        Toolbar myToolbar = findViewById(R.id.navigationBar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("About");

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        Menu menu = navigation.getMenu();
        // Index 2 is the third entry, marking About as the current tab; this assumes the menu has
        // at least three items.
        MenuItem selectedItem = menu.getItem(2);
        selectedItem.setChecked(true);
    }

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
                // The user is already on this screen, so nothing is started. Returning true still
                // shows the tab as selected, while the false below leaves the selection unchanged
                // for unmatched ids.
                case R.id.navigation_aboutus:

                    return true;
            }
            return false;
        }
    };

    @Override
    public void onItemClick(int position) {
        Page page = pages.get(position);
        Intent intent = new Intent(context, PageViewActivity.class);

        // The raw list position, not a field of the Page, goes out as PAGE_ID, so the second row
        // sends 1.
        intent.putExtra("PAGE_ID", position);

        startActivity(intent);
    }
}

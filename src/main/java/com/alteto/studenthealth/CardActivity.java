/*
 * Shows the home screen: a RecyclerView whose first row is a locality header and whose other rows
 * are the cards from Card.cards(), with a top toolbar and a bottom tab bar. setUpData reads the
 * saved locality id, builds LocalityInfo and a fresh CardRecycleAdapter, and that adapter calls
 * back into onCardClick with the tapped position. Taps, menu items and tabs each start another
 * activity. The shouldRefresh flag is set before the locality picker is opened, so onResume
 * rebuilds the list once on return and then clears the flag.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class CardActivity extends AppCompatActivity implements CardRecycleAdapter.OnCardListener {

    private static final String TAG = "CardActivity";

    // variable
    private Context context;

    // Card items
    private LocalityInfo localityInfo;

    // Recycle View
    private RecyclerView recyclerView;
    private CardRecycleAdapter cardRecycleAdapter;
    private ArrayList<Card> cards = new ArrayList<>();
    private boolean shouldRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        setContentView(R.layout.recycle_view_with_toolbars);

        // the recycle view
        recyclerView = findViewById(R.id.recycleView);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);

        // bar at the top of the app
        Toolbar topToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(topToolBar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar above, so these
        // two calls must stay in this order.
        getSupportActionBar().setTitle("Student Health App");

        // a bottom tab bar
        BottomNavigationView navigation = findViewById(R.id.tab_bar);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Marks the first tab (home) as selected, because this activity is the home tab.
        navigation.getMenu().getItem(0).setChecked(true);

        setUpData();
    }


    /**
     *  Handles bottom tab bar
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    // Home is this screen already, so the tab is accepted as selected without
                    // launching anything.
                    return true;
                case R.id.navigation_favourites:
                    // show a favourites view
                    Intent favouritesIntent = new Intent(context, FavouritesListActivity.class);
                    startActivity(favouritesIntent);
                    return true;
                case R.id.navigation_feedback:
                    // show a feedback view
                    Intent feedbackIntent = new Intent(context, SingleWebPageActivity.class);
                    startActivity(feedbackIntent);
                    return true;
                case R.id.navigation_aboutus:
                    // show a about us view
                    Intent aboutUsIntent = new Intent(context, AboutRecycleActivity.class);
                    startActivity(aboutUsIntent);
                    return true;
            }
            // Unknown item ids return false, so the tab bar does not show them as selected.
            return false;
        }
    };



    @Override
    protected void onResume() {

        // onResume also runs right after onCreate, but shouldRefresh starts false, so the data is
        // not built twice on first start.
        if (shouldRefresh) {
            setUpData();
            shouldRefresh = false;
        }

        super.onResume();
    }


    /**
     *  Sets up the data which is sent by the recycler view adapter to display the grid.
     */
    private void setUpData() {

        // check if there is a set locality or not
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Falls back to 0 when no locality has been saved yet.
        Integer localityId = sharedPref.getInt(Constants.KEY_LOCALITY, 0);
        localityInfo = new LocalityInfo(context, localityId);

        // card array
        cards = Card.cards();

        // Adapter
        cardRecycleAdapter = new CardRecycleAdapter(localityInfo, cards, context, this);
        // A new adapter replaces the old one each time, so the header reflects a locality changed
        // in the picker.
        recyclerView.setAdapter(cardRecycleAdapter);
    }


    /**
     *  Controls for the grid cards
     *
     * @param position position of selected item
     */
    @Override
    public void onCardClick(int position) {

        // button was selected
        if (position == 0) {

            // With a negative preference the header tap opens the locality picker instead of the
            // locality page, and the flag makes onResume reload the list afterwards.
            if (localityInfo.preference < 0) {
                shouldRefresh = true;
                startActivity(new Intent(getApplicationContext(), LocalPickerActivity.class));
            } else {
                Intent intent = new Intent(getApplicationContext(), SingleWebPageActivity.class);
                intent.putExtra(Constants.VIEW_OPTIONS_KEY, new SinglePageViewSettings(Constants.ViewType.Slider, localityInfo.urlString, localityInfo.title));
                startActivity(intent);
            }

            return;
        }

        // nhs identifier
        if (position == cards.size()) {
            // The adapter holds cards.size() + 1 rows, so position cards.size() is the last card,
            // and it opens the NHS page instead of an article list; with 6 cards, position 6 lands
            // here.
            Intent intent = new Intent(getApplicationContext(), SingleWebPageActivity.class);
            intent.putExtra(Constants.VIEW_OPTIONS_KEY, new SinglePageViewSettings(Constants.ViewType.NHS, "nhs.html", "NHS"));
            startActivity(intent);
            return;
        }


        // every card after the first
        int cardPosition = position - 1;
        // The header takes position 0, so card indexes are one lower than positions; position 3
        // reads cards.get(2).
        Card card = cards.get(cardPosition);

        Intent intent = new Intent(context, ArticleRecycleActivity.class);
        // The raw adapter position is sent, so the value is the card's 1-based number, not its
        // list index.
        intent.putExtra(Constants.EXTRA_MESSAGE, position);
        intent.putExtra(Constants.CATEGORY_NAME, card.title);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tile_grid_toolbar_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.search:
                // search action

                Intent searchIntent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(searchIntent);

                // The search screen is started first, then the result of the superclass handler is
                // returned.
                return super.onOptionsItemSelected(item);
            case R.id.settings:
                // preferences action

                shouldRefresh = true;
                // shouldRefresh is set before the picker starts, so the list is rebuilt in
                // onResume when the user comes back.
                startActivity(new Intent(getApplicationContext(), LocalPickerActivity.class));

                return super.onOptionsItemSelected(item);

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}

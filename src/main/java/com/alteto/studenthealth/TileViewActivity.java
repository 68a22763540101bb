/*
 * Runs the home screen: a ViewPager banner of Slider content that advances itself, and a grid of
 * category tiles. On the first run it also opens InstitutionOptionActivity once. Slot 0 of the
 * parallel tileTitles and tileImages arrays is rewritten from the stored locality by
 * configureOptionTile, which runs in onCreate, onResume and after every menu selection, and
 * onResume installs a fresh TileAdapter so tile 0 is redrawn. Tile taps are routed by position,
 * and a Timer drives the banner through a main-thread Handler until onDestroy cancels it.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This is the main activity. It is responsible for displaying the slider view at the top of the screen and the tile grid of categories.
 */
public class TileViewActivity extends AppCompatActivity {

    // Data objects.
    GridView gridView;
    TileAdapter tileAdapter;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Created in onCreate and cancelled in onDestroy; its task runs on the Timer's own thread.
     */
    Timer timer;
    // images for the option tile

    int[] optionTileImages = {
                    R.drawable.icon_sources,
                    R.drawable.ucl_orange,
                    R.drawable.ic_logo_uob,
                    R.drawable.lmh_logo,
                    R.drawable.st_andrews_logo_square,
                    R.drawable.uwe_logo_square,
            R.drawable.york_square,
            };

    /**
     * Parallel to tileTitles, 18 entries each; entry 0 is only a default, since
     * configureOptionTile overwrites it from optionTileImages.
     */
    int[] tileImages = {
            R.drawable.icon_sources,
            R.drawable.icon_emergency,
            R.drawable.icon_drugs,
            R.drawable.icon_mind,
            R.drawable.icon_chest,
            R.drawable.icon_digestion,
            R.drawable.icon_skin,
            R.drawable.icon_female,
            R.drawable.icon_male,
            R.drawable.icon_bones,
            R.drawable.icon_love,
            R.drawable.icon_drinkdrugs,
            R.drawable.icon_wellbeing,
            R.drawable.icon_travel,
            R.drawable.icon_abilities,
            R.drawable.icon_safety,
            R.drawable.icon_services,
            R.drawable.icon_nhsresources
    };
    /**
     * Position doubles as the category index sent to ArticleListActivity; 0 and the last entry,
     * NHS, are routed to web pages instead.
     */
    String[] tileTitles = {"My Uni",
            "First aid",
            "Common Ills",
            "Mind",
            "Head & Chest",
            "Abdomen",
            "Skin",
            "Women",
            "Men",
            "Bone & Muscle",
            "Love & Sex",
            "Drink & Drugs",
            "Healthy living",
            "Travel",
            "Living with",
            "Safety",
            "Services",
            "NHS"
    };

    /**
     * Indexed by the stored locality, in step with optionTileImages (7 entries each); index 0 is
     * the default when nothing is stored, so a locality above 6 throws in configureOptionTile.
     */
    String[] optionCellTitles = {"Local Option","My UCL", "My UoB", "My LMH", "St Andrews", "UWE Bristol", "University of York"};
    int currentPage = 0;
    final long DELAY_MS = 500; //delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000; // time in milliseconds between successive task executions.
    /**
     * Only NUM_PAGES - 1 pages are cycled, which matches the three slides from Slider.sliders().
     */
    final int NUM_PAGES = 4;


    /**
     * Copies the locality's title and image into slot 0 of the tile arrays; the TileAdapter reads
     * those arrays directly, so the change shows on the next redraw.
     */
    private void configureOptionTile() {
       SharedPreferences settings = getApplicationContext().getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE);
        int local = settings.getInt(Constants.KEY_LOCALITY, 0);
        tileTitles[0] = optionCellTitles[local];
        tileImages[0] = optionTileImages[local];

        // The locality serves both as argument and as list index, so it must be a valid index of
        // the returned list.
        Location location = Location.locations(local).get(local);

        String uniTitle = location.title;
        System.out.println("INFO: Uni Title " + uniTitle);
    }

    /**
     * Builds the UI from an xml layout. Configures the viewpager slider and configures all button callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences settings = getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE);
        // False until the first onCreate, which opens the institution chooser on top of this
        // screen and then stores true; commit writes synchronously, so the flag is saved before
        // setup continues.
        boolean hasLaunchedBefore = settings.getBoolean("SPLASH_SCREEN_FIRST_LAUNCH", false);

        if(!hasLaunchedBefore){
            Intent mainIntent = new Intent(getApplicationContext(), InstitutionOptionActivity.class);
            startActivity(mainIntent);

            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("SPLASH_SCREEN_FIRST_LAUNCH", true);
            editor.commit();
        }


        // Runs before the adapter is built so the first grid already has the chosen tile 0.
        configureOptionTile();


        context = this;
        setContentView(R.layout.tileview_activity_layout);
        mInflater = LayoutInflater.from(this);
        Toolbar toolbar = findViewById(R.id.grid_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Student Health App");

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        navView.getMenu().getItem(0).setChecked(true);

        viewPager = findViewById(R.id.viewPager);

        viewPagerAdapter = new ViewPagerAdapter(this, Slider.sliders());
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(0,0,0,0);
        // Created on the main thread, so posted runnables run there; the ViewPager may only be
        // touched from that thread, not from the Timer's.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            @Override
            public void run() {
                // Trace: pages shown are 0, 1, 2, then currentPage reaches 3 and resets, so the
                // banner shows 0 again and never asks for page 3.
                if(currentPage == NUM_PAGES-1){
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++,true);
            }
        };

        timer = new Timer();
        // First advance after 500 ms, then every 3000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        },DELAY_MS,PERIOD_MS);


        // tile grid of categories
        tileAdapter =  new TileAdapter(this, tileTitles, tileImages);
        gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(tileAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public  void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               System.out.print("Id: " + id);
                if (position == 0) {
                    int local = getApplicationContext().getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).getInt(Constants.KEY_LOCALITY, 0);
                    Intent intent = new Intent(getApplicationContext(), SingleWebPageActivity.class);
                    // Opens the locality's page from Constants.optionPages under the tile's
                    // current title.
                    intent.putExtra(Constants.VIEW_OPTIONS_KEY, new SinglePageViewSettings(Constants.ViewType.Options, Constants.optionPages[local], tileTitles[position]));
                    startActivity(intent);
                }
                else if (position == tileTitles.length - 1) {
                    Intent intent = new Intent(getApplicationContext(), SingleWebPageActivity.class);
                    intent.putExtra(Constants.VIEW_OPTIONS_KEY, new SinglePageViewSettings(Constants.ViewType.NHS, "nhs.html", "NHS"));
                    System.out.println("Displaying NHS Page");
                    startActivity(intent);
                }
                else {
                    String categoryText =  tileTitles[position];
                    Intent intent = new Intent(context, ArticleListActivity.class);
                    // Positions 1 to 16 reach here, and the position is sent as the category
                    // index.
                    intent.putExtra(Constants.EXTRA_MESSAGE, position);
                    intent.putExtra(Constants.CATEGORY_NAME, categoryText);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The slide timer ends with the screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Rereads the locality on return from other screens, such as the institution chooser, and
        // installs a new adapter so every tile, including tile 0's colour, is rebuilt; this also
        // runs right after onCreate.
        configureOptionTile();
        tileAdapter.notifyDataSetChanged();
        tileAdapter = new TileAdapter(this, tileTitles, tileImages);
        gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(tileAdapter);

        super.onResume();
    }

    // TOOL BAR ICONS
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.tile_grid_toolbar_menu, menu);
        return true;
    }

    /**
     * Handles what happens when menu items are selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        switch (menuItem.getItemId()) {

            case R.id.search:
                Intent searchIntent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.settings:
                Intent settingsIntent = new Intent(getApplicationContext(), InstitutionOptionActivity.class);
                startActivity(settingsIntent);
                break;
            default:
                break;
        }
        // Rereads slot 0 after any menu selection; the grid itself is redrawn by onResume.
        configureOptionTile();
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Handle specific callbacks on navigation bar items.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected( MenuItem item) {
            // Home is already showing, so it only returns true; feedback opens
            // SingleWebPageActivity with no extras; an unknown id returns false, so the item is
            // not shown as selected.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    return true;
                case R.id.navigation_favourites:
                    Intent favouriteIntent = new Intent(context, FavouritesListActivity.class);
                    startActivity(favouriteIntent);
                    return true;
                case R.id.navigation_aboutus:
                    Intent aboutUsIntent = new Intent(context, AboutRecycleActivity.class);
                    startActivity(aboutUsIntent);
                    return true;
                case R.id.navigation_feedback:
                    Intent intent = new Intent(context, SingleWebPageActivity.class);
                    startActivity(intent);
                    return true;
            }
            return false;
        }
    };

}

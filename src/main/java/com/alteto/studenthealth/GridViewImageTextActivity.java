/*
 * Home screen: a grid of 20 category tiles. The first tile is replaced by the chosen university's
 * title and logo, read from the default shared preferences. configureUniCell rewrites index 0 of
 * the two tile arrays in place before an adapter is built, and both onCreate and onResume do this,
 * so the tile reflects changes made in settings. Taps are routed by position: 0 opens the
 * university page, 17 About, 18 the NHS page, 19 Favourites, and every other position opens
 * ArticleListActivity with that position and its label. The options menu opens search or the
 * institution settings.
 */
package com.alteto.studenthealth;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class GridViewImageTextActivity extends AppCompatActivity {

    /**
     * Index into uniTitles and uniImages. It is also used to build the university page's article
     * id.
     */
    int preference = 0;

    /**
     * Tile order is fixed because the click listener routes by position. Index 0 is overwritten by
     * configureUniCell.
     */
    String gridViewString[] = {

            "My Uni", "First Aid", "Common Ills", "Mind", "Head & Chest", "Abdomen", "Skin", "Women",
            "Men", "Bone & Muscle", "Love & Sex", "Drink & Drugs", "Healthy Living",
            "Travel", "Living With", "Safety", "Services", "About", "NHS", "Favourites"
    };

    /**
     * Must stay in step with gridViewString, one image per label at the same index.
     */
    int gridViewImageId[] = {

            R.mipmap.ic_logo_my_uni, R.drawable.ic_emergency, R.drawable.ic_commonills,
            R.drawable.ic_mind,R.drawable.ic_headchest, R.drawable.ic_abdomen,
            R.drawable.ic_skin, R.drawable.ic_female, R.drawable.ic_male, R.drawable.ic_bonemuscle,
            R.drawable.ic_loveandsex, R.drawable.ic_drinkanddrugs, R.drawable.ic_livingwell,
            R.drawable.ic_travelfun, R.drawable.ic_long_term, R.drawable.ic_safety,
            R.drawable.ic_services, R.drawable.ic_aboutus, R.drawable.ic_nhs_resources,
            R.drawable.ic_fave_star
    };

    /**
     * Three entries, so PREF_UNIVERSITY must parse to 0–2. Non-numeric text makes Integer.parseInt
     * throw, and a larger number throws ArrayIndexOutOfBoundsException.
     */
    String[] uniTitles = {"My Uni", "My UCL", "My UoB"};
    int[] uniImages = {R.mipmap.ic_logo_my_uni, R.mipmap.ic_logo_my_ucl, R.mipmap.ic_icon_uob};

    public static final String EXTRA_MESSAGE = "com.expertselfcare.student.MESSAGE";
    public static final String CATEGORY_NAME = "categoryName";

    CustomGridViewAdapter adapterViewAndroid;
    GridView androidGridView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_grid, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {

            case R.id.search:
                Intent searchIntent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.settings:
                Intent settingsIntent = new Intent(getApplicationContext(), InstitutionOptionActivity.class);
                startActivity(settingsIntent);
                break;

        }
        // After starting search or settings, the result still comes from the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void configureUniCell() {

        // Change logo cell depending on set preferred university
        // Local preferences

        final SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // With no stored value the default "0" selects "My Uni".
        String preferredUni = preference.getString("PREF_UNIVERSITY", "0");

        Log.d("LOG:", "preferredUni: " + preferredUni);

        // For example, a stored "2" gives index 2, so tile 0 becomes "My UoB" with its logo.
        this.preference = Integer.parseInt(preferredUni);

        // Set cell details
        gridViewString[0] = uniTitles[this.preference];
        gridViewImageId[0] = uniImages[this.preference];
    }

    @Override
    protected void onResume() {

        // On return from settings the cell is rewritten and a fresh adapter is set, so the grid
        // shows the current university. adapterViewAndroid was already created in onCreate.
        configureUniCell();
        adapterViewAndroid.notifyDataSetChanged();
        adapterViewAndroid = new CustomGridViewAdapter(GridViewImageTextActivity.this,  gridViewString, gridViewImageId);
        androidGridView =  findViewById(R.id.grid_view_image_text);

        androidGridView.setAdapter(adapterViewAndroid);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Change logo cell depending on set preferred university
        // Local preferences

        configureUniCell();

        // configureUniCell has already run above, so the first adapter shows the right university
        // cell.
        setContentView(R.layout.gridview_image_text);
        setSupportActionBar(findViewById(R.id.gridToolbar));
        getSupportActionBar().setTitle("Student Health");

        adapterViewAndroid =  new CustomGridViewAdapter(GridViewImageTextActivity.this,  gridViewString, gridViewImageId);
        androidGridView =  findViewById(R.id.grid_view_image_text);

        androidGridView.setAdapter(adapterViewAndroid);
        
        androidGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                Log.d("NOTE: ", String.valueOf(position));

                if (position == 0) {
                    // Display uni specific content
                    Intent intent = new Intent(getApplicationContext(), PageWebViewActivity.class);
                    // The id is kept below -1, which position 18 uses for the NHS page: preference
                    // 0 gives -2, 1 gives -3 and 2 gives -4.
                    intent.putExtra("ARTICLE_ID", -(preference+2));
                    startActivity(intent);
                    return;
                } else if (position == 17) {

                    // About
                    Intent intent = new Intent(getApplicationContext(), AboutRecycleActivity.class);
                    startActivity(intent);
                    return;
                } else if (position == 18) {

                    // NHS resources

                    Intent intent = new Intent(getApplicationContext(), PageWebViewActivity.class);
                    intent.putExtra("ARTICLE_ID", -1);
                    startActivity(intent);
                    return;
                } else if (position == 19) {

                    // Favourites

                    Intent intent = new Intent(getApplicationContext(), FavouritesListActivity.class);
                    startActivity(intent);
                    return;
                }

                // All others
                Intent intent = new Intent(getApplicationContext(), ArticleListActivity.class);
                // The position is passed unchanged, so tapping "Skin" at index 6 sends 6.
                intent.putExtra(EXTRA_MESSAGE, position);
                // The label comes from the same array as the tile, so the title matches what was
                // tapped.
                intent.putExtra(CATEGORY_NAME, gridViewString[position]);
                startActivity(intent);

            }
        });
    }
}

/*
 * Shows 18 categories as a grid of icons and labels. GridCellAdapter pairs categoryIcons[position]
 * with the activity's categoryLabels[position], so both arrays must keep the same order and
 * length. A tap on cell 16 opens preferences and a tap on cell 17 opens favourites. Any other cell
 * opens ArticleListActivity with the 1-based category number and the cell's label. The back and
 * forward menu items are consumed without any action.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class CategoryGridActivity extends AppCompatActivity {

    public final static String EXTRA_MESSAGE = "com.expertselfcare.student.MESSAGE";
    public final static String CATEGORY_NAME = "categoryName";

    private Context mCtx;
    GridView gridView;

    /**
     * The order must match categoryIcons and the click handler, which treats index 16 and index 17
     * as special cells.
     */
    private String[] categoryLabels = {
            "First Aid", "Common Ills", "Mind",
            "Head & Chest", "Abdomen", "Skin",
            "Women", "Men", "Bone & Muscle",
            "Love & Sex", "Drink & Drugs", "Healthy Living",
            "Travel", "Living With", "Safety",
            "Services", "About", "Favourites"
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_grid, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.back:
                // Returning true marks the item as handled, so the superclass handler is not
                // called for it.
                return true;
            case R.id.forward:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_grid);

        mCtx = this;

        Toolbar gridToolbar = findViewById(R.id.gridToolbar);
        setSupportActionBar(gridToolbar);

        gridView = findViewById(R.id.grid);

        // Instance of adapter class for gird view
        GridCellAdapter gridCellAdapter = new GridCellAdapter(CategoryGridActivity.this);

        // Attach adapter to gridview
        gridView.setAdapter(gridCellAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener () {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                //go to preferences view
                if (position == 16) {
                    Intent aboutintent = new Intent(mCtx, PreferencesActivity.class);
                    startActivity(aboutintent);
                } else
                    //go to favourites view
                if (position == 17) {
                    Intent favouritesIntent = new Intent(mCtx, FavouritesListActivity.class);
                    startActivity(favouritesIntent);
                } else {

                    // Checks for any other category
                    String selectedCategory = categoryLabels[position];
                    // Grid positions start at 0 and category numbers start at 1, so tapping "Mind"
                    // at position 2 sends 3.
                    Intent intent = new Intent(mCtx, ArticleListActivity.class);
                    intent.putExtra(EXTRA_MESSAGE, position + 1);
                    intent.putExtra(CATEGORY_NAME, selectedCategory);
                    startActivity(intent);
                }
            }
        });
    }

    public class GridCellAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater layoutInflater;
        /**
         * Only sizes the bitmap array; the cell count comes from categoryIcons.length.
         */
        final int NumberOfItem = 18;

        private Bitmap[] bitmap = new Bitmap[NumberOfItem];
        private Integer[] categoryIcons = {
                R.drawable.ic_emergency, R.drawable.ic_commonills, R.drawable.ic_mind,
                R.drawable.ic_headchest, R.drawable.ic_abdomen, R.drawable.ic_skin,
                R.drawable.ic_female, R.drawable.ic_male, R.drawable.ic_bonemuscle,
                R.drawable.ic_loveandsex, R.drawable.ic_drinkanddrugs, R.drawable.ic_livingwell,
                R.drawable.ic_travelfun, R.drawable.ic_long_term, R.drawable.ic_safety,
                R.drawable.ic_services, R.drawable.ic_aboutus, R.drawable.ic_fave_star
        };

        // Constructor
        GridCellAdapter(Context c) {
            context = c;
            layoutInflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            // The labels are read by the same position, so categoryLabels must have at least as
            // many entries as this array.
            return categoryIcons.length;
        }

        @Override
        public Object getItem(int position) {
            return categoryIcons[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            // A new cell is inflated only when there is no recycled view to reuse, so the padding
            // is set once per inflated cell.
            if (convertView == null) {
                grid = layoutInflater.inflate(R.layout.gridlayout, null);
                // View.setPadding takes pixels, so this padding does not scale with screen
                // density.
                grid.setPadding(8, 8, 8, 8);
            }
            else {
                grid = convertView;
            }

            // The icon and the label are set on every call, so a recycled cell never keeps the
            // previous position's content.
            ImageView imageView = grid.findViewById(R.id.image);
            imageView.setImageResource(categoryIcons[position]);

            TextView textView = grid.findViewById(R.id.text);
            textView.setText(categoryLabels[position]);

            return grid;
        }
    }
}

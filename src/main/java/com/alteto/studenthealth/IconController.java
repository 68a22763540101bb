/*
 * A category grid without the university tile: ImageAdapter supplies the 19 tiles and
 * categoryLabels names them by position. Taps at positions 16, 17 and 18 open About, the NHS page
 * and Favourites. Any other position opens ArticleListActivity with position + 1 and its label, so
 * the numbers match those sent by GridViewImageTextActivity, whose index 0 is the university tile.
 * The forward menu item opens that other grid.
 */
package com.alteto.studenthealth;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class IconController extends AppCompatActivity {

    /**
     * Labels are looked up by grid position, so they must follow the order of the tiles
     * ImageAdapter shows.
     */
    private String[] categoryLabels = {
            "First Aid", "Common Ills", "Mind", "Head & Chest", "Abdomen", "Skin",
            "Women", "Men", "Bone & Muscle", "Love & Sex", "Drink & Drugs", "Healthy Living",
            "Travel", "Living With", "Safety", "Services", "About", "NHS", "Favourites"
    };

    /**
     * Same key strings as in GridViewImageTextActivity, so ArticleListActivity reads the same
     * extras from either grid.
     */
    public static final String EXTRA_MESSAGE = "com.expertselfcare.student.MESSAGE";
    public static final String CATEGORY_NAME = "categoryName";
    public static final String ARTICLE_IDENTIFIER = "com.expertselfcare.student.ARTICLE_IDENTIFIER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview_layout);
        GridView gridview = findViewById(R.id.grid);
        gridview.setAdapter(new ImageAdapter(this));
        setSupportActionBar(findViewById(R.id.gridToolbar));
        getSupportActionBar().setTitle("Student Health");
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // Positions here are one lower than in GridViewImageTextActivity because there is
                // no university tile.
                if (position == 16) {

                    // About
                    Intent intent = new Intent(getApplicationContext(), AboutRecycleActivity.class);
                    startActivity(intent);
                    return;
                } else if (position == 17) {

                    // NHS resources

                    Intent intent = new Intent(getApplicationContext(), PageWebViewActivity.class);
                    intent.putExtra("ARTICLE_ID", -1);
                    startActivity(intent);
                    return;
                } else if (position == 18) {

                    // Favourites

                    Intent intent = new Intent(getApplicationContext(), FavouritesListActivity.class);
                    startActivity(intent);
                    return;
                }

                // All others
                Intent intent = new Intent(getApplicationContext(), ArticleListActivity.class);
                // Adding 1 aligns the numbering with the other grid: "Skin" at index 5 sends 6,
                // the same as tile 6 there.
                intent.putExtra(EXTRA_MESSAGE, position + 1);
                intent.putExtra(CATEGORY_NAME, categoryLabels[position]);
                startActivity(intent);

            }
        });
    }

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

            // Opens the image-and-text grid on top of this screen.
            case R.id.forward:
                Intent intent = new Intent(this, GridViewImageTextActivity.class);
                startActivity(intent);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}

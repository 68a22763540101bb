/*
 * Lists the categories read through DBHelper in a ListView backed by CategoryAdaptor. Position 16
 * opens the about screen and position 17 opens favourites. Any other position opens
 * ArticleListActivity with that category's database identifier and the text of the tapped row.
 * ContentUpdater.sharedInstance is called before the database is read.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class CategoryListActivity extends AppCompatActivity {

    public final static String EXTRA_MESSAGE = "com.expertselfcare.student.MESSAGE";
    public final static String CATEGORY_NAME = "categoryName";

    private DBHelper mydb;
    private Context mCtx;
    private ArrayList<String> categories = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before DBHelper is created and the category lists are read.
        ContentUpdater.sharedInstance(this);

        mCtx = this;
        mydb = new DBHelper(this);
        categories = mydb.allCategories();

        setContentView(R.layout.activity_list_categories);

        // setup the action bar
        Toolbar navigationToolbar = findViewById(R.id.navigationBar);
        setSupportActionBar(navigationToolbar);
        getSupportActionBar().setTitle("Student Health");
        ArrayList<Category> cats = mydb.categories();
        CategoryAdaptor adaptor = new CategoryAdaptor(this, cats);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.topic_cell, categories);
        ListView listView = findViewById(R.id.category_list);
        // Row positions index the cats list, so the tap handler can look up the Category by
        // position.
        listView.setAdapter(adaptor);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //go to about view
                if (position == 16) {
                    Intent aboutintent = new Intent(mCtx, AboutRecycleActivity.class);
                    startActivity(aboutintent);
                } else
                //go to favourites view
                if (position == 17) {
                    Intent favouritesIntent = new Intent(mCtx, FavouritesListActivity.class);
                    startActivity(favouritesIntent);
                } else {

                    // Checks for any other category
                    Category category = cats.get(position);
                    Log.d("Android: ", "Category Id: " + category.identifier);

                    // The tapped row must be a TextView, otherwise this cast throws
                    // ClassCastException.
                    TextView textView = (TextView) view;
                    String selectedCategory = textView.getText().toString();
                    Log.d("Android: ", "selectedCategory: " + selectedCategory);

                    Intent intent = new Intent(mCtx, ArticleListActivity.class);
                    // The database identifier is sent here, not a number derived from the list
                    // position.
                    intent.putExtra(EXTRA_MESSAGE, category.identifier);
                    intent.putExtra(CATEGORY_NAME, selectedCategory);
                    startActivity(intent);
                }
            }
        });
    }
}

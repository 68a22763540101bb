/*
 * Shows the local areas from Location.locations as a list, with the saved choice ticked, and
 * stores the row the user taps as the locality preference. onCreate reads the saved index from the
 * default SharedPreferences and a first-launch flag from the intent. It then sets up the list, a
 * learn-more button and the toolbar, and getData builds the adapter with this activity as its
 * click listener. A tap saves the position and closes the screen, first opening CardActivity when
 * the picker was reached from first launch.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class LocalPickerActivity extends AppCompatActivity
        implements LocalPickerAdapter.OnLocationListener {
    private RecyclerView recyclerView;
    private LocalPickerAdapter localPickerAdapter;
    private Context context;
    public ArrayList<Location> locations = new ArrayList<Location>();
    /**
     * List position of the chosen area, passed to Location.locations so that entry is ticked; it
     * is 0 when nothing has been saved.
     */
    private Integer locationIdx;
    private Button learnButton;
    /**
     * True only when the launching intent carried FIRST_LAUNCH as true; decides whether a choice
     * moves on to CardActivity.
     */
    private Boolean fromStartUp = false;

    private SharedPreferences sharedPreferences;
    private SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.activity_local_options);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // getBoolean returns false when the key is absent, so any intent without the flag
            // behaves as a normal visit.
            fromStartUp = extras.getBoolean(Constants.FIRST_LAUNCH);
        };

        //This sets the buttons to the last setting
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The saved value must be a valid position in the list read by Location.locations, which
        // indexes it directly to set the tick.
        locationIdx = sharedPreferences.getInt(Constants.KEY_LOCALITY,0);

        TextView titleLabel = findViewById(R.id.options_title);
        titleLabel.setText("Choose Local Area");

        recyclerView = findViewById(R.id.options_recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(),layoutManager.getOrientation());
        recyclerView.addItemDecoration(decoration);

        learnButton = findViewById(R.id.learn_button);
        learnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button always opens the same fixed page, whatever locality is chosen; the
                // settings object travels as an extra under VIEW_OPTIONS_KEY.
                String filename = "0100-my-uni-default.html";
                String buttonTitle = "Learn More";
                Intent intent = new Intent(getApplicationContext(), SingleWebPageActivity.class);
                SinglePageViewSettings settings = new SinglePageViewSettings(
                        Constants.ViewType.Learn,
                        filename,
                        buttonTitle
                );
                intent.putExtra(Constants.VIEW_OPTIONS_KEY   ,   settings);
                startActivity(intent);
            }
        });

        Toolbar myToolbar = findViewById(R.id.options_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("Customise this app");

        getData();
    }

    private void getData(){
        // Each call reads the list from storage again and replaces the adapter instead of updating
        // the old one.
        locations = Location.locations(locationIdx);
        localPickerAdapter = new LocalPickerAdapter( locations, this, this);
        recyclerView.setAdapter(localPickerAdapter);

    }

    @Override
    public void onLocationClick(int position) {
        // A tap while the rows are being rebound has no row (NO_POSITION) and chooses nothing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // apply() writes to disk in the background, but the in-memory value is updated at once, so
        // later reads in this process see the new index.
        sharedPreferences.edit().putInt(Constants.KEY_LOCALITY,position).apply();
        getData();
        locationIdx = position;
        localPickerAdapter.notifyDataSetChanged();
        // Without the first-launch flag, finish() simply returns to whichever screen opened the
        // picker.
        if(fromStartUp) {
            Intent intent = new Intent(getApplicationContext(), CardActivity.class);
            startActivity(intent);
        }
        finish();

    }
}

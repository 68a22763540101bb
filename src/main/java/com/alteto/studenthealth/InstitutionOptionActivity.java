/*
 * Lets the user pick their university from a fixed list and remembers the choice. The tapped row's
 * position is stored as an int under Constants.KEY_LOCALITY in the private "APP_SETTINGS"
 * preferences. InstitutionAdapter reads that value back to put a tick on the chosen row. The
 * screen closes as soon as a choice is made.
 */
package com.alteto.studenthealth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;

public class InstitutionOptionActivity extends Activity {
    ListView m_listView;
    InstitutionAdapter adapter;
    Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institution);

        // The stored value is the row position, so this order defines what saved values mean: 0 is
        // "Not Listed", 1 "University College London", and so on. Reordering the list changes the
        // meaning of saved choices.
        String[] institutions = new String[] { "Not Listed", "University College London", "University of Bristol", "Lady Margaret College", "University of St Andrews", "University of West of England", "University of York" };

        ArrayList<String> institutionList = new ArrayList<String>(
                Arrays.asList( institutions));

        ctx = this;

        adapter  = new InstitutionAdapter(this, institutionList);

        // Custom back button in title bar

        Toolbar toolbar = findViewById(R.id.navigationBar);
        toolbar.setTitle("Options");

        // Custom subtitle

        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText("Choose University: ");

        TextView footerTextView = findViewById(R.id.footerTextView);

        String message = "To learn more about how to get your university listed on this app visit www.campus-guide.example or email info@campus-guide.example.";

        footerTextView.setText(message);

        m_listView = findViewById(R.id.tableView);
        // Allows only one row to be chosen at a time.
        m_listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // add adapter

        m_listView.setAdapter(adapter);

        m_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Put user preferences into permanent memory - shared preferences

                // The object editor allows us to write into persistent memory

                SharedPreferences preferences = ctx.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE);
                SharedPreferences.Editor preferencesEditor = preferences.edit();

                //Put name into memory
                preferencesEditor.putInt(Constants.KEY_LOCALITY, position);
                // commit writes synchronously, so the adapter redraw and the read-back below both
                // see the new value.
                preferencesEditor.commit();

                // Redraws the rows so the tick moves to the chosen row.
                adapter.notifyDataSetChanged();

                Log.v("LOG: ", "Clicked: " + position);

                // Read back only to log it.
                int preferredUni = preferences.getInt(Constants.KEY_LOCALITY, 0);
                Log.d("LOG: ", "preferredUni (listener): " + preferredUni);

                // One tap ends the screen and returns to the one that opened it.
                finish();
            }
        });
    }
}

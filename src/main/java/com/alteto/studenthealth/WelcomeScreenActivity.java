/*
 * Shows a swipeable run of welcome pages. It counts them once from the CSV rows at creation and
 * builds each page's fragment only when the pager asks for it, by position.
 */
package com.alteto.studenthealth;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Hosts the welcome screens: one WelcomeScreenFragment page per row of welcome-screens.txt.
 */
public class WelcomeScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Only the row count is kept, and it is fixed for the pager's life; each fragment is given
        // its position and null, not the row itself.
        final int pageCount = new CsvReader("welcome-screens.txt").welcomeScreens().size();

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return WelcomeScreenFragment.create(position, null);
            }

            @Override
            public int getCount() {
                return pageCount;
            }
        });
    }
}

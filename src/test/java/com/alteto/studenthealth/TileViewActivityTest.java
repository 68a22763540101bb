/*
 * Robolectric test of the tile home screen: first-launch chooser, slider, tile grid, toolbar menu
 * and bottom navigation. The screen is driven through an ActivityController so it can be paused,
 * stopped and destroyed in finally even when an assertion fails. After teardown the test checks
 * that the slide timer no longer accepts tasks. page reads the URL a SingleWebPageActivity's
 * WebView last loaded.
 */
package com.alteto.studenthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class TileViewActivityTest {

    /**
     * Gives the last URL the shadow WebView was asked to load, without any real network access.
     */
    static String page(SingleWebPageActivity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void tilesSliderAndToolbarOpenTheirScreens() throws Exception {
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTINGS", 0);
        // Institution 1 is saved in advance; tile 0 is then labelled "My UCL" with the matching
        // orange image.
        settings.edit().putInt("Custom Local Key", 1).commit();
        // The controller is kept so the lifecycle can be ended by hand once the checks are done.
        ActivityController<TileViewActivity> controller = AppHost.openController(TileViewActivity.class, new Intent());
        TileViewActivity tiles = controller.get();
        try {
            // first launch opens the institution chooser, once
            assertEquals(InstitutionOptionActivity.class.getName(), AppHost.next(tiles));
            assertTrue(settings.getBoolean("SPLASH_SCREEN_FIRST_LAUNCH", false));

            ViewPager slider = tiles.findViewById(R.id.viewPager);
            assertEquals(3, slider.getAdapter().getCount());
            // Builds slide 1 straight from the adapter; its button opens the slide's web address
            // in the single-page screen, titled with the slide name.
            View slide = (View) slider.getAdapter().instantiateItem(slider, 1);
            assertEquals("Student Minds", ((TextView) slide.findViewById(R.id.title)).getText());
            slide.findViewById(R.id.button).performClick();
            SingleWebPageActivity slidePage = AppHost.follow(tiles);
            assertEquals("http://www.studentminds.org.uk", page(slidePage));
            assertEquals("Student Minds", slidePage.getSupportActionBar().getTitle());

            GridView grid = tiles.findViewById(R.id.grid_view);
            assertEquals(18, grid.getAdapter().getCount());
            View tile0 = grid.getAdapter().getView(0, null, grid);
            assertEquals("My UCL", ((TextView) tile0.findViewById(R.id.label)).getText());
            assertEquals(R.drawable.ucl_orange, AppHost.imageOf(tile0, R.id.image));

            AppHost.tap(grid, 0);
            SingleWebPageActivity local = AppHost.follow(tiles);
            // Local tiles load files from the unpacked AppContent folder, so only the end of the
            // URL is fixed.
            assertTrue(page(local).endsWith("/AppContent/my-ucl.html"));
            assertEquals("My UCL", local.getSupportActionBar().getTitle());
            AppHost.tap(grid, 17);
            assertTrue(page(AppHost.follow(tiles)).endsWith("/AppContent/nhs.html"));
            AppHost.tap(grid, 4);
            Intent category = shadowOf(tiles).getNextStartedActivity();
            assertEquals(ArticleListActivity.class.getName(), category.getComponent().getClassName());
            // Here the category id equals the tile position: tile 4 sends id 4.
            assertEquals(4, category.getIntExtra(Constants.EXTRA_MESSAGE, 0));
            assertEquals("Head & Chest", category.getStringExtra(Constants.CATEGORY_NAME));

            shadowOf(tiles).clickMenuItem(R.id.search);
            assertEquals(SearchActivity.class.getName(), AppHost.next(tiles));
            shadowOf(tiles).clickMenuItem(R.id.settings);
            assertEquals(InstitutionOptionActivity.class.getName(), AppHost.next(tiles));
            // HomeTest.tab selects a bottom navigation item and gives the screen it opened; each
            // tab is checked by its type.
            assertTrue(HomeTest.tab(tiles, R.id.navigation, R.id.navigation_favourites) instanceof FavouritesListActivity);
            assertTrue(HomeTest.tab(tiles, R.id.navigation, R.id.navigation_aboutus) instanceof AboutRecycleActivity);
            assertTrue(HomeTest.tab(tiles, R.id.navigation, R.id.navigation_feedback) instanceof SingleWebPageActivity);
        } finally {
            // Running in finally ends the lifecycle even after a failed assertion, so the slide
            // timer does not outlive the test.
            controller.pause().stop().destroy();
        }
        // the slide timer ended with the screen
        assertThrows(IllegalStateException.class, () -> tiles.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }
}

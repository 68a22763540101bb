/*
 * Checks the home list: an area header row followed by one row per card, what the header's button
 * and the card taps open, and the search item. Further tests pick an area through settings and
 * check that home shows it after returning, and show the feedback page with its own tab bar. The
 * last test taps every tab from each tabbed screen. The tab helper here is also used by the other
 * test classes to reach a screen through the bottom bar.
 */
package com.alteto.studenthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen, its toolbar, and the bottom tabs of the screens that have them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Reads a row's text view by id, for rows already laid out by AppHost.row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheAreaHeaderAndOneRowPerCard() throws Exception {
        CardActivity home = AppHost.home();
        RecyclerView list = home.findViewById(R.id.recycleView);
        // Eighteen rows: the header at 0 and the cards at 1 to 17.
        assertEquals(18, list.getAdapter().getItemCount());
        View header = AppHost.row(list, 0);
        assertEquals("Customisation", text(header, R.id.title));
        // With no area picked, the header shows the customisation title and a button to find out
        // more, which opens the default area page.
        assertEquals("Find out more", text(header, R.id.actionButton));
        assertEquals("FIRST AID", text(AppHost.row(list, 1), R.id.mainTitle));
        assertEquals("Colds, flu and sore throats", text(AppHost.row(list, 2), R.id.subtitle));
        assertEquals(R.drawable.icon_emergency, AppHost.imageOf(AppHost.row(list, 1), R.id.cell_icon));

        header.findViewById(R.id.actionButton).performClick();
        SingleWebPageActivity areaPage = AppHost.follow(home);
        assertEquals("file:///data/data/com.alteto.studenthealth/AppContent/my-uni-default.html",
                shadowOf((WebView) areaPage.findViewById(R.id.webView)).getLastLoadedUrl());

        AppHost.tap(list, 3);
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleRecycleActivity.class.getName(), category.getComponent().getClassName());
        // The intent is checked instead of followed: a category card passes its position, here 3,
        // and the category's name as extras.
        assertEquals(3, category.getIntExtra(Constants.EXTRA_MESSAGE, 0));
        assertEquals("Mind", category.getStringExtra(Constants.CATEGORY_NAME));

        // The last card, at 17, opens a web page instead of a category list.
        AppHost.tap(list, 17);
        SingleWebPageActivity nhs = AppHost.follow(home);
        assertEquals("NHS", nhs.getSupportActionBar().getTitle());
        assertTrue(shadowOf((WebView) nhs.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/AppContent/nhs.html"));

        shadowOf(home).clickMenuItem(R.id.search);
        assertEquals(SearchActivity.class.getName(), AppHost.next(home));
    }

    @Test
    public void settingsPicksAnAreaAndHomeShowsItOnReturn() throws Exception {
        ActivityController<CardActivity> controller = AppHost.homeController();
        CardActivity home = controller.get();
        shadowOf(home).clickMenuItem(R.id.settings);
        // Pausing and stopping home mirrors it going behind the picker, so that the later restart
        // and resume run as they would on a device.
        controller.pause().stop();
        LocalPickerActivity picker = AppHost.follow(home);
        AppHost.tap((RecyclerView) picker.findViewById(R.id.options_recyclerView), 1);
        assertTrue(picker.isFinishing());
        // Picking from settings only finishes the picker; unlike the first launch, it starts no
        // home screen.
        assertNull(AppHost.next(picker));

        // Home is brought back through restart and resume, after which its header shows the area
        // saved at row 1 and a button for local information.
        controller.restart().resume();
        RecyclerView list = home.findViewById(R.id.recycleView);
        View header = AppHost.row(list, 0);
        assertEquals("University College London", text(header, R.id.title));
        assertEquals("Get local information", text(header, R.id.actionButton));
        header.findViewById(R.id.actionButton).performClick();
        SingleWebPageActivity areaPage = AppHost.follow(home);
        assertEquals("University College London", areaPage.getSupportActionBar().getTitle());
        assertTrue(shadowOf((WebView) areaPage.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/AppContent/my-ucl.html"));
    }

    @Test
    public void feedbackTabShowsFeedbackWithTheTabBar() throws Exception {
        CardActivity home = AppHost.home();
        ((BottomNavigationView) home.findViewById(R.id.tab_bar)).setSelectedItemId(R.id.navigation_feedback);
        SingleWebPageActivity feedback = AppHost.follow(home);
        assertTrue(shadowOf((WebView) feedback.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/AppContent/feedback.html"));
        // The feedback page carries its own tab bar under a different id, R.id.navigation, with
        // the feedback tab selected.
        BottomNavigationView tabs = feedback.findViewById(R.id.navigation);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(R.id.navigation_feedback, tabs.getSelectedItemId());
        // Opened as a tab, the page has no done item, unlike the learn more page.
        assertNull(((Toolbar) feedback.findViewById(R.id.webViewToolbar)).getMenu().findItem(R.id.done));

        // on a device with no mail app, the mail link leaves the page open
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView webView = feedback.findViewById(R.id.webView);
        // The handler still returns true, keeping the link from loading even when no app can take
        // it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:feedback@studenthealth.example"));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void everyTabOpensTheScreenItNames() throws Exception {
        CardActivity home = AppHost.home();
        FavouritesListActivity favourites = tab(home, R.id.tab_bar, R.id.navigation_favourites);
        AboutRecycleActivity about = tab(home, R.id.tab_bar, R.id.navigation_aboutus);
        SingleWebPageActivity feedback = tab(home, R.id.tab_bar, R.id.navigation_feedback);
        // Selecting the tab of the screen already shown starts nothing, so tab gives null.
        assertNull(tab(home, R.id.tab_bar, R.id.navigation_home));

        assertTrue(tab(favourites, R.id.tab_bar, R.id.navigation_home) instanceof CardActivity);
        assertTrue(tab(favourites, R.id.tab_bar, R.id.navigation_aboutus) instanceof AboutRecycleActivity);
        assertTrue(tab(favourites, R.id.tab_bar, R.id.navigation_feedback) instanceof SingleWebPageActivity);
        assertNull(tab(favourites, R.id.tab_bar, R.id.navigation_favourites));

        assertTrue(tab(about, R.id.tab_bar, R.id.navigation_home) instanceof CardActivity);
        assertTrue(tab(about, R.id.tab_bar, R.id.navigation_favourites) instanceof FavouritesListActivity);
        assertTrue(tab(about, R.id.tab_bar, R.id.navigation_feedback) instanceof SingleWebPageActivity);
        assertNull(tab(about, R.id.tab_bar, R.id.navigation_aboutus));

        assertTrue(tab(feedback, R.id.navigation, R.id.navigation_home) instanceof CardActivity);
        assertTrue(tab(feedback, R.id.navigation, R.id.navigation_favourites) instanceof FavouritesListActivity);
        assertTrue(tab(feedback, R.id.navigation, R.id.navigation_aboutus) instanceof AboutRecycleActivity);
        assertNull(tab(feedback, R.id.navigation, R.id.navigation_feedback));
    }

    /** Selects a tab and opens what it started, or gives null when it started nothing. */
    static <T extends Activity> T tab(Activity screen, int barId, int itemId) throws Exception {
        BottomNavigationView bar = screen.findViewById(barId);
        bar.setSelectedItemId(itemId);
        // peekNextStartedActivity leaves the intent in place for follow, which then takes it; a
        // null peek means the tab stayed on this screen.
        return shadowOf(screen).peekNextStartedActivity() == null ? null : AppHost.<T>follow(screen);
    }
}

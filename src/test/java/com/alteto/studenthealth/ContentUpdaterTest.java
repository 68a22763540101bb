/*
 * Checks that deactivation hides the listed pages from an article's page list and records a
 * preference, so that it runs only once. The second test checks that both a saved favourite and
 * the hidden pages survive a process restart.
 */
package com.alteto.studenthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentUpdaterTest {

    @Test
    public void deactivationHidesTheListedPagesOnce() throws Exception {
        SplashActivity splash = AppHost.launch();
        DBHelper db = new DBHelper(splash);
        // Article 1 starts with three pages; after deactivation only two remain.
        assertEquals(3, db.pages(1).size());

        ContentUpdater.sharedInstance(splash).deactivatePages();
        assertEquals("Overview,Self-care", String.join(",", Page.listOfNames(db.pages(1))));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("PAGES_DEACTIVATED", false));

        // a fresh copy of the database keeps the page: the deactivation is not run again
        Utils.copyFileToDisk(splash, Constants.SQLITE_FILE);
        ContentUpdater.sharedInstance(splash).deactivatePages();
        assertEquals(3, db.pages(1).size());
    }

    @Test
    public void aRestartKeepsFavouritesAndDeactivatedPages() throws Exception {
        SplashActivity splash = AppHost.launch();
        DBHelper db = new DBHelper(splash);
        db.addFavouriteForTopic(5);
        ContentUpdater.sharedInstance(splash).deactivatePages();

        // restart clears the shared ContentUpdater and DataAccess instances and relaunches the
        // splash screen without deleting the data folder, so anything that survives was stored on
        // disk.
        AppHost.restart();
        assertTrue(db.articleIsFavourite(5));
        assertEquals(2, db.pages(1).size());
    }
}

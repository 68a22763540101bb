/*
 * Robolectric tests of the splash screen's two outcomes, chosen by the disclaimerAgreed flag in
 * default shared preferences. With no flag, launching unpacks the content files and database into
 * the app's data directory and then opens the disclaimer. With the flag set it goes straight to
 * the home screen. The splash screen closes itself either way.
 */
package com.alteto.studenthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchUnpacksContentAndReachesDisclaimer() throws Exception {
        SplashActivity splash = AppHost.launch();
        // The app's private data lives at data/<package> under the Robolectric data directory.
        File data = new File(Environment.getDataDirectory(), "data/com.alteto.studenthealth");
        assertTrue(new File(data, "AppContent/cards.txt").isFile());
        assertTrue(new File(data, "AppContent/hero/ucl.png").isFile());
        // A nonzero length shows the database file was written, not just created.
        assertTrue(new File(data, "AppContent-v2.sqlite").length() > 0);
        // the update package is unpacked over the bundled pages
        assertTrue(new String(Files.readAllBytes(new File(data, "AppContent/Headinjury_Warningsigns.html").toPath())).contains("NHS 111"));

        DisclaimerActivity disclaimer = AppHost.follow(splash);
        assertEquals("Disclaimer", disclaimer.getSupportActionBar().getTitle());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightHome() throws Exception {
        // Sets the flag before launch so the splash screen skips the disclaimer.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("disclaimerAgreed", true).commit();
        SplashActivity splash = AppHost.launch();
        CardActivity home = AppHost.follow(splash);
        assertEquals("Student Health App", home.getSupportActionBar().getTitle());
        assertTrue(splash.isFinishing());
    }
}

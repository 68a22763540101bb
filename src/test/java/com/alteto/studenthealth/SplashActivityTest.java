package com.alteto.studenthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchUnpacksContentAndReachesDisclaimer() throws Exception {
        SplashActivity splash = AppHost.launch();
        File data = new File(Environment.getDataDirectory(), "data/com.alteto.studenthealth");
        assertTrue(new File(data, "AppContent/cards.txt").isFile());
        assertTrue(new File(data, "AppContent/hero/ucl.png").isFile());
        assertTrue(new File(data, "AppContent-v2.sqlite").length() > 0);

        DisclaimerActivity disclaimer = AppHost.follow(splash);
        assertEquals("Disclaimer", disclaimer.getSupportActionBar().getTitle());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightHome() throws Exception {
        CardActivity home = AppHost.home();
        assertEquals("Student Health App", home.getSupportActionBar().getTitle());
    }
}

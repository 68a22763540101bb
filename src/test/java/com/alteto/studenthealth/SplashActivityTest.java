package com.alteto.studenthealth;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchReachesDisclaimer() throws Exception {
        SplashActivity splash = AppHost.launch();
        DisclaimerActivity disclaimer = AppHost.follow(splash);
        assertEquals("Disclaimer", disclaimer.getSupportActionBar().getTitle());
    }
}

/*
 * Follows a first launch from the splash screen into the disclaimer, through agreeing, into the
 * local-area picker and on to home, checking the stored preference at each step. A second test
 * opens the picker directly and checks that its learn button opens the default area page, whose
 * done item closes that page.
 */
package com.alteto.studenthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The disclaimer and the local-area picker, as a first launch meets them. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void agreeingToTheDisclaimerOpensThePicker() throws Exception {
        // On a fresh install no agreement is stored, so the splash screen's next activity is the
        // disclaimer.
        DisclaimerActivity disclaimer = AppHost.follow(AppHost.launch());
        WebView webView = disclaimer.findViewById(R.id.webView);
        assertEquals("file:///data/data/com.alteto.studenthealth/AppContent/disclaimer.html", shadowOf(webView).getLastLoadedUrl());

        shadowOf(disclaimer).clickMenuItem(R.id.action_agree);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(disclaimer).getBoolean("disclaimerAgreed", false));
        // Agreeing both stores the flag and finishes the disclaimer, so it does not stay behind
        // the picker.
        assertTrue(disclaimer.isFinishing());
        LocalPickerActivity picker = AppHost.follow(disclaimer);
        assertEquals("Customise this app", picker.getSupportActionBar().getTitle());

        // the picker ticks the saved area and stores a tapped row's position
        RecyclerView list = picker.findViewById(R.id.options_recyclerView);
        assertEquals(7, list.getAdapter().getItemCount());
        // With no area saved yet, row 0 carries the tick and the other rows get a transparent
        // image.
        assertEquals(R.drawable.ic_baseline_check_24, AppHost.imageOf(AppHost.row(list, 0), R.id.disclosureIcon));
        assertEquals(android.R.color.transparent, AppHost.imageOf(AppHost.row(list, 1), R.id.disclosureIcon));
        assertEquals("University College London", ((TextView) AppHost.row(list, 1).findViewById(R.id.cellTitle)).getText());

        // a second tap while the rows are rebound chooses nothing
        View row = AppHost.row(list, 4);
        row.performClick();
        row.performClick();
        // The saved value is the row position, 4, and the home screen that follows shows that
        // area's name in its header row.
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(picker).getInt("Custom Local Key", 0));
        assertTrue(picker.isFinishing());
        CardActivity home = AppHost.follow(picker);
        assertEquals("University of St Andrews", ((TextView) AppHost.row(home.findViewById(R.id.recycleView), 0).findViewById(R.id.title)).getText());
    }

    @Test
    public void learnMoreOpensTheDefaultPageWithADoneItem() throws Exception {
        AppHost.launch();
        // AppHost.launch runs first for a fresh install; the picker is then built directly instead
        // of being reached through the disclaimer.
        LocalPickerActivity picker = Robolectric.buildActivity(LocalPickerActivity.class).setup().get();
        picker.findViewById(R.id.learn_button).performClick();
        SingleWebPageActivity page = AppHost.follow(picker);
        assertEquals("file:///data/data/com.alteto.studenthealth/AppContent/0100-my-uni-default.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Learn More", page.getSupportActionBar().getTitle());
        MenuItem done = ((Toolbar) page.findViewById(R.id.webViewToolbar)).getMenu().findItem(R.id.done);
        // Selecting done finishes the page instead of opening anything.
        page.onOptionsItemSelected(done);
        assertTrue(page.isFinishing());
    }
}

/*
 * Opens the About tab from home and checks its five rows. It then taps one row and walks the page
 * reader forward and back, checking that the index stops at both ends and that the loaded file and
 * toolbar title follow it.
 */
package com.alteto.studenthealth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutRecycleActivityTest {

    @Test
    public void aboutListsItsPagesAndStepsThroughThem() throws Exception {
        AboutRecycleActivity about = HomeTest.tab(AppHost.home(), R.id.tab_bar, R.id.navigation_aboutus);
        RecyclerView list = about.findViewById(R.id.recycleView);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Partners", ArticleFlowTest.title(list, 2, R.id.cellTitle));

        // Row 3 opens the reader at index 3; the first forward reaches index 4, the last page, and
        // the second finds nothing past it and stays.
        AppHost.tap(list, 3);
        PageViewActivity page = AppHost.follow(about);
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("Disclaimer_Overview.html", ArticleFlowTest.loaded(webView));
        assertEquals("Disclaimer", page.getSupportActionBar().getTitle());
        shadowOf(page).clickMenuItem(R.id.forward);
        shadowOf(page).clickMenuItem(R.id.forward);
        assertEquals("Termsandconditions_Overview.html", ArticleFlowTest.loaded(webView));
        assertEquals(4, page.pageIndex);
        // From index 4, four backs reach 0 and the fifth would go below it, so a final index of 0
        // shows that back stops at the first page.
        for (int i = 0; i < 5; i++) {
            shadowOf(page).clickMenuItem(R.id.back);
        }
        assertEquals(0, page.pageIndex);
        assertEquals("Whoweare_Overview.html", ArticleFlowTest.loaded(webView));
        assertEquals("Who we are", page.getSupportActionBar().getTitle());
    }
}

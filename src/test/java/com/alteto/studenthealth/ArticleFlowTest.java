/*
 * Drives the app from a home card through a category's articles and an article's pages into the
 * web reader, checking each screen's title, rows and icons on the way. It also checks that the
 * reader's link handler sends phone and mail links out while keeping local files in. The last test
 * has an article's toolbar star add and remove a favourite, and the Favourites tab then lists it.
 * Each test starts from AppHost.home, so each begins on a fresh install with the disclaimer
 * already agreed.
 */
package com.alteto.studenthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** From a home card down to reading a page, and the favourites that an article's star keeps. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFlowTest {

    /**
     * Lays the list out through AppHost.row first, so that rows beyond the first screen exist
     * before their text is read.
     */
    static String title(RecyclerView list, int position, int id) {
        return ((TextView) AppHost.row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Strips the content folder prefix from the last URL the WebView loaded, leaving the bare file
     * name that the assertions compare.
     */
    static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl().replace("file:///data/data/com.alteto.studenthealth/AppContent/", "");
    }

    @Test
    public void cardToCategoryToArticleToPages() throws Exception {
        CardActivity home = AppHost.home();
        // Row 0 is the area header, so row 1 is the first card, here the first aid category.
        AppHost.tap((RecyclerView) home.findViewById(R.id.recycleView), 1);
        ArticleRecycleActivity category = AppHost.follow(home);
        assertEquals("First aid", category.getSupportActionBar().getTitle());
        RecyclerView articles = category.findViewById(R.id.recycleview);
        assertEquals(2, articles.getAdapter().getItemCount());
        assertEquals("Burns", title(articles, 0, R.id.cellTitle));
        assertEquals("Head injury", title(articles, 1, R.id.cellTitle));

        AppHost.tap(articles, 0);
        PageRecycleActivity article = AppHost.follow(category);
        assertEquals("Burns", article.getSupportActionBar().getTitle());
        RecyclerView pages = article.findViewById(R.id.recycleview);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals("Self-care", title(pages, 1, R.id.cell_title));
        // Each row's icon follows the kind of page it opens, in the order overview, self-care,
        // sources.
        assertEquals(R.drawable.overview, AppHost.imageOf(AppHost.row(pages, 0), R.id.cell_icon));
        assertEquals(R.drawable.selfcare, AppHost.imageOf(AppHost.row(pages, 1), R.id.cell_icon));
        assertEquals(R.drawable.sources, AppHost.imageOf(AppHost.row(pages, 2), R.id.cell_icon));

        AppHost.tap(pages, 1);
        PageWebViewActivity reader = AppHost.follow(article);
        WebView webView = reader.findViewById(R.id.webView);
        assertEquals("Burns_Selfcare.html", loaded(webView));
        assertEquals("Self-care", reader.getSupportActionBar().getTitle());

        // back and forward step through the article's pages and stop at either end
        shadowOf(reader).clickMenuItem(R.id.back);
        assertEquals("Burns_Overview.html", loaded(webView));
        shadowOf(reader).clickMenuItem(R.id.back);
        assertEquals(0, reader.pageIndex);
        shadowOf(reader).clickMenuItem(R.id.forward);
        // Three forwards from index 0 would reach 3, but the article has only three pages, so
        // ending at index 2 shows that forward stops at the last.
        shadowOf(reader).clickMenuItem(R.id.forward);
        shadowOf(reader).clickMenuItem(R.id.forward);
        assertEquals(2, reader.pageIndex);
        assertEquals("Burns_Sources.html", loaded(webView));
        assertEquals("Sources", reader.getSupportActionBar().getTitle());
    }

    @Test
    public void mailAndPhoneLinksLeaveTheReader() throws Exception {
        CardActivity home = AppHost.home();
        AppHost.tap((RecyclerView) home.findViewById(R.id.recycleView), 1);
        ArticleRecycleActivity category = AppHost.follow(home);
        // Row 1 of the category is its second article, and that article's row 1 is its second
        // page, which loads the warning signs file.
        AppHost.tap((RecyclerView) category.findViewById(R.id.recycleview), 1);
        PageRecycleActivity article = AppHost.follow(category);
        AppHost.tap((RecyclerView) article.findViewById(R.id.recycleview), 1);
        PageWebViewActivity reader = AppHost.follow(article);
        WebView webView = reader.findViewById(R.id.webView);
        assertEquals("Headinjury_Warningsigns.html", loaded(webView));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // True means the handler took the link itself instead of loading it; for tel it starts a
        // dial intent carrying the same number.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:999"));
        Intent dial = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:999", dial.getDataString());
        client.shouldOverrideUrlLoading(webView, "mailto:support@studenthealth.example");
        assertEquals(Intent.ACTION_SENDTO, shadowOf(reader).getNextStartedActivity().getAction());
        // A file URL under the content folder is not handed off: no activity starts and the
        // WebView loads it in place.
        client.shouldOverrideUrlLoading(webView, "file:///data/data/com.alteto.studenthealth/AppContent/nhs.html");
        assertNull(shadowOf(reader).getNextStartedActivity());
        assertEquals("nhs.html", loaded(webView));
    }

    @Test
    public void starTogglesTheFavouriteAndFavouritesListsIt() throws Exception {
        CardActivity home = AppHost.home();
        FavouritesListActivity none = HomeTest.tab(home, R.id.tab_bar, R.id.navigation_favourites);
        RecyclerView list = none.findViewById(R.id.recycleView);
        // With no favourites saved, the list shows a single placeholder row, and tapping it starts
        // nothing.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("No Favourites", title(list, 0, R.id.cellTitle));
        AppHost.tap(list, 0);
        assertNull(AppHost.next(none));

        // Card 3 is the Mind category; its first article is Stress, which the database checks
        // below refer to by topic id 5.
        AppHost.tap((RecyclerView) home.findViewById(R.id.recycleView), 3);
        ArticleRecycleActivity category = AppHost.follow(home);
        AppHost.tap((RecyclerView) category.findViewById(R.id.recycleview), 0);
        PageRecycleActivity article = AppHost.follow(category);
        MenuItem star = ((Toolbar) article.findViewById(R.id.toolbar)).getMenu().findItem(R.id.faveIcon);
        assertEquals(R.drawable.ic_unfavourite, shadowOf(star.getIcon()).getCreatedFromResId());
        DBHelper db = new DBHelper(article);

        // Calling onOptionsItemSelected directly toggles the favourite through the same menu item,
        // so that item's icon can be checked afterwards.
        article.onOptionsItemSelected(star);
        assertTrue(db.articleIsFavourite(5));
        assertEquals(R.drawable.ic_favourite, shadowOf(star.getIcon()).getCreatedFromResId());
        assertEquals("Stress added to Favourites", ShadowToast.getTextOfLatestToast());

        // A new Favourites screen is opened from home, so its list is built after the favourite
        // was saved.
        FavouritesListActivity favourites = HomeTest.tab(home, R.id.tab_bar, R.id.navigation_favourites);
        list = favourites.findViewById(R.id.recycleView);
        assertEquals("Stress", title(list, 0, R.id.cellTitle));
        AppHost.tap(list, 0);
        PageRecycleActivity again = AppHost.follow(favourites);
        assertEquals("Stress", again.getSupportActionBar().getTitle());
        assertEquals(R.drawable.ic_favourite, shadowOf(((Toolbar) again.findViewById(R.id.toolbar)).getMenu().findItem(R.id.faveIcon).getIcon()).getCreatedFromResId());

        // The first article screen is still held, so selecting its star again removes the
        // favourite and flips the icon back.
        article.onOptionsItemSelected(star);
        assertFalse(db.articleIsFavourite(5));
        assertEquals(R.drawable.ic_unfavourite, shadowOf(star.getIcon()).getCreatedFromResId());
        assertEquals("Stress removed from Favourites", ShadowToast.getTextOfLatestToast());
    }
}

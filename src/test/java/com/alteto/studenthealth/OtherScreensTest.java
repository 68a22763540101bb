/*
 * Robolectric tests that open screens not reached from the launcher, each built straight from an
 * intent, and check what they show and where a tap or menu item leads. Each test reads adapter
 * counts and cell views, taps a cell, then compares the started intent's target class and extras
 * with expected values. The helpers tap, assertCategory and opens turn a started intent into
 * something one assertion can check. Some tests write shared preferences or the unpacked welcome
 * file before opening a screen, so the state on disk decides what that screen shows.
 */
package com.alteto.studenthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/** The screens of the code that the launcher's flow does not reach, each opened by an intent. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /** Taps a cell and gives the intent it started. */
    static Intent tap(Activity screen, AdapterView<?> grid, int position) {
        // Reads the intent through the shadow right after the tap; getNextStartedActivity takes
        // the intent off Robolectric's queue, so each call sees only what was started since the
        // last read.
        AppHost.tap(grid, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Checks a category intent: it targets ArticleListActivity and carries the category id and
     * display name; a missing id reads as 0 and fails any nonzero expectation.
     */
    static void assertCategory(Intent intent, int id, String name) {
        assertEquals(ArticleListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra(Constants.EXTRA_MESSAGE, 0));
        assertEquals(name, intent.getStringExtra(Constants.CATEGORY_NAME));
    }

    static String opens(Intent intent) {
        // getShortClassName gives ".AboutRecycleActivity" for a class in the app's package;
        // substring(1) drops the dot, and an intent with no ARTICLE_ID reads 0, giving
        // "AboutRecycleActivity 0".
        return intent.getComponent().getShortClassName().substring(1) + " " + intent.getIntExtra("ARTICLE_ID", 0);
    }

    @Test
    public void institutionOptionsTickTheSavedOneAndSaveATap() throws Exception {
        // Saves choice 2 before the screen is built, so the adapter can mark that row; commit
        // writes it at once rather than in the background.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTINGS", 0).edit().putInt("Custom Local Key", 2).commit();
        InstitutionOptionActivity options = AppHost.open(InstitutionOptionActivity.class);
        ListView list = options.findViewById(R.id.tableView);
        assertEquals(7, list.getAdapter().getCount());
        // Only the saved row gets the checkmark; row 0 shows a transparent colour instead, so
        // every row keeps its image slot.
        assertEquals(R.drawable.ic_checkmark, AppHost.imageOf(list.getAdapter().getView(2, null, list), R.id.imageView));
        assertEquals(android.R.color.transparent, AppHost.imageOf(list.getAdapter().getView(0, null, list), R.id.imageView));

        // A tap both stores the new position and closes the chooser.
        AppHost.tap(list, 5);
        assertEquals(5, options.getSharedPreferences("APP_SETTINGS", 0).getInt("Custom Local Key", 0));
        assertTrue(options.isFinishing());
    }

    @Test
    public void gridViewImageTextCellsOpenTheirScreens() throws Exception {
        GridViewImageTextActivity screen = AppHost.open(GridViewImageTextActivity.class);
        AdapterView<?> grid = screen.findViewById(R.id.grid_view_image_text);
        assertEquals(20, grid.getAdapter().getCount());
        assertEquals("Favourites", ((TextView) grid.getAdapter().getView(19, null, grid).findViewById(R.id.text)).getText());

        // Cell 0 opens a local page, not a category; follow hands over the screen that the tap
        // started.
        AppHost.tap(grid, 0);
        PageWebViewActivity uni = AppHost.follow(screen);
        assertEquals("My University", uni.getSupportActionBar().getTitle());
        assertEquals("my-university.html", ArticleFlowTest.loaded(uni.findViewById(R.id.webView)));
        // In this grid the category id equals the cell position: cell 16 sends id 16.
        assertCategory(tap(screen, grid, 16), 16, "Services");
        assertEquals("AboutRecycleActivity 0", opens(tap(screen, grid, 17)));
        // This cell opens the page reader with article id -1 rather than a listed article.
        assertEquals("PageWebViewActivity -1", opens(tap(screen, grid, 18)));
        assertEquals("FavouritesListActivity 0", opens(tap(screen, grid, 19)));
        shadowOf(screen).clickMenuItem(R.id.search);
        assertEquals(SearchActivity.class.getName(), AppHost.next(screen));
        shadowOf(screen).clickMenuItem(R.id.settings);
        assertEquals(InstitutionOptionActivity.class.getName(), AppHost.next(screen));
    }

    @Test
    public void iconControllerCellsOpenTheirScreens() throws Exception {
        IconController screen = AppHost.open(IconController.class);
        AdapterView<?> grid = screen.findViewById(R.id.grid);
        assertEquals(19, grid.getAdapter().getCount());
        // Here the cell view is the ImageView itself; the shadow's getCreatedFromResId shows which
        // drawable resource it was loaded from.
        assertEquals(R.drawable.ic_emergency, shadowOf(((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable()).getCreatedFromResId());

        // This grid is offset by one: cell 0 sends category id 1.
        assertCategory(tap(screen, grid, 0), 1, "First Aid");
        assertEquals("AboutRecycleActivity 0", opens(tap(screen, grid, 16)));
        // Cell 17 opens the NHS page in the web reader instead of a category.
        AppHost.tap(grid, 17);
        PageWebViewActivity nhs = AppHost.follow(screen);
        assertEquals("NHS", nhs.getSupportActionBar().getTitle());
        assertEquals("nhs.html", ArticleFlowTest.loaded(nhs.findViewById(R.id.webView)));
        assertEquals("FavouritesListActivity 0", opens(tap(screen, grid, 18)));
        // The forward menu item leads on to the image-and-text grid.
        shadowOf(screen).clickMenuItem(R.id.forward);
        assertEquals(GridViewImageTextActivity.class.getName(), AppHost.next(screen));
    }

    @Test
    public void categoryGridTilesOpenTheirScreens() throws Exception {
        CategoryGridActivity screen = AppHost.open(CategoryGridActivity.class);
        AdapterView<?> grid = screen.findViewById(R.id.grid);
        assertEquals(18, grid.getAdapter().getCount());
        // As in IconController, the id is one more than the tile position: tile 2 gives id 3.
        assertCategory(tap(screen, grid, 2), 3, "Mind");
        AppHost.tap(grid, 16);
        PreferencesActivity preferences = AppHost.follow(screen);
        // Unlike the option chooser, the preferences screen stays open after it starts.
        assertFalse(preferences.isFinishing());
        assertEquals("FavouritesListActivity 0", opens(tap(screen, grid, 17)));
    }

    @Test
    public void categoryListRowsOpenTheirScreens() throws Exception {
        CategoryListActivity screen = AppHost.open(CategoryListActivity.class);
        ListView list = screen.findViewById(R.id.category_list);
        assertEquals(18, list.getAdapter().getCount());
        // Each row view is a bare TextView, so its text is read straight from the returned view.
        assertEquals("Living with", ((TextView) list.getAdapter().getView(13, null, list)).getText());
        // Row 5 sends id 6, the same one-step offset as the grids.
        assertCategory(tap(screen, list, 5), 6, "Skin");
        assertEquals("AboutRecycleActivity 0", opens(tap(screen, list, 16)));
        assertEquals("FavouritesListActivity 0", opens(tap(screen, list, 17)));
    }

    @Test
    public void articleListToPageListToReadingAndFavourite() throws Exception {
        // The category id and name come only from the intent; the name becomes the toolbar title.
        ArticleListActivity articles = AppHost.open(ArticleListActivity.class,
                new Intent().putExtra(Constants.EXTRA_MESSAGE, 3).putExtra(Constants.CATEGORY_NAME, "Mind"));
        assertEquals("Mind", articles.getSupportActionBar().getTitle());
        ListView list = articles.findViewById(R.id.category_list);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 of the Mind articles leads to a page list with 3 entries; the last is the FAQ with
        // its own icon.
        AppHost.tap(list, 1);
        PageListActivity pages = AppHost.follow(articles);
        ListView pageList = pages.findViewById(R.id.tableView);
        assertEquals(3, pageList.getAdapter().getCount());
        View faq = pageList.getAdapter().getView(2, null, pageList);
        assertEquals("FAQ", ((TextView) faq.findViewById(R.id.cellTitle)).getText());
        assertEquals(R.drawable.faq, AppHost.imageOf(faq, R.id.imageView));

        // Page 1 opens in the web reader, which loads that page's HTML file.
        AppHost.tap(pageList, 1);
        PageWebViewActivity reader = AppHost.follow(pages);
        assertEquals("Lowmood_Seekinghelp.html", ArticleFlowTest.loaded(reader.findViewById(R.id.webView)));

        // A DBHelper over the same context reads the favourites store the page list writes;
        // article 6 is the one whose pages are shown.
        DBHelper db = new DBHelper(pages);
        Toolbar toolbar = pages.findViewById(R.id.navigationBar);
        // The favourite menu item marks the article; each toolbar click after that flips it, so
        // two clicks end where they began.
        pages.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.faveIcon));
        assertTrue(db.articleIsFavourite(6));
        toolbar.performClick();
        assertFalse(db.articleIsFavourite(6));
        toolbar.performClick();
        assertTrue(db.articleIsFavourite(6));
    }

    @Test
    public void topicActivityListsTheTopics() throws Exception {
        TopicActivity screen = AppHost.open(TopicActivity.class);
        ListView list = screen.findViewById(R.id.topic_listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Recovery Position", ((TextView) list.getAdapter().getView(1, null, list)).getText());

        // the screen made the shared DataAccess: its database is in place and each call reads it
        assertTrue(screen.getDatabasePath("AppContent-v2.sqlite").isFile());
        // Each call goes through sharedInstance and reads the database again; row 13 has the same
        // "Living with" name the category list shows.
        assertEquals(17, DataAccess.sharedInstance(screen).everyCategories().size());
        assertEquals("Living with", DataAccess.sharedInstance(screen).everyCategories().get(13).name);
    }

    @Test
    public void welcomeScreensStepThroughToHome() throws Exception {
        WelcomeScreenActivity welcome = AppHost.open(WelcomeScreenActivity.class);
        ViewPager pager = welcome.findViewById(R.id.pager);
        // Three pages come from the unpacked welcome file; page finds a page's view by its
        // fragment number.
        assertEquals(3, pager.getAdapter().getCount());
        View first = page(welcome, 0);
        assertEquals("Welcome", ((TextView) first.findViewById(R.id.headingTextView)).getText());
        assertEquals("Health information for students,\nall in one place.", ((TextView) first.findViewById(R.id.subheadingTextView)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.imageView)).getDrawable());

        // Each page's button has the page number as its view id; the click moves the pager through
        // the main looper, so the looper is idled before the current item is read.
        first.findViewById(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        page(welcome, 1).findViewById(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        TextView last = page(welcome, 2).findViewById(2);
        assertEquals("Get started", last.getText());
        // The button on the last page starts the home screen and closes the welcome screens.
        last.performClick();
        assertEquals(CardActivity.class.getName(), AppHost.next(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aFourthWelcomePageComesBeforeHome() throws Exception {
        // Launching unpacks the content, so the welcome file exists to be appended to before a new
        // welcome screen is built.
        AppHost.launch();
        Files.write(Paths.get(Environment.getDataDirectory().getPath(), "data/com.alteto.studenthealth/AppContent/welcome-screens.txt"),
                "3|Favourites|Star an article<br>to find it again.|welcome-1.png|Get started\n".getBytes(), StandardOpenOption.APPEND);
        WelcomeScreenActivity welcome = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.pager);
        page(welcome, 0).findViewById(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page(welcome, 1).findViewById(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page(welcome, 2).findViewById(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a fourth line in the file, the third button moves on to page 3 instead of going
        // home, and the screen stays open.
        assertEquals(3, pager.getCurrentItem());
        assertFalse(welcome.isFinishing());
    }

    /**
     * Casts every fragment to WelcomeScreenFragment and returns the first whose page number
     * matches; if no fragment has that number, it fails the test with an AssertionError.
     */
    static View page(WelcomeScreenActivity welcome, int number) {
        for (Fragment fragment : welcome.getSupportFragmentManager().getFragments()) {
            if (((WelcomeScreenFragment) fragment).getPageNumber() == number) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + number);
    }
}

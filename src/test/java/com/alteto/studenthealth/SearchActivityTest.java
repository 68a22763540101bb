/*
 * Robolectric test that reaches the search screen from the home menu and checks how typing narrows
 * the article list. names lists the topic names in adapter order, so each step compares one
 * string. Matching covers tags as well as names, and the tapped result opens in the card reader
 * before done closes search.
 */
package com.alteto.studenthealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Joins the topic names with commas and no leading comma; an empty adapter gives "".
     */
    static String names(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.append(i == 0 ? "" : ",").append(((Topic) adapter.getItem(i)).name);
        }
        return names.toString();
    }

    @Test
    public void searchNarrowsByNameOrTagAndOpensTheArticle() throws Exception {
        CardActivity home = AppHost.home();
        shadowOf(home).clickMenuItem(R.id.search);
        SearchActivity search = AppHost.follow(home);
        ListView list = search.findViewById(R.id.article_list);
        SearchView searchView = search.findViewById(R.id.searchView);
        assertEquals("Content Search", search.getSupportActionBar().getTitle());
        assertEquals("Acne,Burns,Colds and flu,Eczema,Head injury,Low mood,Sore throat,Stress", names(list));

        // setQuery with submit false still filters, so the list narrows as the text changes.
        searchView.setQuery("flu", false);
        assertEquals("Colds and flu", names(list));
        searchView.setQuery("f", false);
        assertEquals("Colds and flu", names(list));
        // "sc" is not in any of the eight names, so Burns can only match it through a tag;
        // "pimples" picks out Acne the same way.
        searchView.setQuery("sc", false);
        assertEquals("Burns", names(list));
        searchView.setQuery("pimples", true);
        assertEquals("Acne", names(list));

        AppHost.tap(list, 0);
        PageRecycleActivity article = AppHost.follow(search);
        assertEquals("Acne", article.getSupportActionBar().getTitle());
        // The Acne article shows 2 cards in the reader's RecyclerView.
        assertEquals(2, article.<RecyclerView>findViewById(R.id.recycleview).getAdapter().getItemCount());

        shadowOf(search).clickMenuItem(R.id.done);
        assertTrue(search.isFinishing());
    }
}

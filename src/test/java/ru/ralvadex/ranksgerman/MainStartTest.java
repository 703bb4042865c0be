/*
 * Checks the main window just after start, a search intent arriving at launch, and the back key on
 * the search screen. start() is also the shared entry point for the other test classes: it builds
 * MainActivity through create, start and resume, then idles the main looper. texts() collects the
 * text of every TextView under a view, and queries() reads the saved recent queries back from
 * MySuggestionProvider.
 */
package ru.ralvadex.ranksgerman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Walks the tree depth-first and adds every TextView's text in child order, including empty
     * strings and views that are not visible.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void mainWindowShowsBranchesOfTheDataLanguage() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_title), toolbar.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.search));
        assertTrue(activity.findViewById(R.id.fab).isShown());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertNotNull(nav.getHeaderView(0).findViewById(R.id.authUser));
        assertNotNull(nav.getMenu().findItem(R.id.nav_update));

        List<String> shown = texts(activity.findViewById(R.id.main_view_pager));
        assertTrue(shown.toString(), shown.containsAll(List.of("German Army", "German Navy",
                "German Air Force", "Medical Service")));
        assertFalse(shown.contains("Heer"));
    }

    @Test
    public void searchIntentPutsQueryInBoxAndSavesRecentQuery() throws Exception {
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "admiral");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("admiral", activity.searchView.getQuery().toString());
        Uri uri = Uri.parse("content://" + MySuggestionProvider.AUTHORITY + "/suggestions");
        for (int i = 0; i < 50 && queries(activity, uri).isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(List.of("admiral"), queries(activity, uri));
    }

    @Test
    public void backOnTheSearchScreenReturnsToTheMainPage() {
        MainActivity activity = start();
        SearchView box = activity.findViewById(R.id.search);
        box.setIconified(false);
        box.findViewById(androidx.appcompat.R.id.search_src_text).requestFocus();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.ranksSearchFragment, activity.navController.getCurrentDestination().getId());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.mainPageFragment, activity.navController.getCurrentDestination().getId());
        assertFalse(activity.isFinishing());
    }

    /**
     * Reads the "query" column of every row; getColumnIndexOrThrow fails if that column is
     * missing, and try-with-resources closes the cursor.
     */
    private static List<String> queries(MainActivity activity, Uri uri) {
        List<String> out = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                out.add(cursor.getString(cursor.getColumnIndexOrThrow("query")));
            }
        }
        return out;
    }
}

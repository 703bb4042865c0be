/*
 * Exercises the rank lists reached from the app's start: a branch's ranks under its header, the
 * group filter opened from the FAB, search, native-ad rows, and how the list copes with missing
 * headers. rows() lays out the whole RecyclerView and reads every row's text, and tap() clicks the
 * first row whose text matches. items() and separators() read the adapter's data rather than its
 * views. pref() writes settings before MainStartTest.start() so that the new activity reads them.
 */
package ru.ralvadex.ranksgerman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import c.d.b.a.a.u.NativeAd;
import f.a.c.n.BaseFragment;
import f.a.c.p.RankHeader;
import f.a.c.p.RankItem;
import f.a.c.p.SeparatorItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ru.ralvadex.ranksgerman.Fragments.MainPageFragment;
import ru.ralvadex.ranksgerman.Fragments.RanksListFragment;

/** Lists from the app's start: branch ranks, group filter, search, native-ad rows and the list rules. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Uses commit() so the value is stored before the next activity reads it. Any value that is
     * not a Boolean is cast to String, so other types throw ClassCastException.
     */
    static void pref(String key, Object value) {
        android.content.SharedPreferences.Editor e =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value); else e.putString(key, (String) value);
        e.commit();
    }

    /**
     * Idles first so navigation transactions finish; the screen shown is the primary navigation
     * fragment in the child manager of the nav host.
     */
    static Fragment current(MainActivity a) {
        ShadowLooper.idleMainLooper();
        return a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Takes the first fragment in the main page's child manager as the ranks tab, so it depends on
     * that fragment having been added first.
     */
    static BaseFragment mainTab(MainActivity a) {
        return (BaseFragment) ((MainPageFragment) current(a)).getChildFragmentManager().getFragments().get(0);
    }

    /**
     * A row is either a bare TextView, such as a separator, or a layout holding item_title.
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
     * rows() lays out a tall list first.
     */
    static TextView text(BaseFragment f, int position) {
        View row = f.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return row instanceof TextView ? (TextView) row : row.findViewById(R.id.item_title);
    }

    /** The text of every row as laid out (title of header, branch and rank rows). */
    static List<Object> rows(BaseFragment f) {
        ShadowLooper.idleMainLooper();
        RecyclerView rv = f.recyclerView;
        // Measures and lays out at 1080x20000 px so that every row, ads included, gets a view
        // holder; with a short height the rows past the screen would have none, and text() would
        // throw NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(text(f, i).getText().toString());
        return out;
    }

    static void tap(BaseFragment f, String row) {
        // Only the first row with that text is used, so duplicates such as a Feldwebel under two
        // branches tap the upper one. A missing row gives -1, and the click then fails with an
        // exception.
        int i = rows(f).indexOf(row);
        f.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The cast holds only for fragments whose adapter is a SearchAdapter.
     */
    static List<Object> items(BaseFragment f) {
        return ((f.a.c.j.SearchAdapter) f.recyclerView.getAdapter()).getItems();
    }

    static List<String> separators(List<Object> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) if (o instanceof SeparatorItem) out.add(((SeparatorItem) o).getTitle());
        return out;
    }

    static RanksListFragment openNavy(MainActivity a) {
        tap(mainTab(a), "German Navy");
        return (RanksListFragment) current(a);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call sees only later
     * starts; null means nothing was started.
     */
    static String started(MainActivity a) {
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tappingNavyListsItsRanksWithSeparatorsUnderHeader() {
        MainActivity a = MainStartTest.start();
        assertEquals("Ranks", ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
        RanksListFragment f = openNavy(a);
        List<Object> rows = rows(f);
        List<Object> items = f.ranksAdapter.getItems();
        assertEquals("navy_logo", ((RankHeader) items.get(0)).getLogo());
        assertEquals("German Navy", rows.get(0));
        assertEquals(27, items.stream().filter(o -> o instanceof RankItem).count());
        assertEquals(List.of("Enlisted personnel", "Sub-officers without lanyard", "Sub-officers with lanyard",
                "Officer cadet ranks", "Officers", "Senior officers", "Flag officers"), separators(items));
        assertEquals(List.of("Enlisted personnel", "Sailor"), rows.subList(1, 3));
        // header, separator, 6 enlisted ranks with an ad row among them, then the next separator at 9
        assertEquals("Sub-officers without lanyard", rows.get(9));
        GridLayoutManager grid = (GridLayoutManager) f.recyclerView.getLayoutManager();
        assertEquals(grid.getSpanCount(), grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(grid.getSpanCount(), grid.getSpanSizeLookup().getSpanSize(9));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(2));
        assertEquals("German Navy", a.getSupportActionBar().getSubtitle());
        assertEquals(View.GONE, a.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void groupFilterFromFabListsGroupAcrossBranchesAndFabClearsIt() {
        MainActivity a = MainStartTest.start();
        a.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("filterGroupDialogFragment");
        ListView list = ((AlertDialog) d.getDialog()).getListView();
        assertEquals("OR-5", list.getAdapter().getItem(4));
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        BaseFragment tab = mainTab(a);
        List<Object> rows = rows(tab);
        assertTrue(rows.toString(), rows.containsAll(List.of("Subofficer", "Staff subofficer", "Ensign esquire",
                "Ship's mate", "Leading mate", "Sea Cadet")));
        assertEquals(List.of("German Army", "German Navy", "German Air Force"), separators(items(tab)));
        for (Object o : items(tab)) if (o instanceof RankItem) assertEquals("OR-5", ((RankItem) o).getRanksGroup());
        assertEquals("OR-5", a.getSupportActionBar().getSubtitle());
        assertTrue(a.groupFilterEnable);
        assertEquals(a.getColor(R.color.colorRed), a.fab.getBackgroundTintList().getDefaultColor());

        tap(tab, "Sea Cadet");
        assertEquals(ContentPageActivity.class.getName(), started(a));

        a.findViewById(R.id.fab).performClick();
        assertTrue(rows(tab).containsAll(List.of("German Army", "German Navy", "German Air Force", "Medical Service")));
        assertEquals("", a.getSupportActionBar().getSubtitle().toString());
        assertFalse(a.groupFilterEnable);
        assertEquals(a.getColor(R.color.colorAccent1), a.fab.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void searchFeldInGermanGroupsResultsByBranchAndHighlights() {
        pref("app_pref_language_list", "de");
        MainActivity a = MainStartTest.start();
        SearchView box = a.findViewById(R.id.search);
        box.setIconified(false);
        box.findViewById(androidx.appcompat.R.id.search_src_text).requestFocus();
        BaseFragment f = (BaseFragment) current(a);
        assertEquals(View.GONE, a.findViewById(R.id.fab).getVisibility());
        assertEquals(List.of(a.getString(R.string.search_type_text)), rows(f));

        box.setQuery("feld", false);
        assertEquals(List.of("Heer", "Feldwebel", "Oberfeldwebel", "Hauptfeldwebel", "Stabsfeldwebel",
                "Oberstabsfeldwebel", "Luftwaffe", "Feldwebel", "Oberfeldwebel", "Hauptfeldwebel", "Stabsfeldwebel",
                "Oberstabsfeldwebel", "Sanitätsdienst", "Oberfeldarzt"), rows(f));
        // Row 2 is Oberfeldwebel, where "feld" sits at characters 4 to 7; getSpans(3, 7) returns
        // spans overlapping that range, so exactly one StyleSpan must touch the match.
        assertEquals(1, ((Spanned) text(f, 2).getText()).getSpans(3, 7, StyleSpan.class).length);   // Ober[feld]webel

        tap(f, "Oberfeldarzt");
        assertEquals(ContentPageActivity.class.getName(), started(a));

        box.setQuery("zzz", false);
        assertEquals(List.of(a.getString(R.string.search_nothing_found)), rows(f));
        // Clearing the query brings back the hint, and losing focus returns to the main page with
        // the FAB visible again.
        box.setQuery("", false);
        assertEquals(List.of(a.getString(R.string.search_type_text)), rows(f));
        box.findViewById(androidx.appcompat.R.id.search_src_text).clearFocus();
        ShadowLooper.idleMainLooper();
        assertTrue(current(a) instanceof ru.ralvadex.ranksgerman.Fragments.MainPageFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void adRowsGoEvery15FromTheEndAndSpanTheRow() {
        RanksListFragment f = openNavy(MainStartTest.start());
        List<Object> rows = rows(f);
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) if (f.ranksAdapter.getItem(i) instanceof NativeAd) ads.add(i);
        // header + 34 data rows (27 ranks, 7 separators): 34/15+1 = 3 ads put in at 34, then 19, then 4
        assertEquals(List.of(4, 20, 36), ads);
        assertEquals(38, rows.size());
        assertEquals("Ad", rows.get(20));
        GridLayoutManager grid = (GridLayoutManager) f.recyclerView.getLayoutManager();
        assertEquals(grid.getSpanCount(), grid.getSpanSizeLookup().getSpanSize(20));
    }

    @Test
    public void noAdRowsWhenAdsDisabled() {
        pref("pref_disable_ads", true);
        MainActivity a = MainStartTest.start();
        assertEquals(List.of("German Army", "German Navy", "German Air Force", "Medical Service"), rows(mainTab(a)));
        RanksListFragment f = openNavy(a);
        assertEquals(35, rows(f).size());
        for (Object o : f.ranksAdapter.getItems()) assertFalse(o instanceof NativeAd);
    }

    @Test
    public void headerIsKeptWhenPresenterSendsNone() {
        MainActivity a = MainStartTest.start();
        RanksListFragment f = openNavy(a);
        ArrayList<Object> one = new ArrayList<>(List.of(f.ranksAdapter.getItem(2)));
        f.setData(one, null);
        assertEquals(List.of("German Navy", "Ad", "Sailor"), rows(f));
        tap(f, "Sailor");
        assertEquals(ContentPageActivity.class.getName(), started(a));
    }

    @Test
    public void clickBeforeAnyHeaderIsIgnored() {
        MainActivity a = MainStartTest.start();
        // The item is passed with a null header onto a list that never had one, so mainData stays
        // null and the tap starts nothing.
        a.onItemClickList(9, "none", "en");   // no branch of type 9: the presenter sends no header
        RanksListFragment f = (RanksListFragment) current(a);
        f.setData(new ArrayList<>(List.of(new RankItem("Sailor", "Matrose", "ger_navy0", 2, "Enlisted personnel",
                "en", "OR-1", "", 30))), null);
        assertEquals("Sailor", rows(f).get(0));
        assertNull(f.mainData);
        tap(f, "Sailor");
        assertNull(started(a));
    }
}

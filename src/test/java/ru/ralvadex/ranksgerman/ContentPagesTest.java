/*
 * Checks what the content page shows once a rank or a drawer item is opened, and the two-pane
 * detail on a wide screen. open() turns the started intent into a live ContentPageActivity,
 * current() finds the fragment of the pager's current page, and shown() and showsRank() read that
 * fragment's title and text views. Every flow begins from a fresh main window through
 * MainStartTest.start() and the ListsTest tap helpers. The main looper is idled after each step so
 * that fragment transactions and page creation finish before anything is asserted.
 */
package ru.ralvadex.ranksgerman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import f.a.a.b.RankContentFragment;
import f.a.c.n.BaseFragment;
import f.a.c.p.RankItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Rank pages (job 3), information pages and the two-pane detail (job 6). */
@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {

    /**
     * Checks the target class first, so a wrong intent fails here rather than as a later cast
     * error; setup() runs create, start and resume, and idling afterwards lets the pager attach
     * its page fragments.
     */
    static ContentPageActivity open(Intent intent) {
        assertEquals(ContentPageActivity.class.getName(), intent.getComponent().getClassName());
        ContentPageActivity p = Robolectric.buildActivity(ContentPageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return p;
    }

    /** Title and text shown by a page fragment. */
    static CharSequence[] shown(Fragment f) {
        View v = f.requireView();
        return new CharSequence[]{((TextView) v.findViewById(R.id.content_title)).getText(),
                ((TextView) v.findViewById(R.id.content_text)).getText()};
    }

    /**
     * Idles first because a page selected with setCurrentItem gets its fragment through posted
     * work. The tag follows the "android:switcher:<pager id>:<position>" pattern that
     * FragmentPagerAdapter uses for its fragments, built here from the current item.
     */
    static CharSequence[] current(ContentPageActivity p) {
        ShadowLooper.idleMainLooper();
        return shown(p.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.content_view_pager + ":" + p.viewPager.getCurrentItem()));
    }

    @Test
    public void tappingBoatswainOpensItsPageSwipesToNeighboursAndShares() {
        MainActivity a = MainStartTest.start();
        ListsTest.tap(ListsTest.openNavy(a), "Boatswain");
        ContentPageActivity p = open(shadowOf(a).getNextStartedActivity());
        assertEquals("German Navy", p.mTitle.getText().toString());
        assertNotNull(p.image_header.getDrawable());
        assertEquals(View.VISIBLE, p.titleCornerImageView.getVisibility());
        assertEquals(27, p.viewPager.getAdapter().getCount());
        CharSequence[] page = current(p);
        assertEquals("Boatswain", page[0].toString());
        showsRank(page[1], "Bootsmann", "ger_navy8");   // TEG_38

        int at = p.viewPager.getCurrentItem();
        p.viewPager.setCurrentItem(at + 1);
        assertEquals("Leading boatswain", current(p)[0].toString());
        p.viewPager.setCurrentItem(at - 1);
        assertEquals("Leading mate", current(p)[0].toString());
        assertShares(p, "Obermaat", "ger_navy7");
        p.viewPager.setCurrentItem(at);
        assertShares(p, "Bootsmann", "ger_navy8");
    }

    /** Shares the page shown: its TEG_<stamp> text and its own insignia. */
    private static void assertShares(ContentPageActivity p, String text, String image) {
        MenuItem share = ((Toolbar) p.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_share);
        assertTrue(share.isVisible());
        ((Toolbar) p.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
        // The share item starts a chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT; the stream is an android.resource URI built from the package name and the
        // insignia drawable's name.
        Intent chooser = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNull(send.getData());   // setType("*/*") drops the mailto address, as written
        assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(text));
        assertEquals("android.resource://" + p.getPackageName() + "/drawable/" + image,
                ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString());
    }

    /** A rank page's text: the rank's German title and its insignia. */
    static void showsRank(CharSequence text, String german, String image) {
        // The full text is the failure message, so a failed check shows what the page did contain.
        // The source of the first ImageSpan must equal the drawable name; if the text has no
        // image, indexing [0] throws instead.
        assertTrue(text.toString(), text.toString().contains(german));
        assertEquals(image, ((Spanned) text).getSpans(0, text.length(), ImageSpan.class)[0].getSource());
    }

    /** From a new start: a rank tapped in its branch's list. */
    static MainActivity tapRank(String branch, String rank) {
        // Each call builds a new MainActivity, so a caller that already holds one must use the
        // returned activity from then on.
        MainActivity a = MainStartTest.start();
        ListsTest.tap(ListsTest.mainTab(a), branch);
        ListsTest.tap((BaseFragment) ListsTest.current(a), rank);
        return a;
    }

    /**
     * One rank from the navy and one from the medical service; each must open on its own page,
     * showing its German title and insignia.
     */
    @Test
    public void ranksOfTwoBranchesShowTheirInsigniaAndGermanTitle() {
        showsRank(current(open(shadowOf(tapRank("German Navy", "Leading boatswain")).getNextStartedActivity()))[1],
                "Oberbootsmann", "ger_navy9");
        showsRank(current(open(shadowOf(tapRank("Medical Service", "Flotilla surgeon")).getNextStartedActivity()))[1],
                "Flottillenarzt", "ger_med9");
    }

    @Test
    public void drawerOpensAboutCorpsColoursAndPrivacyPages() {
        // Each drawer item starts the same ContentPageActivity. Information pages hide the corner
        // image (GONE), unlike rank pages (VISIBLE), and the page text must contain a word of its
        // content.
        MainActivity a = MainStartTest.start();
        NavigationView nav = a.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_about, R.id.nav_corps_color, R.id.nav_privacy_policy};
        String[] titles = {"About", "Corps colours", "Privacy policy"};
        String[] words = {"Bundeswehr", "Waffenfarben", "stored on your device"};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            ContentPageActivity p = open(shadowOf(a).getNextStartedActivity());
            assertEquals(titles[i], p.mTitle.getText().toString());
            assertEquals(View.GONE, p.titleCornerImageView.getVisibility());
            CharSequence[] page = current(p);
            assertEquals(titles[i], page[0].toString());
            assertTrue(page[1].toString(), page[1].toString().contains(words[i]));
            assertTrue(page[1].toString().indexOf('<') < 0);   // HTML rendered, not shown as markup
        }
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-land")
    public void twoPaneShowsAboutAtStartAndTappedRankInDetail() {
        MainActivity a = MainStartTest.start();
        Fragment detail = a.getSupportFragmentManager().findFragmentById(R.id.detail_fragment_container);
        assertTrue(detail instanceof RankContentFragment);
        assertEquals("About", shown(detail)[0].toString());
        assertTrue(shown(detail)[1].toString().contains("Bundeswehr"));

        ListsTest.tap(ListsTest.openNavy(a), "Boatswain");
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(a).getNextStartedActivity());
        detail = a.getSupportFragmentManager().findFragmentById(R.id.detail_fragment_container);
        showsRank(shown(detail)[1], "Bootsmann", "ger_navy8");
        // A new main activity under the same qualifiers; its detail pane must show the medical
        // rank tapped in it.
        a = tapRank("Medical Service", "Flotilla surgeon");
        ShadowLooper.idleMainLooper();
        detail = a.getSupportFragmentManager().findFragmentById(R.id.detail_fragment_container);
        showsRank(shown(detail)[1], "Flottillenarzt", "ger_med9");
    }

    @Test
    public void ownContentWinsOverStringAndPageWithoutTextStaysEmpty() {
        // The items are built here, not read from the app's data. The first one carries its own
        // HTML text, which must be shown rendered in place of any string for that rank. The second
        // has empty text and must show an empty page. The last argument is the stamp that the
        // intent's 12345 is matched against.
        ArrayList<RankItem> items = new ArrayList<>();
        items.add(new RankItem("Own", "", "", 2, "", "en", "OR-6", "<p>From <b>server</b></p>", 38));
        items.add(new RankItem("Nothing", "", "", 2, "", "en", "OR-6", "", 9999));
        ContentPageActivity p = open(ContentPageActivity.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "t", "", items, true, 12345));
        assertEquals(0, p.viewPager.getCurrentItem());   // no page has stamp 12345: the first opens
        assertEquals("From server", current(p)[1].toString().trim());
        p.viewPager.setCurrentItem(1);
        assertEquals("Nothing", current(p)[0].toString());
        assertEquals("", current(p)[1].toString());
    }
}

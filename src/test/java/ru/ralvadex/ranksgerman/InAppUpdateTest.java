/*
 * Drives the in-app update offer from the main window. The store's available version comes from
 * the system property playcore.availableVersionCode, which must be set before the activity starts.
 * The tests check three things: whether the check-update menu item is visible, the update request
 * that its click starts, and the "downloaded" prompt with its INSTALL button. A static field is
 * cleared before each test and the property is removed after each, so no state carries from one
 * test to the next.
 */
package ru.ralvadex.ranksgerman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 10: the in-app update through the Play Core stand-in (store version = playcore.availableVersionCode). */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {

    @Before
    public void freshProcess() {
        c.d.b.a.g.h.s1.b_4 = null;   // the cached update component lives as long as the app's process
    }

    @After
    public void noStoreVersion() {
        System.clearProperty("playcore.availableVersionCode");
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Calls onPrepareOptionsMenu directly so the item's visibility reflects the activity's state
     * after start, not the menu as it was inflated.
     */
    private static boolean checkUpdateShown(MainActivity activity) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.action_check_update).isVisible();
    }

    /**
     * Searches the view tree depth-first, in child order, for a TextView whose text equals the
     * string exactly; contentEquals also matches styled text. It returns the first hit, or null,
     * which lets tests assert that the prompt is absent.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The decor view covers the whole window, not only the content view, so find() also reaches
     * views added outside the activity's layout.
     */
    private static View root(MainActivity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void newerStoreVersionIsOfferedDownloadedAndInstalled() {
        System.setProperty("playcore.availableVersionCode", "2");   // the manifest's versionCode is 1
        MainActivity activity = start();
        assertTrue(checkUpdateShown(activity));

        // The click must start an IntentSender request; the test pins the request code the
        // activity passes. The second idle lets the download's completion post the prompt.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_check_update));
        ShadowLooper.idleMainLooper();
        assertEquals(88, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        ShadowLooper.idleMainLooper();
        assertNotNull(find(root(activity), "An update been downloaded."));

        find(root(activity), "INSTALL").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(checkUpdateShown(start()));   // the app's next start: version 2 is installed
    }

    @Test
    public void withoutStoreVersionTheItemStaysHidden() {
        MainActivity activity = start();
        assertFalse(checkUpdateShown(activity));
        assertNull(find(root(activity), "An update been downloaded."));
    }

    /**
     * INSTALL is never clicked. The static field is cleared only before the test, so the second
     * start runs in the same process state as the first and must offer the downloaded update
     * again, keeping the menu item visible.
     */
    @Test
    public void downloadedUpdateIsOfferedAgainOnTheNextStart() {
        System.setProperty("playcore.availableVersionCode", "3");
        MainActivity first = start();
        shadowOf(first).clickMenuItem(R.id.action_check_update);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        MainActivity next = start();   // left without INSTALL: resuming finds the downloaded update
        assertNotNull(find(root(next), "An update been downloaded."));
        assertTrue(checkUpdateShown(next));
    }
}

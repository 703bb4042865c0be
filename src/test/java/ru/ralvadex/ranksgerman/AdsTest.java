/*
 * Counts the banners shown on two screens, with ads on and off: the rank page reached from the
 * Navy list, and the quiz opened from the menu. Each screen is built from the intent that
 * MainActivity fired, so the test follows the app's own navigation.
 */
package ru.ralvadex.ranksgerman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 11: banners through the Mobile Ads stand-in on the rank page and the quiz (native-ad rows: ListsTest). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static <T extends Activity> T open(MainActivity main, Class<T> type) {
        // Fails unless the next started activity has the expected class, then builds it from that
        // same intent and idles the looper so its setup has run.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Banners shown on the rank page (Navy -> Boatswain) and on the quiz (menu Test). */
    private static int bannersShown() {
        MainActivity main = MainStartTest.start();
        ListsTest.tap(ListsTest.openNavy(main), "Boatswain");
        int shown = banner(open(main, ContentPageActivity.class));
        shadowOf(main).clickMenuItem(R.id.action_test);
        return shown + banner(open(main, TestRanksActivity.class));
    }

    private static int banner(Activity activity) {
        FrameLayout adView = activity.findViewById(R.id.adView);
        // A hidden or empty container counts as no banner; otherwise the first child must carry
        // the "Ad" text that BannerAds sets.
        if (adView.getVisibility() != View.VISIBLE || adView.getChildCount() == 0) return 0;
        assertEquals("Ad", ((TextView) adView.getChildAt(0)).getText().toString());
        return 1;
    }

    @Test
    public void rankPageAndQuizShowABanner() {
        assertEquals(2, bannersShown());
    }

    @Test
    public void disabledAdsShowNoBanner() {
        // Set before bannersShown starts the app, so both screens read it.
        ListsTest.pref("pref_disable_ads", true);
        assertEquals(0, bannersShown());
    }
}

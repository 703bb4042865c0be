/*
 * Shows the quiz screen's banner by delegating to BannerAds.showBanner, which uses the same adView
 * container.
 */
package f.a.c.l;

import android.app.Activity;

/**
 * The quiz screen's banner: the same placeholder banner, in TestRanksActivity's adView container.
 */
public class TestBannerAds {
    public static void showBanner(Activity activity) {
        BannerAds.showBanner(activity);
    }
}

/*
 * Fills the activity's adView container with a single centred TextView reading "Ad" and makes the
 * container visible. It reads no settings, so whether a banner shows is up to the caller.
 */
package f.a.c.l;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.ralvadex.ranksgerman.R;

/**
 * Shows the banner in the activity's adView container: a placeholder marked "Ad" that this class builds
 * itself (a TextView), not one from the Mobile Ads stand-in.
 */
public class BannerAds {
    public static void showBanner(Activity activity) {
        FrameLayout adView = activity.findViewById(R.id.adView);
        // An activity without an adView container gets nothing.
        if (adView == null) {
            return;
        }
        // A second call finds the child already there and only sets visibility again, so the
        // banner is never added twice.
        if (adView.getChildCount() == 0) {
            TextView banner = new TextView(activity);
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
            // 16 dp in pixels, e.g. 32 px at density 2.0.
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            banner.setPadding(pad, pad, pad, pad);
            adView.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        adView.setVisibility(View.VISIBLE);
    }
}

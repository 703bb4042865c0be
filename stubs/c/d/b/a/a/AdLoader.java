// Stand-in for Google Mobile Ads' AdLoader: delivers placeholder native ads on the main looper, no network.
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import c.d.b.a.a.u.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(Builder b) { listener = b.listener; }

    public void loadAds(int count) {
        Handler main = new Handler(Looper.getMainLooper());
        for (int i = 0; i < count; i++) {
            NativeAd ad = new NativeAd();
            main.post(() -> {
                // Every requested ad always arrives, while the real loader may fail and report
                // through its AdListener.
                if (listener != null) {
                    listener.onNativeAdLoaded(ad);
                }
            });
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            if (adUnitId == null || adUnitId.isEmpty()) {
                throw new IllegalArgumentException("ad unit id required");
            }
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) {
            listener = l;
            return this;
        }

        public AdLoader build() { return new AdLoader(this); }
    }
}

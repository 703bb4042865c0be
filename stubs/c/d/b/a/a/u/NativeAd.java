// Stand-in for Google Mobile Ads' NativeAd: a plain placeholder marked "Ad".
package c.d.b.a.a.u;

public class NativeAd {
    public interface OnNativeAdLoadedListener { void onNativeAdLoaded(NativeAd ad); }

    public String getHeadline() { return "Ad"; }
}

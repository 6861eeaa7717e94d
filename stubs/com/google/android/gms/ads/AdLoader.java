// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central): only the members
// the app calls. No ad is ever served: every load ends with a "no fill" failure, so the app's fallbacks run.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) { this.adListener = adListener; }

    /** No ad is served: the ad listener hears "no fill" (the native-ad listener is never called). */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
    }

    public boolean isLoading() { return false; }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public AdLoader build() { return new AdLoader(adListener); }
    }
}

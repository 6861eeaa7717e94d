// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central): only the members
// the app calls. No ad is ever served: every load ends with a "no fill" failure, so the app's fallbacks run.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    private NativeAdOptions() {}

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) { return this; }

        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}

// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central): only the members
// the app calls. No ad is ever served: every load ends with a "no fill" failure, so the app's fallbacks run.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {
    private MobileAds() {}

    /** Initialisation completes at once, with no mediation adapters. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) listener.onInitializationComplete(Collections::emptyMap);
    }

    public static void setAppMuted(boolean muted) {}

    /** The stand-in has no ad inspector: it closes at once with an error. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        listener.onAdInspectorClosed(new AdInspectorError(0, "No ad inspector in the ads stand-in", "com.google.android.gms.ads"));
    }
}

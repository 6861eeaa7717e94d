// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central): only the members
// the app calls. No ad is ever served: every load ends with a "no fill" failure, so the app's fallbacks run.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}

// Stand-in for play-services-ads-identifier (Google Play services, not served by Maven Central): only the
// member the app calls. It answers the zeroed id that a device gives when the user limits ad tracking.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info();
    }

    public static final class Info {
        public String getId() { return "00000000-0000-0000-0000-000000000000"; }
    }
}

// Stand-in for the MBridge (Mintegral) ad SDK (not served by Maven Central): only the members the app calls;
// it serves no ads.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBridgeSDK {
    /** Nothing is collected by the stand-in, so there is no consent to pass on. */
    public void setConsentStatus(Context context) {}
}

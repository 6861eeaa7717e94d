// Stand-in for the MBridge (Mintegral) ad SDK (not served by Maven Central): only the members the app calls;
// it serves no ads.
package com.mbridge.msdk.newinterstitial.out;

/** Never created by the app; it gives InterstitialHolder its type. */
public class MBBidNewInterstitialHandler {
}

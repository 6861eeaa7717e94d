// Stand-in for the MBridge (Mintegral) ad SDK (not served by Maven Central): only the members the app calls;
// it serves no ads.
package com.mbridge.msdk.out;

public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() { return SDK; }
}

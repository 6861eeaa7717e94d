/*
 * Holds the Mintegral bidding interstitial handler in a nullable, settable property.
 */
package ads

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler

class InterstitialHolder {
  var handler: MBBidNewInterstitialHandler? = null
}

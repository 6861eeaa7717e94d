/*
 * Outcome of one native ad request: either a loaded ad or an adless fallback.
 */
package advertising

import app.ads.admob.AdMobNativeAd

sealed class AdLoadResult {
    class Success(val ad: AdMobNativeAd): AdLoadResult()
    object Fallback: AdLoadResult()
}

/*
 * Wraps a native ad as an AdItem whose key is "ad<n>", taken from a counter shared by all
 * instances. After onReset destroys the ad and nulls it out, the item reports itself as
 * persistent.
 */
package app.ads.admob

import advertising.AdItem
import com.google.android.gms.ads.nativead.NativeAd

class AdMobNativeAd(var nativeAd: NativeAd?) : AdItem() {
    companion object {
        var nextId = 0L
    }

    val id = run {
        val current = nextId
        // After 4294967295 the counter wraps to 1, so "ad0" is produced only once.
        nextId = if (nextId + 1L <= UInt.MAX_VALUE.toLong()) nextId + 1L else 1L
        "ad${current}"
    }

    override val key: String
        get() = id

    override val isPersistent: Boolean
        get() = (nativeAd == null)

    override fun onReset() {
        runCatching { nativeAd?.destroy() }
        nativeAd = null
    }
}

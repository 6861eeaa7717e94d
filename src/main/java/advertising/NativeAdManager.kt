/*
 * Looks up native-ad slots by tag and relays pause, resume and destroy calls.
 */
package advertising

interface NativeAdManager {
    fun getNativeAd(tag: String): NativeAdSlot?
    fun pause()
    fun resume()
    fun destroy()
}

/*
 * Holds a small native ad slot: a root FrameLayout, an optional binding and a weakly held
 * inflater. Both inflater and adView are lazy, so each is read once on first access, and later
 * changes to binding or inflaterRef are ignored.
 */
package app.ads.admob

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.NativeAdSmallBinding
import com.google.android.gms.ads.nativead.NativeAdView
import java.lang.ref.WeakReference

class AdMobContainerHolder(val root: FrameLayout) {
    var binding: NativeAdSmallBinding? = null

    val inflater by lazy(::findInflater)

    private fun findInflater(): LayoutInflater? {
        return inflaterRef?.get()
    }

    val adView by lazy(::findAdView)

    private fun findAdView(): NativeAdView {
        // If binding is still null on the first read, this throws IllegalArgumentException.
        return requireNotNull(binding).rootView
    }

    var inflaterRef: WeakReference<LayoutInflater>? = null
}

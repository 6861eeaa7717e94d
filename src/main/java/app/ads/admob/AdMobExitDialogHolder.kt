/*
 * Wraps an exit-dialog ad container with a large native ad binding. imageView and adView are both
 * lazy and read from viewBinding, so viewBinding must be set before either is first read, or
 * requireNotNull throws.
 */
package app.ads.admob

import app.databinding.NativeAdLargeBinding
import com.google.android.gms.ads.nativead.NativeAdView
import androidx.appcompat.widget.AppCompatImageView
import com.dranovel.docscanner.ui.exitdialog.AdViewContainer

class AdMobExitDialogHolder(val container: AdViewContainer) {
    var viewBinding: NativeAdLargeBinding? = null

    val imageView by lazy(::findImageView)

    private fun findImageView(): AppCompatImageView {
        return requireNotNull(viewBinding).iconImage
    }

    val adView by lazy(::findAdView)

    private fun findAdView(): NativeAdView {
        return requireNotNull(viewBinding).rootView
    }
}

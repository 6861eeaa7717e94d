package advertising.view

import android.content.Context
import app.databinding.NativeAdLargeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dranovel.docscanner.ui.exitdialog.AdViewContainer

/**
 * Puts a large native ad into its container: the ad layout is inflated on first use and kept in
 * adBinding; requestManager loads the ad's icon.
 */
class NativeAdViewBinder(val container: AdViewContainer) {
    var adBinding: NativeAdLargeBinding? = null

    val context: Lazy<Context> = lazy { container.context }

    val requestManager: Lazy<RequestManager?> = lazy { runCatching { Glide.with(container) }.getOrNull() }
}

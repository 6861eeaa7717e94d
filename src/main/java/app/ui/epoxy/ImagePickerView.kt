package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout

/**
 * Both listeners start null and may be replaced at any time.
 */
class ImagePickerView(context: Context) : FrameLayout(context) {
    var onCameraClick: OnClickListener? = null
    var onGalleryClick: OnClickListener? = null
}

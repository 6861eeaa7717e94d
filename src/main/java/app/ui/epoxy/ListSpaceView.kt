package app.ui.epoxy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes

/**
 * Empty spacer row built by ListSpaceViewModel: its height is the dimension resource given by
 * heightResId, and 0 means no height.
 */
class ListSpaceView(context: Context) : View(context) {
    fun setHeightResId(@DimenRes heightResId: Int) {
        val height = if (heightResId == 0) 0 else resources.getDimensionPixelSize(heightResId)
        val params = layoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.height = height
        layoutParams = params
    }
}

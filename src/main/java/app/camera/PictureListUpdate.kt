package app.camera

import android.graphics.Bitmap
import android.view.View
import com.dranovel.docscanner.ui.camera.CameraFragment
import kotlinx.coroutines.delay

/**
 * Called when a list of taken pictures is updated.
 */
internal suspend fun CameraFragment.updateTakenPictures(
    count: Int,
    lastBitmap: Bitmap?,
) {
    // wait a bit after taking picture, before updating the picture list
    delay(850)

    // INVISIBLE rather than GONE keeps the bar's space reserved, so the layout does not shift when
    // the first picture arrives.
    binding.bottomBar.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE

    binding.pictureCollection.setImage(lastBitmap, animate = true)
    binding.pictureCollection.setBadgeCount(count)
}

/*
 * Chooses the original image when showButtons is true and the final image otherwise, then shows
 * the progress bar only while that image is empty.
 */
package app.workbench4

import android.graphics.Bitmap
import android.view.View
import app.async2.AsyncEmpty
import app.async2.AsyncError
import app.async2.ValueSupplier
import com.dranovel.docscanner.ui.workbench.WorkbenchItemFragment

internal class ImageViewsVisibilityUpdater(private val fragment: WorkbenchItemFragment) {
    operator fun invoke(showButtons: Boolean, originalImage: ValueSupplier<Bitmap, Unit>, finalImage: ValueSupplier<Bitmap, Unit>) {
        // For example, with showButtons false and finalImage AsyncEmpty, the progress bar becomes
        // visible.
        fragment.binding.progressBar.visibility = if (if (showButtons) originalImage is AsyncEmpty else finalImage is AsyncEmpty) View.VISIBLE else View.GONE
        // The status text shows only on AsyncError, so any other state, such as a loaded bitmap,
        // hides both views.
        fragment.binding.statusText.visibility = if (if (showButtons) originalImage is AsyncError else finalImage is AsyncError) View.VISIBLE else View.GONE
    }
}

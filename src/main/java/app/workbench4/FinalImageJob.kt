/*
 * Asks the view model to load the item image, then awaits its state and stores the resolved final
 * bitmap in the shared ref; the load is requested before the await.
 */
package app.workbench4

import android.graphics.Bitmap
import com.dranovel.docscanner.ui.workbench.WorkbenchItemViewModel
import kotlin.jvm.internal.Ref

internal class FinalImageJob(private val viewModel: WorkbenchItemViewModel, private val bitmapCell: Ref.ObjectRef<Bitmap>) {
    suspend operator fun invoke() {
        viewModel.loadItemImage()
        bitmapCell.element = viewModel.awaitState().finalImageAsync.invoke()
    }
}

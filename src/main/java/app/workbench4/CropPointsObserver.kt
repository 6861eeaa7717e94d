/*
 * Pushes each new set of crop points into the crop editor with animation, keeping the last applied
 * points in a shared ref.
 */
package app.workbench4

import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.ui.workbench.WorkbenchItemFragment
import kotlin.jvm.internal.Ref

internal class CropPointsObserver(private val cropPointsRef: Ref.ObjectRef<CropPoints>, private val fragment: WorkbenchItemFragment) {
    suspend operator fun invoke(pendingCropPoints: CropPoints) {
        // The equality check stops the same points from being reapplied and animated again.
        if (cropPointsRef.element != pendingCropPoints) {
            cropPointsRef.element = pendingCropPoints
            fragment.binding.cropEditView.setCropPoints(cropPoints = pendingCropPoints, animate = true)
        }
    }
}

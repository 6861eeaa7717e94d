/*
 * Does nothing until images can load, then refreshes image view visibility for crop mode, passing
 * false as the last argument only while the shared flag is still set, and then clears it.
 */
package app.workbench4

import com.dranovel.docscanner.ui.workbench.WorkbenchItemFragment
import kotlin.jvm.internal.Ref

internal class CropModeAnimationLambda(private val fragment: WorkbenchItemFragment, private val cropModeFlag: Ref.BooleanRef) {
    suspend operator fun invoke(canLoadImages: Boolean, isCropMode: Boolean) {
        if (!canLoadImages) return
        WorkbenchItemFragment.updateImageViewsVisibility(fragment, isCropMode, !cropModeFlag.element)
        cropModeFlag.element = false
    }
}

/*
 * Applies each new rotation to an item's photo and crop views, with animation.
 */
package app.workbench4

import app.image.Rotation
import com.dranovel.docscanner.ui.workbench.WorkbenchItemFragment
import kotlin.jvm.internal.Ref

class ItemImageUpdateContinuation(val item: Ref.ObjectRef<Rotation>, val fragment: WorkbenchItemFragment) : suspend (Rotation) -> Unit {
  override suspend fun invoke(image: Rotation) {
    // Identity check against the last applied rotation, held in the shared Ref, skips repeats of
    // the same object.
    if (item.element !== image) {
                item.element = image
                fragment.binding.apply {
                    photoView.setRotation(image.degrees, animate = true)
                    cropEditView.setImageRotation(image, animate = true)
                }
            }
  }
}

/*
 * Property reference that reads isCropMode from a WorkbenchItemState receiver through an unchecked
 * cast.
 */
package app.workbench4

import kotlin.jvm.internal.PropertyReference1Impl

internal object CropModeProperty : PropertyReference1Impl(WorkbenchItemState::class.java, "isCropMode", "isCropMode()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as WorkbenchItemState).isCropMode
}

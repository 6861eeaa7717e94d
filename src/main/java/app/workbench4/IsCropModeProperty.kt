/*
 * Property reference to WorkbenchItemState.isCropMode that behaves the same as CropModeProperty;
 * get casts its receiver.
 */
package app.workbench4

import kotlin.jvm.internal.PropertyReference1Impl

internal object IsCropModeProperty : PropertyReference1Impl(WorkbenchItemState::class.java, "isCropMode", "isCropMode()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as WorkbenchItemState).isCropMode
}

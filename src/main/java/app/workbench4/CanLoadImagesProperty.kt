/*
 * Property reference that reads canLoadImages from a WorkbenchItemState receiver through an
 * unchecked cast.
 */
package app.workbench4

import kotlin.jvm.internal.PropertyReference1Impl

internal object CanLoadImagesProperty : PropertyReference1Impl(WorkbenchItemState::class.java, "canLoadImages", "getCanLoadImages()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as WorkbenchItemState).canLoadImages
}

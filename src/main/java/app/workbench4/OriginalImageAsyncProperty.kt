/*
 * Property reference that reads originalImageAsync from a WorkbenchItemState receiver; get casts
 * it unchecked and returns the stored supplier.
 */
package app.workbench4

import kotlin.jvm.internal.PropertyReference1Impl

internal object OriginalImageAsyncProperty : PropertyReference1Impl(
    WorkbenchItemState::class.java,
    "originalImageAsync",
    "getOriginalImageAsync()Lcom/dranovel/docscanner/base/result/Async;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as WorkbenchItemState).originalImageAsync
}

/*
 * Property reference that reads finalImageAsync from a WorkbenchItemState; get casts its receiver
 * and returns the supplier as stored.
 */
package app.workbench4

import kotlin.jvm.internal.PropertyReference1Impl

internal object FinalImageAsyncProperty : PropertyReference1Impl(
    WorkbenchItemState::class.java,
    "finalImageAsync",
    "getFinalImageAsync()Lcom/dranovel/docscanner/base/result/Async;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as WorkbenchItemState).finalImageAsync
}

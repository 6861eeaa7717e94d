/*
 * Property reference that reads activeTool from a WorkbenchState; get casts its receiver, so any
 * other type throws ClassCastException.
 */
package app.workbench4

import kotlin.jvm.internal.PropertyReference1Impl

internal object ActiveToolProperty : PropertyReference1Impl(
    WorkbenchState::class.java,
    "activeTool",
    "getActiveTool()Lcom/dranovel/docscanner/ui/workbench/WorkbenchTool;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as WorkbenchState).activeTool
}

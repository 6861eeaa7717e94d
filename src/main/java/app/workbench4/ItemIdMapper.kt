/*
 * Function that maps a WorkbenchState to its activeTool value.
 */
package app.workbench4

object ItemIdMapper : Function1<WorkbenchState, Any?> {
  override fun invoke(it: WorkbenchState): Any? = it.activeTool
}

/*
 * Keeps workbenches by id in insertion order and lets callers mark them all as committed at once.
 */
package app.workbench

class WorkbenchStore(
  val stateStore: WorkbenchStateStore,
) {

  val workbenches = LinkedHashMap<String, Workbench>()

  fun addWorkbench(workbench: Workbench) {
    workbenches[workbench.id] = workbench
  }

  fun commitAll(): List<String> {
    // The keys are copied before the map is cleared, so the returned ids outlive the clear.
    val ids = workbenches.keys.toList()
    val workbenches = workbenches.values.toList()
    for (workbench in workbenches) {
      workbench.logger.log("_markAsCommittedOrDeleted")
      workbench.isCommittedOrDeleted = true
    }
    this.workbenches.clear()
    return ids
  }
}

/*
 * A contract for turning a list of workbenches into a string and back; either direction may return
 * null.
 */
package app.workbench

interface WorkbenchStateStore {

  fun serialize(workbenches: List<Workbench>): String?

  fun deserialize(savedStateString: String): ArrayList<Workbench>?
}

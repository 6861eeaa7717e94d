/*
 * A closed set of workbench list entries that share an integer kind; folder and titled entries
 * take the kind from the caller, document entries fix it at 1, and titled entries expose their
 * title as a StateFlow.
 */
package app.workbench

import kotlinx.coroutines.flow.MutableStateFlow

sealed class WorkbenchEntry {

  abstract val kind: Int

  class FolderEntry(val id: Long, override val kind: Int) : WorkbenchEntry()

  class TitledEntry(val id: Long?, initialTitle: String, override val kind: Int) : WorkbenchEntry() {
    val title = MutableStateFlow(initialTitle)
  }

  class DocumentEntry(val id: Long) : WorkbenchEntry() {
    override val kind: Int = 1
  }
}

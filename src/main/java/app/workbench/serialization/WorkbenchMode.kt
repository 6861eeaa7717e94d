package app.workbench.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The saved form of a workbench's entry (app.workbench.WorkbenchEntry): kind tells which entry it
 * is, and only that entry's fields are set.
 */
@Serializable
@SerialName("com.dranovel.docscanner.platform.workbench.serialization.WorkbenchMode")
data class WorkbenchMode(
    val kind: WorkbenchEntryKindSaveState,
    val rawKind: Int,
    val id: Long? = null,
    val title: String? = null,
    val documentId: Long? = null,
    val entryId: Long? = null,
)

@Serializable
enum class WorkbenchEntryKindSaveState { TITLED, FOLDER, DOCUMENT }

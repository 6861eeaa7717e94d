package app.workbench.serialization

import app.workbench.Workbench
import app.workbench.WorkbenchEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dranovel.docscanner.platform.workbench.serialization.WorkbenchSaveState")
data class WorkbenchSaveState(
    val id: String,
    val mode: WorkbenchMode,
    val items: List<WorkbenchItemSaveState>,
    val isCommittedOrDeleted: Boolean,
) {
    companion object {

        // Snapshots the live workbench, including the current values of its items' editable state.
        fun fromWorkbench(workbench: Workbench): WorkbenchSaveState {
            // This `when` must cover every WorkbenchEntry, so a new target kind will not compile
            // until it maps to a mode. Fields a type does not set keep WorkbenchMode's defaults.
            val mode = when (val target = workbench.mode) {
                is WorkbenchEntry.TitledEntry -> WorkbenchMode(
                    kind = WorkbenchEntryKindSaveState.TITLED,
                    rawKind = target.kind,
                    id = target.id,
                    title = target.title.value,
                )
                is WorkbenchEntry.FolderEntry -> WorkbenchMode(
                    kind = WorkbenchEntryKindSaveState.FOLDER,
                    rawKind = target.kind,
                    entryId = target.id,
                )
                is WorkbenchEntry.DocumentEntry -> WorkbenchMode(
                    kind = WorkbenchEntryKindSaveState.DOCUMENT,
                    rawKind = target.kind,
                    documentId = target.id,
                )
            }
            // Takes each observable's current value, in list order, so the result reflects the
            // items as they are at this call.
            val items = workbench.itemsState.value.map { entry ->
                WorkbenchItemSaveState(
                    entry.workbenchId,
                    entry.id,
                    entry.originalImageUri,
                    entry.autoCropPoints,
                    entry.cropPoints.value,
                    entry.rotation.value,
                    entry.postProcessingAttr.value,
                    entry.signatureObjects.value,
                )
            }
            // The committed-or-deleted flag is saved so a restored workbench keeps that status.
            return WorkbenchSaveState(workbench.id, mode, items, workbench.isCommittedOrDeleted)
        }
    }
}

/*
 * Persists the list of workbenches as one JSON file in the app's private files directory and reads
 * it back. serialize writes the whole list under a freshly generated state id and returns that id.
 * When the list is empty, it deletes the file instead and returns null. deserialize returns
 * workbenches only when the file's stored id equals the id it is given, so a caller must keep the
 * id from the latest serialize. Each call relaxes StrictMode disk checks on the calling thread
 * only during the file access.
 */
package app.workbench3

import android.content.Context
import android.os.StrictMode
import app.common.generateRandomKey
import logging.AdLoggerFactory
import logging.AppLog
import app.workbench.Workbench
import app.workbench.WorkbenchEntry
import app.workbench.WorkbenchItem
import app.workbench.WorkbenchStateStore
import app.workbench.serialization.RootSaveState
import app.workbench.serialization.WorkbenchEntryKindSaveState
import app.workbench.serialization.WorkbenchSaveState
import kotlinx.serialization.json.Json
import java.io.File

/**
 * Workbench state store that keeps the saved state as JSON in a file.
 */
class WorkbenchStateStoreImpl(
    private val context: Context,
) : WorkbenchStateStore {
    private val logger = AdLoggerFactory.create(AppLog, "WorkbenchStateStoreImpl")

    /**
     * Resolved once, on first use. getFileStreamPath points into the same directory that
     * openFileOutput uses.
     */
    private val stateFile: File by
        lazy {
            context.getFileStreamPath("workbenches.json")
        }

    /**
     * Overwrites the file with the full list each time rather than merging. The id changes on
     * every non-empty save, so an id from an earlier save no longer matches.
     */
    override fun serialize(workbenches: List<Workbench>): String? {
        // Permit disk writes under StrictMode while saving, then restore the previous policy.
        val oldPolicy = StrictMode.getThreadPolicy()
        val newPolicy = StrictMode.ThreadPolicy.Builder(oldPolicy).permitDiskWrites()
        StrictMode.setThreadPolicy(newPolicy.build())
        try {
            // Empty list: the file is removed, so any later deserialize returns null whatever id
            // it is given.
            return if (workbenches.isEmpty()) {
                if (stateFile.exists()) {
                    logger.log("saveState: Deleting workbench state file")
                    stateFile.delete()
                }
                null
            } else {
                logger.log("saveState: Saving workbench state")
                val stateId = generateRandomKey()
                val rootState =
                    RootSaveState(
                        stateId = stateId,
                        workbenches =
                            workbenches.map {
                                WorkbenchSaveState.fromWorkbench(it)
                            },
                    )
                val json =
                    Json.encodeToString(RootSaveState.serializer(), rootState)
                // writeText replaces the whole file. If writing throws, the exception leaves
                // serialize after the finally block restores the policy.
                stateFile.writeText(json, Charsets.UTF_8)
                logger.log("saveState: Workbench state saved: $stateId")
                stateId
            }
        } finally {
            StrictMode.setThreadPolicy(oldPolicy)
        }
    }

    /**
     * Only the file read and JSON decoding run under the relaxed policy; rebuilding the Workbench
     * objects happens after it is restored. Malformed JSON throws from decodeFromString.
     */
    override fun deserialize(stateId: String): ArrayList<Workbench>? {
        // Permit disk reads under StrictMode while loading, then restore the previous policy.
        val oldPolicy = StrictMode.getThreadPolicy()
        val newPolicy = StrictMode.ThreadPolicy.Builder(oldPolicy).permitDiskReads()
        StrictMode.setThreadPolicy(newPolicy.build())
        val rawWorkbenches =
            try {
                logger.log("restoreState: Restoring workbench state")

                val json = if (stateFile.exists()) stateFile.readText() else null
                logger.log("restoreState: Workbench state file exists: ${json != null}")

                val rootState = json?.let {
                    Json.decodeFromString(
                        RootSaveState.serializer(),
                        it,
                    )
                }
                // A file from a different save yields null, just like a missing file, so stale
                // state is never restored.
                rootState?.takeIf { it.stateId == stateId }?.workbenches
            } finally {
                StrictMode.setThreadPolicy(oldPolicy)
            }
        if (rawWorkbenches == null) return null

        val restoredWorkbenches =
            ArrayList<Workbench>(
                rawWorkbenches.size,
            )
        // The output keeps the file's order; the list is pre-sized to the saved count.
        for (workbenchState in rawWorkbenches) {
            restoredWorkbenches.add(
                Workbench(
                    id = workbenchState.id,
                    mode =
                        workbenchState.mode.let { s -> when (s.kind) {
                                WorkbenchEntryKindSaveState.TITLED ->
                                    WorkbenchEntry.TitledEntry(
                                        id = s.id,
                                        initialTitle = s.title!!,
                                        kind = s.rawKind,
                                    )
                                WorkbenchEntryKindSaveState.FOLDER ->
                                    WorkbenchEntry.FolderEntry(
                                        id = s.entryId!!,
                                        kind = s.rawKind,
                                    )
                                WorkbenchEntryKindSaveState.DOCUMENT ->
                                    WorkbenchEntry.DocumentEntry(
                                        id = s.documentId!!,
                                    )
                            } },
                    initialItems =
                        workbenchState.items.map {
                            // Saved crop points, rotation, post-processing and signatures become
                            // the item's initial values; the original URI and auto-crop points
                            // carry over unchanged.
                            WorkbenchItem(
                                workbenchId = it.workbenchId,
                                id = it.id,
                                originalImageUri = it.originalImageUri,
                                autoCropPoints = it.autoCropPoints,
                                initialCropPoints = it.cropPoints,
                                initialRotation = it.rotation,
                                initialPostProcessingAttr = it.postProcessingAttr,
                                initialSignatureObjects = it.signatureObjects,
                            )
                        },
                    isCommittedOrDeleted = workbenchState.isCommittedOrDeleted,
                ),
            )
        }
        return restoredWorkbenches
    }
}

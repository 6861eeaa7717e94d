/*
 * Models each stage of restoring a backup: idle, a backup ready with its metadata, restoring with
 * a progress value, an error string resource, or the finished result.
 */
package com.dranovel.docscanner.ui.backup

import app.backup.restore.RestoreDataUseCase
import app.backup2.BackupMetadata

sealed class RestoreState {
    object Idle : RestoreState()
    data class Ready(val backupMetadata: BackupMetadata) : RestoreState()
    data class Restoring(val progress: Float = 0f) : RestoreState()
    data class Error(val errorMessageResId: Int) : RestoreState()
    data class Restored(val restoreResult: RestoreDataUseCase.RestoreResult) : RestoreState()
}

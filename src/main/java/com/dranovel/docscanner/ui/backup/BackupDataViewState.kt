/*
 * Models the backup dialog's lifecycle, from the metadata load through saving progress to a saved
 * file, an error resource, or a quiet return to idle; BackupDataDialogState turns Saving into a
 * busy start button.
 */
package com.dranovel.docscanner.ui.backup

import app.backup2.BackupMetadata
import app.util4.ResourceId
import java.io.File

sealed class BackupDataViewState {
    object InitialState : BackupDataViewState()

    data class Ready(
        val backupMetadata: BackupMetadata
    ) : BackupDataViewState()

    data class Saving(
        val progress: Float
    ) : BackupDataViewState()

    data class Saved(
        val file: File
    ) : BackupDataViewState()

    data class Error(
        val error: ResourceId
    ) : BackupDataViewState()

    object IdleState : BackupDataViewState()
}

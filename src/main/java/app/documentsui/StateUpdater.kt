package app.documentsui

import app.async2.ValueSupplier
import com.dranovel.docscanner.ui.backup.BackupDataDialogState
import com.dranovel.docscanner.ui.backup.BackupDataViewState
import java.io.File

/** Reducer that moves the backup dialog to its saved state for the file held by [value]. */
fun savedBackupStateReducer(value: ValueSupplier<File, *>): BackupDataDialogState.() -> BackupDataDialogState = {
    copy(
            backupViewState = BackupDataViewState.SavedState(file = value()!!)
    )
}

/*
 * Runs only the backup preparation step and returns its metadata without writing any file. Errors
 * map the same way as in createBackup, and cancellation is rethrown.
 */
package app.backup.restore

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.backup2.BackupMetadata
import app.util4.GenericError
import app.util4.ResourceId
import kotlin.coroutines.cancellation.CancellationException
import com.dranovel.docscanner.domain.shared.DomainErrorException

internal suspend fun BackupDataUseCase.createBackupMetadataOnly(): Outcome<BackupMetadata, ResourceId> = try {
    ResultOk(createBackupPrep().metadata)
} catch (e: DomainErrorException) {
    ResultErr(e.error)
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    ResultErr(GenericError)
}

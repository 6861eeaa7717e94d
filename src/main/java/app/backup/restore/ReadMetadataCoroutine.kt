/*
 * Reads a backup's metadata from the given Uri and wraps it in an Outcome. Success gives ResultOk
 * with the metadata. Any Throwable gives ResultErr holding the DomainErrorException's own error,
 * or ResourceRefK for any other exception.
 */
package app.backup.restore

import android.net.Uri
import app.backup2.BackupMetadata
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.util4.ResourceId
import app.util4.ResourceRefK
import com.dranovel.docscanner.domain.shared.DomainErrorException

class ReadMetadataCoroutine(
    val useCase: RestoreDataUseCase,
    val uri: Uri,
) {
    suspend fun invoke(): Outcome<BackupMetadata, ResourceId> {
        return try {
            ResultOk(useCase.readBackupMetadata(uri).backupMetadata)
        } catch (e: Throwable) {
            ResultErr(
                if (e is DomainErrorException) e.error
                else ResourceRefK,
            )
        }
    }
}

package app.backup.restore

import android.net.Uri
import app.backup2.BackupMetadata
import app.async2.Outcome
import app.util4.ResourceRefK
import com.dranovel.docscanner.domain.shared.DomainErrorException

class ReadMetadataCoroutine(
    val useCase: RestoreDataUseCase,
    val uri: Uri,
) {
    /**
     * Never throws. A DomainErrorException keeps its own error in ResultErr, and every other
     * failure maps to ResourceRefK.
     */
    suspend fun invoke(): Outcome<BackupMetadata> {
        return try {
            Outcome.ResultOk(useCase.readBackupMetadata(uri).metadata)
        } catch (e: Throwable) {
            Outcome.ResultErr(
                if (e is DomainErrorException) e.error
                else ResourceRefK,
            )
        }
    }
}

/*
 * Creates a backup file in Downloads. It first prepares metadata and files, reports 0.1 progress,
 * then asks fileSaver for a date-stamped .nbx file whose content writeBackupZip writes. Domain
 * errors map to their own error, other failures map to GenericError, and cancellation is rethrown.
 */
package app.backup.restore

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.util4.GenericError
import app.util4.ResourceId
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import com.dranovel.docscanner.domain.shared.DomainErrorException
import docscanner.share.FileSaver
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

internal suspend fun BackupDataUseCase.createBackup(
    progressCallback: (Float) -> Unit,
): Outcome<File, ResourceId> = try {
    val backupMetadata = createBackupPrep()
    progressCallback(0.1f)
    val backupMetadataValue = backupMetadata.metadata
    val images = backupMetadata.imageFiles
    val signatures = backupMetadata.signatureFiles
    val currentDate = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(LocalDate.now())
    val fileName = "NomadScan-backup-$currentDate.nbx"

    val result = fileSaver.save(
        displayName = fileName,
        location = FileSaver.Location.Downloads,
        sizeBytes = backupMetadataValue.totalSize(),
    ) {
        writeBackupZip(
            it = it,
            backupMetadata = backupMetadataValue,
            backupImages = images,
            signatures = signatures,
            progressCallback = progressCallback,
        )
    }

    if (result is ResultErr) {
        // If the saver's error is null, GenericError is used instead.
        ResultErr(result.error ?: GenericError)
    } else {
        ResultOk(result()!!)
    }
} catch (e: DomainErrorException) {
    ResultErr(e.error)
} catch (e: CancellationException) {
    // Cancellation must be rethrown so coroutine cancellation still works; otherwise the Throwable
    // branch would turn it into an error result.
    throw e
} catch (e: Throwable) {
    ResultErr(GenericError)
}

/*
 * Runs the full restore from the given Uri with the given options and wraps the result in an
 * Outcome. Success gives ResultOk with the RestoreResult. Any thrown Throwable becomes ResultErr:
 * a DomainErrorException passes on its own error, and every other exception maps to StyleResN.
 */
package app.backup.restore

import android.net.Uri
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.util4.ResourceId
import app.util4.StyleResN
import app.folderrename.FolderRenameViewStateAction
import com.dranovel.docscanner.domain.shared.DomainErrorException

class RestoreDataCoroutine(
    val useCase: RestoreDataUseCase,
    val uri: Uri,
    val options: FolderRenameViewStateAction,
) {
    suspend fun invoke(): Outcome<RestoreDataUseCase.RestoreResult, ResourceId> {
        return try {
            ResultOk(useCase.processRestoreData(uri, options))
        } catch (e: Throwable) {
            ResultErr(
                if (e is DomainErrorException) e.error
                else StyleResN,
            )
        }
    }
}

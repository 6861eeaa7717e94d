package app.backup.restore

import android.net.Uri
import app.async2.Outcome
import app.util4.StyleResN
import app.folderrename.FolderRenameViewStateAction
import com.dranovel.docscanner.domain.shared.DomainErrorException

class RestoreDataCoroutine(
    val useCase: RestoreDataUseCase,
    val uri: Uri,
    val options: FolderRenameViewStateAction,
) {
    /**
     * Never throws. A DomainErrorException keeps its own error in ResultErr, while every other
     * Throwable maps to StyleResN.
     */
    suspend fun invoke(): Outcome<RestoreDataUseCase.RestoreResult> {
        return try {
            Outcome.ResultOk(useCase.processRestoreData(uri, options))
        } catch (e: Throwable) {
            Outcome.ResultErr(
                if (e is DomainErrorException) e.error
                else StyleResN,
            )
        }
    }
}

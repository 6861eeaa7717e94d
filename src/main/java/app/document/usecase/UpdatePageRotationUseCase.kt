/*
 * Changes the rotation of one page by reading its current property, copying it with the new
 * rotation and writing it back through the repository.
 */
package app.document.usecase

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.image.Rotation
import app.util4.GeneralFailure
import app.util4.PageNotFound
import app.util4.ResourceId
import app.util4.UpdateFailure
import com.dranovel.docscanner.domain.document.DocumentRepository
import kotlin.coroutines.cancellation.CancellationException

class UpdatePageRotationUseCase constructor(
    private val repository: DocumentRepository,
) {
    suspend operator fun invoke(
        pageId: Long,
        rotation: Rotation,
    ): Outcome<Unit, ResourceId> {
        // The returns inside this inline block leave invoke directly. Only exceptions thrown
        // inside the block reach getOrElse and become GeneralFailure.
        return runCatching {
                // Fetch the page from the repository
                val page = repository.getPage(pageId).invoke()
                    ?: return ResultErr(PageNotFound)

                // Update the page property with the new rotation
                val pageProperty = page.property.copy(rotation = rotation)
                val updateResult = repository.updatePage(pageId, pageProperty)
                // A failed update keeps the repository's value alongside UpdateFailure.
                return when (updateResult) {
                    is ResultOk -> ResultOk(updateResult.value)
                    is ResultErr -> ResultErr(UpdateFailure, updateResult.value)
                }
            }
            .getOrElse {
                // Cancellation is rethrown so that a cancelled coroutine stops instead of being
                // reported as GeneralFailure.
                if (it is CancellationException) throw it
                // Handle the error case
                ResultErr(GeneralFailure)
            }
    }
}

/*
 * Creates a signature record sized to the bitmap on the given dispatcher, then saves the bitmap as
 * that record's image and returns the signature. If the record cannot be created, nothing is
 * saved. If the image cannot be saved, the record is deleted and the image error is returned.
 */
package app.signature2

import android.graphics.Bitmap
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.signature.SignatureRepository
import app.signature.SignatureStore
import app.signature.UserSignature
import app.util4.ResourceId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateUserSignatureUseCase(
    val repository: SignatureRepository,
    val imageStore: SignatureStore,
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    suspend operator fun invoke(bitmap: Bitmap): Outcome<UserSignature, ResourceId> {
        return withContext(defaultDispatcher) {
            // Only the bitmap's width and height go to the repository here; its pixels are written
            // later by the image store.
            val result = repository.pageSignatures(bitmap.width, bitmap.height)

            // Don't save the image if the signature record couldn't be created
            if (result is ResultErr) return@withContext ResultErr(result.error)

            // This is reached only when the result is not an error; invoking it yields the
            // signature, and !! throws if that is null.
            val signature = result()!!

            val imageResult =
                imageStore.saveSignatureImage(signature.id, bitmap)

            if (imageResult is ResultErr) {
                // Roll back the record when the image couldn't be saved
                repository.deleteSignature(signature.id)
                return@withContext ResultErr(imageResult.error)
            }

            ResultOk(signature)
        }
    }
}

/*
 * Cleans up signature data on the given dispatcher in two passes. First, each soft-deleted
 * signature's image is removed and then the records are purged. Next, any image file whose id
 * matches no signature id is deleted.
 */
package app.signature2

import app.signature.SignatureRepository
import app.signature.SignatureStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ReconcileUserSignatureImagesUseCase(
    val repository: SignatureRepository,
    val imageStore: SignatureStore,
    val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke() = withContext(dispatcher) {
        cleanupSoftDeletedSignatures()
        cleanupUnusedSignatureImageFiles()
    }

    // Removes the images of soft-deleted signatures, then the records themselves
    private suspend fun cleanupSoftDeletedSignatures() {
        val ids = repository.softDeletedSignatureIds()
        for (id in ids) {
            imageStore.deleteSignatureImage(id)
        }
        repository.purgeSignatures(ids)
    }

    // Removes image files that no signature refers to
    private suspend fun cleanupUnusedSignatureImageFiles() {
        // The ids are turned into a set, so each membership check in the loop below is a hash
        // lookup.
        val usedIds = repository.allSignatureIds().toSet()
        val imageIds = imageStore.listSignatureImageIds()
        for (id in imageIds) {
            if (id !in usedIds) imageStore.deleteSignatureImage(id)
        }
    }
}

/*
 * Cleans up signature data on Dispatchers.Default in two separate passes. One removes soft-deleted
 * signatures whose ids no document reports as used; the other deletes stored image files whose id
 * matches no listed signature. A null lookup result ends a pass before any deletion, except that
 * an unreadable image list is treated as empty. Each pass that reaches its loop logs its deletion
 * count.
 */
package app.signature2

import app.async2.ResultErr
import app.log.AppLog
import app.logging.AdLoggerFactory
import app.signature.SignatureRepository
import app.signature.SignatureStore
import com.dranovel.docscanner.domain.document.DocumentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReconcileUserSignatureImagesUseCase(
    private val repository: SignatureRepository,
    private val documentRepository: DocumentRepository,
    private val imageStore: SignatureStore
) {
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
    private val logger =
        AdLoggerFactory.create(AppLog.instance, "ReconcileUserSignatureImagesUseCase")

    // Deletes the listed signatures that no document still uses.
    suspend fun deleteSoftDeletedSignatures(): Unit = withContext(dispatcher) {
        // A failed lookup ends the pass with nothing deleted and nothing logged.
        val signatures = repository.getSoftDeletedSignatures().invoke() ?: return@withContext
        val signatureIds = signatures.map { it.id }.toSet()
        if (signatureIds.isEmpty()) return@withContext
        // If used ids cannot be loaded, no signature can be shown unused, so the pass stops.
        val usedSignatureIds = documentRepository.loadUsedSignatureIds().invoke()
            ?: return@withContext
        val usedSignatureIdsSet = usedSignatureIds.toSet()
        var deleteCount = 0
        // Example: soft-deleted ids {1, 2, 3} with used ids [2] deletes 1 and 3 and logs 2.
        for (signatureId in signatureIds) {
            if (signatureId !in usedSignatureIdsSet) {
                repository.deleteSignature(signatureId)
                ++deleteCount
            }
        }
        logger.info("Deleted $deleteCount soft deleted signatures.")
    }

    // Deletes stored image files that belong to no signature.
    suspend fun deleteUnusedImageFiles(): Unit = withContext(dispatcher) {
        val imageFiles = imageStore.listImageFiles().invoke() ?: emptyList()
        if (imageFiles.isEmpty()) return@withContext
        // Stopping here means no image file is deleted when signatures cannot be listed.
        val signatures = repository.listSignatures().invoke() ?: return@withContext
        val signatureIds = signatures.map { it.id }.toSet()
        var deleteCount = 0
        for (imageFile in imageFiles) {
            if (imageFile.id !in signatureIds) {
                val result = imageStore.deleteSignatureImage(imageFile.id)
                // A failed delete is logged, left uncounted, and the loop moves on to the next
                // file.
                if (result is ResultErr) {
                    logger.error("Failed to delete signature image file: ${imageFile.id}")
                    continue
                }
                ++deleteCount
            }
        }
        logger.info("Deleted $deleteCount unused signature image files.")
    }
}

/*
 * Deletes a document's stored images first, then the document record, and returns what the
 * repository's delete call returns.
 */
package app.backup.restore

class RestoreDocumentCoroutine(
    val useCase: RestoreDataUseCase,
    val documentId: Long,
) {
    suspend operator fun invoke(): Any? {
        useCase.imageStore.deleteDocumentImages(documentId)
        return useCase.documentRepository.deleteDocument(documentId)
    }
}

/*
 * Deletes a mixed selection of documents and folders after expanding each selected folder into
 * everything nested beneath it. invoke first calls recursiveCollectEntityIds, which loads all
 * documents and folders once and walks the folder tree. It then deletes each document row followed
 * by that document's images, and finally each folder. The first failure stops the run with
 * LoadFailure, WriteFailure or ImageFailure, and anything deleted before that point stays deleted.
 */
package app.document.usecase

import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.EntityId
import app.document.ui.EntityType
import app.document.ui.FolderRepository
import app.util4.ImageFailure
import app.util4.LoadFailure
import app.util4.ResourceId
import app.util4.WriteFailure
import app.image.ImageStore
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk

class DeleteEntitiesUseCase(
    private val documentRepository: DocumentRepository,
    private val folderRepository: FolderRepository,
    private val imageStore: ImageStore
) {
    suspend operator fun invoke(ids: List<EntityId>): Outcome<Unit, ResourceId> {
        // A null means one of the two listings failed, and nothing has been deleted yet.
        val (documentIds, folderIds) = recursiveCollectEntityIds(ids) ?: return ResultErr(LoadFailure)
        for (documentId in documentIds) {
            if (documentRepository.deleteDocument(documentId) is ResultErr) {
                return ResultErr(WriteFailure)
            }
            // The row is already gone at this point, so an ImageFailure here leaves that
            // document's images behind.
            if (imageStore.deleteImages(documentId) is ResultErr) {
                return ResultErr(ImageFailure)
            }
        }
        // Folders are deleted only after every document succeeded.
        for (folderId in folderIds) {
            if (folderRepository.deleteFolder(folderId) is ResultErr) {
                return ResultErr(WriteFailure)
            }
        }
        return ResultOk(Unit)
    }

    // Collects the given ids plus all documents and folders nested below the given folders
    suspend fun recursiveCollectEntityIds(ids: List<EntityId>): Pair<Set<Long>, Set<Long>>? {
        val documents = documentRepository.getAllDocuments().invoke() ?: return null
        val folders = folderRepository.getFolders().invoke() ?: return null
        // Sets drop duplicates, so a document that is selected directly and also found under a
        // selected folder is deleted only once.
        val documentIds = ids.filter { it.type == EntityType.Document }
            .map { it.entityId }
            .toMutableSet()
        val folderIds = ids.filter { it.type == EntityType.Folder }
            .map { it.entityId }
            .toMutableSet()
        // This is a breadth-first walk: child folders are appended to the queue and visited after
        // the current level. Selecting folder 1, which holds folder 2, which holds document 5,
        // yields documents {5} and folders {1, 2}.
        val waitQueue = folderIds.toMutableList()
        while (waitQueue.isNotEmpty()) {
            val currentId = waitQueue.removeAt(0)
            val childdocuments = documents.filter { it.parentFolderId == currentId }.map { it.id }
            val childFolders = folders.filter { it.parentFolderId == currentId }.map { it.folderId }
            documentIds += childdocuments
            folderIds += childFolders
            waitQueue += childFolders
        }
        return Pair(documentIds, folderIds)
    }
}

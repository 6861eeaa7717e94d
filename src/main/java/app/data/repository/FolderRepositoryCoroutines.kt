/*
 * Holds the bodies of FolderRepositoryImpl's operations as top-level suspend functions that work
 * on its dao, flows and lastUpdateTime. Each successful create or delete updates lastUpdateTime,
 * then emits on the matching folder flow, then renormalizes the parent folder.
 */
package app.data.repository
import com.dranovel.docscanner.domain.document.DocumentRepository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.util4.DuplicateNameError
import app.util4.NotFoundError
import app.util4.ResourceId
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.flow.merge
import org.threeten.bp.Instant

// The FolderRepositoryImpl operations that run on its dispatcher.

/** Recounts every folder's children, then again for a document's folder whenever documents change. */
internal suspend fun cleanUpFoldersCoroutine(repository: FolderRepositoryImpl) {
    // Every folder is normalized once up front, so the counts are right before any change arrives.
    repository.dao.getAllFolders().forEach { repository.normalizeFolder(it.id) }
    merge(
        repository.documentRepository.createdDocuments,
        repository.documentRepository.deletedDocuments,
        repository.documentRepository.changedDocuments.transformToDocuments(),
    ).collect { document -> document.parentFolderId?.let { repository.normalizeFolder(it) } }
}

/**
 * Each change is emitted as both its old and its new document. A document moved between folders
 * therefore renormalizes both its former parent and its new one.
 */
private fun kotlinx.coroutines.flow.Flow<com.dranovel.docscanner.domain.document.DocumentRepository.DocumentChange>.transformToDocuments() =
    kotlinx.coroutines.flow.flow {
        collect {
            emit(it.oldDocument)
            emit(it.newDocument)
        }
    }

internal suspend fun createFolderCoroutine(
    repository: FolderRepositoryImpl,
    parentId: Long?,
    name: String,
    allowRenaming: Boolean,
    createdAt: Instant?,
    updatedAt: Instant?,
): Outcome<Folder, ResourceId> {
    // A given parent must exist; a null parentId means the root and skips this check.
    if (parentId != null && repository.dao.findFolder(parentId) == null) {
        return ResultErr(NotFoundError)
    }
    // A null from uniqueFolderName becomes DuplicateNameError.
    val uniqueName = repository.uniqueFolderName(parentId, name, allowRenaming) ?: return ResultErr(DuplicateNameError)
    val entity = repository.dao.insertFolder(parentId, uniqueName, createdAt ?: Instant.now(), updatedAt ?: Instant.now())
    val folder = entity.toFolder()
    repository.lastUpdateTime = Instant.now()
    // tryEmit does not suspend, and its result is ignored.
    repository._createdFolders.tryEmit(folder)
    parentId?.let { repository.normalizeFolder(it) }
    return ResultOk(folder)
}

internal suspend fun getFoldersCoroutine(repository: FolderRepositoryImpl): Outcome<List<Folder>, ResourceId> =
    ResultOk(repository.dao.getAllFolders().map { it.toFolder() })

internal suspend fun getSubfoldersCoroutine(parentId: Long?, repository: FolderRepositoryImpl): Outcome<List<Folder>, ResourceId> =
    ResultOk(repository.dao.getChildFolders(parentId).map { it.toFolder() })

internal suspend fun getFolderCoroutine(repository: FolderRepositoryImpl, folderId: Long): Outcome<Folder, ResourceId> =
    repository.dao.findFolder(folderId)?.let { ResultOk(it.toFolder()) } ?: ResultErr(NotFoundError)

internal suspend fun deleteFolderCoroutine(repository: FolderRepositoryImpl, folderId: Long): Outcome<Unit, ResourceId> {
    // The row is read before the delete, so the flow can carry the folder and its parent can be
    // renormalized afterwards.
    val folder = repository.dao.findFolder(folderId) ?: return ResultErr(NotFoundError)
    // A delete that affects no rows, such as one already removed after the read, also reports
    // NotFoundError.
    if (repository.dao.deleteFolder(folderId) <= 0) {
        return ResultErr(NotFoundError)
    }
    repository.lastUpdateTime = Instant.now()
    repository._deletedFolders.tryEmit(folder.toFolder())
    folder.parentFolderId?.let { repository.normalizeFolder(it) }
    return ResultOk(Unit)
}

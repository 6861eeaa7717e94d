/*
 * Implements the folder repository over a FolderDao. Each suspend operation switches to the
 * default dispatcher, works through the DAO and, when stored data changed, stamps lastUpdateTime
 * and emits on one of three shared flows: created, updated or deleted folders. Create, list, get
 * and delete are handed to top-level coroutine functions that receive this instance. Rename and
 * move are done here, and after a move both the old and new parents are normalized. A background
 * cleanup is launched when the object is constructed.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.data.dao.FolderDao
import app.document.ui.FolderRepository
import app.util4.DuplicateNameError
import app.util4.MoveFailedError
import app.util4.NotFoundError
import app.util4.RenameFailedError
import org.threeten.bp.Instant
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util4.ResourceId
import media.UniqueNames.uniqueName
import timber.log.Timber

class FolderRepositoryImpl(
    internal val dao: FolderDao,
    internal val documentRepository: DocumentRepository,
) : FolderRepository {
    /**
     * All suspend operations and the startup cleanup run their DAO work on this dispatcher.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Set at construction and moved forward on each rename, move or normalization that changes
     * data. The setter is internal, so the delegated functions in this module can update it too.
     */
    final override var lastUpdateTime: Instant = Instant.now()
        internal set

    /**
     * These flows have no replay and hold up to 32 undelivered events. When the buffer is full the
     * oldest event is dropped, so tryEmit never fails or suspends. Events sent while no one
     * collects are lost.
     */
    internal val _createdFolders = MutableSharedFlow<Folder>(extraBufferCapacity = 32, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    internal val _updatedFolders = MutableSharedFlow<FolderRepository.FolderChange>(extraBufferCapacity = 32, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    internal val _deletedFolders = MutableSharedFlow<Folder>(extraBufferCapacity = 32, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // The cleanup runs concurrently with the first repository calls, and nothing here waits
        // for it or cancels it.
        CoroutineScope(SupervisorJob() + defaultDispatcher).launch { cleanUpFoldersCoroutine(this@FolderRepositoryImpl) }
    }

    /**
     * Read-only views, so collectors cannot emit into the flows.
     */
    override val createdFolders get() = _createdFolders.asSharedFlow()

    override val updatedFolders get() = _updatedFolders.asSharedFlow()

    override val deletedFolders get() = _deletedFolders.asSharedFlow()

    // Lets the DAO refresh the folder's stored data and reports the folder as changed when it did.
    internal suspend fun normalizeFolder(folderId: Long): Unit = withContext(defaultDispatcher) {
        try {
            // Read before updateFolderCounts so the event pairs the old stored state with the
            // normalized one. A missing folder or a null DAO result ends quietly with no event.
            val folder = dao.findFolder(folderId) ?: return@withContext
            val (changed, normalized) = dao.updateFolderCounts(folderId) ?: return@withContext
            if (changed) {
                lastUpdateTime = Instant.now()
                _updatedFolders.tryEmit(FolderRepository.FolderChange(folder.toFolder(), normalized.toFolder()))
            }
        } catch (e: Throwable) {
            // Errors are only logged, so callers such as moveFolder never see them.
            Timber.d(e, "Failed to normalize document folder: $folderId")
        }
    }

    // Tries the name, then derived names, until one is free in the parent folder; gives up after 2000 tries.
    internal fun uniqueFolderName(parentId: Long?, name: String, allowRenaming: Boolean): String? {
        var candidate = name
        var attempt = 0
        while (attempt < 2000) {
            // Each derived name is built from the previous candidate, not the original: the third
            // try is uniqueName(uniqueName(name)).
            if (attempt > 0) {
                candidate = uniqueName(candidate)
            }
            if (dao.countFoldersByName(candidate, parentId) <= 0) {
                return candidate
            }
            // Without renaming, only the original name is tried, and a taken name returns null at
            // once.
            if (!allowRenaming) {
                break
            }
            attempt++
        }
        return null
    }

    /**
     * The delegated functions do the actual work; this class only moves them onto its dispatcher.
     */
    override suspend fun createFolder(parentId: Long?, name: String, allowRenaming: Boolean, createdAt: Instant?, updatedAt: Instant?) =
        withContext(defaultDispatcher) { createFolderCoroutine(this@FolderRepositoryImpl, parentId, name, allowRenaming, createdAt, updatedAt) }

    override suspend fun getFolders() =
        withContext(defaultDispatcher) { getFoldersCoroutine(this@FolderRepositoryImpl) }

    override suspend fun getSubfolders(parentId: Long?) =
        withContext(defaultDispatcher) { getSubfoldersCoroutine(parentId, this@FolderRepositoryImpl) }

    override suspend fun getFolder(folderId: Long) =
        withContext(defaultDispatcher) { getFolderCoroutine(this@FolderRepositoryImpl, folderId) }

    override suspend fun deleteFolder(folderId: Long) =
        withContext(defaultDispatcher) { deleteFolderCoroutine(this@FolderRepositoryImpl, folderId) }

    override suspend fun renameFolder(folderId: Long, title: String): Outcome<Folder, ResourceId> =
        withContext(defaultDispatcher) { 
            try {
                val existing = dao.findFolder(folderId) ?: return@withContext ResultErr(NotFoundError)
                // Renaming to the current name succeeds with no write and no event.
                if (existing.name == title) {
                    return@withContext ResultOk(existing.toFolder())
                }
                // Rename never derives a free name, unlike moveFolder. Any sibling with this title
                // fails with DuplicateNameError.
                if (dao.countFoldersByName(title, existing.parentFolderId) >= 1) {
                    return@withContext ResultErr(DuplicateNameError)
                }
                // A null result from the DAO maps to RenameFailedError, as does any exception
                // below.
                val updatedTitle = dao.renameFolder(folderId, title)
                if (updatedTitle != null) {
                    val renamedFolder = updatedTitle.toFolder()
                    lastUpdateTime = Instant.now()
                    _updatedFolders.tryEmit(FolderRepository.FolderChange(existing.toFolder(), renamedFolder))
                    return@withContext ResultOk(renamedFolder)
                } else {
                    return@withContext ResultErr(RenameFailedError)
                }
            } catch (e: Throwable) {
                Timber.d(e, "Failed to rename the document folder: $folderId")
                return@withContext ResultErr(RenameFailedError)
            }
        }

    override suspend fun moveFolder(folderId: Long, parentId: Long?): Outcome<Folder, ResourceId> = withContext(defaultDispatcher) {
        try {
            val folder = dao.findFolder(folderId) ?: return@withContext ResultErr(NotFoundError)
            // Moving into the current parent returns the folder unchanged.
            if (folder.parentFolderId == parentId) {
                return@withContext ResultOk(folder.toFolder())
            }
            // A name clash in the target parent is resolved by picking a derived name. Only when
            // all 2000 tries are taken does the move fail with DuplicateNameError.
            val uniqueName = uniqueFolderName(parentId, folder.name, true) ?: return@withContext ResultErr(DuplicateNameError)
            val updatedTitle = folder.copy(parentFolderId = parentId, name = uniqueName, updatedAt = Instant.now())
            val dbUpdated = dao.updateFolder(updatedTitle)
            // An update count of zero means no row changed, so the move is reported as failed.
            if (dbUpdated <= 0) {
                return@withContext ResultErr(MoveFailedError)
            }
            val title = updatedTitle.toFolder()
            lastUpdateTime = Instant.now()
            _updatedFolders.tryEmit(FolderRepository.FolderChange(folder.toFolder(), title))
            // Both parents are normalized after the move event is sent, each emitting its own
            // change if its data shifted. A null parent is skipped.
            folder.parentFolderId?.let { normalizeFolder(folderId = it) }
            updatedTitle.parentFolderId?.let { normalizeFolder(folderId = it) }
            return@withContext ResultOk(title)
        } catch (e: Throwable) {
            Timber.d(e, "Failed to move document folder: $folderId -> $parentId")
            return@withContext ResultErr(MoveFailedError)
        }
    }
}

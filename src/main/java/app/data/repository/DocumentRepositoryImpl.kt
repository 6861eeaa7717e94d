/*
 * Serves every document and page operation through one pattern: each public method wraps a command
 * object or helper function in io, which moves the work onto defaultDispatcher and hands back its
 * Outcome. The commands receive this repository, so they reach dao and folderDao, the logger,
 * lastUpdateTime and the three event flows through it. Created, changed and deleted documents are
 * announced on separate hot flows, which subscribers read through read-only views. findUniqueName
 * probes the DAO for a free title within a folder.
 */
package app.data.repository

import app.async2.Outcome
import app.data.dao.DocumentDao
import app.data.dao.FolderDao
import org.threeten.bp.Instant
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentPageOcrData
import com.dranovel.docscanner.domain.document.DocumentPageSearchIndex
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.SignatureObject
import com.dranovel.docscanner.domain.ocr.OcrData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import media.UniqueNames.uniqueName
import timber.log.Timber

class DocumentRepositoryImpl @JvmOverloads constructor(
    internal val dao: DocumentDao,
    internal val folderDao: FolderDao,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : DocumentRepository {

    internal val logger = Timber.tag("DocumentRepositoryImpl")

    /**
     * Every write that changes a document refreshes this value.
     */
    override var lastUpdateTime: Instant = Instant.now()
        /**
         * The setter is internal, so only code in this module, such as the command objects given
         * this repository, can advance the timestamp.
         */
        internal set

    /**
     * The extra buffer lets tryEmit() succeed without suspending. DROP_LATEST discards new events
     * once 32 are pending for a slow subscriber. There is no replay, so late subscribers miss
     * earlier events.
     */
    internal val _createdDocuments = MutableSharedFlow<Document>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * This flow and the deleted-documents flow below are configured like the created-documents
     * flow, so the same buffering and no-replay rules hold.
     */
    internal val _changedDocuments = MutableSharedFlow<DocumentRepository.DocumentChange>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    internal val _deletedDocuments = MutableSharedFlow<Document>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * Each access wraps the same underlying flow in a new read-only view, so subscribers can
     * collect events but cannot emit them.
     */
    override val createdDocuments: SharedFlow<Document>
        get() = _createdDocuments.asSharedFlow()

    override val changedDocuments: SharedFlow<DocumentRepository.DocumentChange>
        get() = _changedDocuments.asSharedFlow()

    override val deletedDocuments: SharedFlow<Document>
        get() = _deletedDocuments.asSharedFlow()

    /**
     * The block runs on defaultDispatcher, and ensureActive throws CancellationException if the
     * caller was cancelled before the switch, so a cancelled request never reaches the DAO; the
     * block's Outcome is returned unchanged.
     */
    private suspend fun <T> io(block: suspend () -> Outcome<T, DocumentRepository.Error>): Outcome<T, DocumentRepository.Error> =
        withContext(defaultDispatcher) {
            ensureActive()
            block()
        }

    override suspend fun createPendingDocument(
        folderId: Long?,
        property: Document.Property,
        createdAt: Instant?,
        updatedAt: Instant?
    ): Outcome<Document, DocumentRepository.Error> =
        io { createPendingDocumentCoroutine(this, folderId, property, createdAt, updatedAt) }

    /**
     * Like most methods here, this builds a command with this repository and its arguments and
     * invokes it at once inside io; `this` in these lambdas is the repository, because the lambda
     * has no receiver.
     */
    override suspend fun finishCreateDocument(
        documentId: Long,
        pages: List<DocumentRepository.PageInput>,
        timestamp: Instant
    ): Outcome<Document, DocumentRepository.Error> = io { FinishCreateDocument(this, documentId, pages, timestamp)() }

    override suspend fun addPages(documentId: Long, pages: List<DocumentRepository.PageInput>) =
        io { addPagesCoroutine(this, documentId, pages) }

    override suspend fun getDocument(documentId: Long): Outcome<Document, DocumentRepository.Error> =
        io { GetDocument(this, documentId)() }

    override suspend fun getAllDocuments(): Outcome<List<Document>, DocumentRepository.Error> =
        io { ListAllDocuments(this)() }

    override suspend fun fetchDocuments(folderId: Long?): Outcome<List<Document>, DocumentRepository.Error> =
        io { ListDocuments(this, folderId)() }

    override suspend fun getRecentDocuments(): Outcome<List<Document>, DocumentRepository.Error> =
        io { GetRecentDocuments(this)() }

    override suspend fun getPage(pageId: Long): Outcome<DocumentPage, DocumentRepository.Error> =
        io { GetPage(this, pageId)() }

    override suspend fun listPages(documentId: Long): Outcome<List<DocumentPage>, DocumentRepository.Error> =
        io { GetPages(this, documentId)() }

    override suspend fun getPageIds(documentId: Long) = io { GetPageIds(this, documentId)() }

    override suspend fun getPageOcrData(pageId: Long): Outcome<DocumentPageOcrData?, DocumentRepository.Error> =
        io { GetPageOcrData(this, pageId)() }

    override suspend fun getPageSignatures(pageId: Long) = io { GetSignatureObjectsForPage(this, pageId)() }

    override suspend fun listUsedSignatureIds() = io { ListUsedSignatureIds(this)() }

    override suspend fun getPageSearchIndexes(): Outcome<List<DocumentPageSearchIndex>, DocumentRepository.Error> =
        io { ListPageSearchIndexes(this)() }

    override suspend fun searchOcrData(query: String): Outcome<List<DocumentPageOcrData>, DocumentRepository.Error> =
        io { SearchPageOcrData(this, query)() }

    override suspend fun renameDocument(documentId: Long, newName: String) = io { RenameDocument(this, documentId, newName)() }

    override suspend fun moveDocument(documentId: Long, folderId: Long?) = io { MoveDocument(this, documentId, folderId)() }

    override suspend fun deleteDocument(documentId: Long) = io { deleteDocumentCoroutine(this, documentId) }

    override suspend fun deletePage(pageId: Long) = io { deletePageCoroutine(this, pageId) }

    override suspend fun updatePagesOrder(documentId: Long, pageOrder: Map<Long, Int>) =
        io { UpdatePagesOrder(this, documentId, pageOrder)() }

    override suspend fun updatePage(pageId: Long, property: DocumentPage.Property) =
        io { UpdatePageProperty(this, pageId, property)() }

    override suspend fun updatePageTitleMemo(pageId: Long, title: String, memo: String) =
        io { UpdatePageTitleMemo(this, pageId, title, memo)() }

    override suspend fun updatePageOcrData(pageId: Long, ocrData: OcrData) = io { UpdatePageOcrData(this, pageId, ocrData)() }

    override suspend fun updatePageSignatures(pageId: Long, signatures: List<SignatureObject>) =
        io { UpdateSignatureObjectsForPage(this, pageId, signatures)() }

    override suspend fun updateDocumentProperty(
        documentId: Long,
        transform: (Document.Property) -> Document.Property
    ) = io { UpdateDocumentProperty(this, documentId, transform)() }

    /** Writes a new title for the document, keeping the rest of its property. */
    internal suspend fun updateTitle(documentId: Long, title: String): Outcome<Unit, DocumentRepository.Error> =
        UpdateDocumentProperty(this, documentId) { it.copy(title = title) }()

    companion object {
        /**
         * Find a unique document name by renaming if necessary.
         *
         * @return Non-null if a unique name has found successfully.
         */
        internal fun findUniqueName(
            repo: DocumentRepositoryImpl,
            folderId: Long?,
            initialName: String
        ): String? {
            // Try out 2k file names and give up if failed
            var name = initialName
            // The first pass tests initialName unchanged, and later passes feed the previous
            // candidate back into uniqueName, so up to 2000 names are tried in a chain: for
            // example "Scan", then uniqueName("Scan"), then uniqueName of that result.
            for (i in 0 until 2000) {
                if (i > 0) {
                    name = uniqueName(name)
                }
                // The count is scoped to folderId, so the same name can still be used in another
                // folder.
                if (repo.dao.countDocumentsByName(name, folderId) <= 0) {
                    // No conflicting entry exists for this name
                    return name
                }
            }
            // Reached only when all 2000 candidates collide; callers must handle null.
            return null
        }
    }
}

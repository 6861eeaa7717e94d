package app.data.repository

import app.data.dao.DocumentDao
import app.data.dao.FolderDao
import cd.d_2
import com.dranovel.docscanner.BuildConfig
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.ocr.OcrData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import media.uniqueName

/**
 * Every read and write runs on defaultDispatcher, and each one checks for cancellation before it
 * touches the DAO.
 */
class DocumentRepositoryImpl(
    private val dao: DocumentDao,
    private val folderDao: FolderDao,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : DocumentRepository {

    private val logger = AppLog.root.loggerFor("DocumentRepositoryImpl")

    /**
     * Only createPendingDocument and addPages refresh this value. Other writes leave it unchanged.
     */
    private var lastUpdateTime: d_2 = d_2.n()

    /**
     * The extra buffer lets emit() return without suspending. DROP_LATEST discards new signals
     * once 32 are pending for a slow subscriber. Because each signal is just Unit, that subscriber
     * still receives one that tells it to re-query. There is no replay, so late subscribers miss
     * earlier signals.
     */
    private val documentsChanges = MutableSharedFlow<Unit>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    private val foldersChanges = MutableSharedFlow<Unit>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    private val pagesChanges = MutableSharedFlow<Unit>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * The read-only view stops callers from emitting into the change stream.
     */
    override val documentsChangesFlow: SharedFlow<Unit>
        get() = documentsChanges.asSharedFlow()

    override val foldersChangesFlow: SharedFlow<Unit>
        get() = foldersChanges.asSharedFlow()

    override val pagesChangesFlow: SharedFlow<Unit>
        get() = pagesChanges.asSharedFlow()

    override fun getLastUpdateTime() = lastUpdateTime

    /**
     * The id is passed to the DAO as a page id. A missing row throws instead of returning null.
     */
    override suspend fun getPage(documentId: Long): DocumentPage = withContext(defaultDispatcher) {
        ensureActive()
        dao.getPage(pageId = documentId)
            ?: throw ResourceNotFoundException("Document doesn't exist: docId=$documentId")
    }

    override suspend fun getPageIds(): List<Long> = withContext(defaultDispatcher) {
        ensureActive()
        dao.listAllPages().map { it.pageId }
    }

    override suspend fun getPageProperty(pageId: Long): Document.Property =
        withContext(defaultDispatcher) {
            ensureActive()
            dao.getDocumentProperty(pageId)
                ?: throw ResourceNotFoundException("Document not found: pageId=$pageId")
        }

    override suspend fun getPageOcrData(pageId: Long): OcrData =
        withContext(defaultDispatcher) {
            ensureActive()
            dao.getDocumentOcrData(pageId)
                ?: throw ResourceNotFoundException("Document not found: docId=$pageId")
        }

    override suspend fun getSignatureObjectsForPage(documentId: Long): List<SignatureObjectEntity> =
        withContext(defaultDispatcher) {
            ensureActive()
            dao.listSignatureObjectsForPage(documentId).also {
                if (BuildConfig.DEBUG) {
                    logger.debug { "getSignatureObjectsForPage: docId=$documentId, signatures=${it.size}" }
                }
            }
        }

    override suspend fun listUsedSignatureIds(): List<Long> =
        withContext(defaultDispatcher) {
            ensureActive()
            dao.listUsedSignatureIds().also {
                if (BuildConfig.DEBUG) {
                    logger.debug { "listUsedSignatureIds: usedIds=${it.joinToString { id -> id.toString() }}" }
                }
            }
        }

    override suspend fun findDocuments(
        folderId: Long?
    ): List<DocumentWithMetadata> = withContext(defaultDispatcher) {
        ensureActive()
        dao.findFoldersAndDocuments(
            parentFolderId = folderId
        ).also {
            if (BuildConfig.DEBUG) {
                logger.debug { "findDocuments: folderId=$folderId, count=${it.size}" }
            }
        }
    }

    override suspend fun queryDocuments(): List<DocumentSearchableProperty> =
        withContext(defaultDispatcher) {
            ensureActive()
            dao.getAllPageSearchProperties()
        }

    override suspend fun findDocumentByName(
        name: String
    ): DocumentPage? = withContext(defaultDispatcher) {
        ensureActive()
        dao.findDocumentByName(name)
    }

    override suspend fun createPendingDocument(
        parentId: Long?,
        property: Document.Property,
        createdAt: d_2,
        updatedAt: d_2
    ): DocumentPage = withContext(defaultDispatcher) {
        ensureActive()

        // The type's extension is stripped before the uniqueness check, so "scan.pdf" with
        // extension "pdf" is checked as "scan".
        val title = findUniqueName(
            this@DocumentRepositoryImpl,
            parentId,
            property.name.removeSuffix(".${property.type.extension}")
        ) ?: throw ResourceSaveException("Failed to save a document to DB")
        val document = DocumentPage.createPending(
            title = title,
            parentId = parentId,
            createdAt = createdAt,
            updatedAt = updatedAt,
            property = property
        )

        // The insert comes first, so subscribers that re-query on the signal below already see the
        // new row.
        val docId = dao.addPage(document).also {
            lastUpdateTime = d_2.n()
        }
        documentsChanges.emit(Unit)

        // The pending document is built before the insert, so the generated id is copied in here.
        document.copy(pageId = docId)
    }

    override suspend fun updateDocumentProperty(
        keyId: Long,
        updateFunc: (Document.Property) -> Document.Property
    ): Unit = withContext(defaultDispatcher) {
        ensureActive()
        // This reads, transforms, then writes. A missing property throws before updateFunc runs,
        // and no change signal is emitted.
        val property = dao.getDocumentProperty(keyId)
            ?: throw ResourceNotFoundException("Document property not found: keyId=$keyId")
        dao.updateDocumentProperty(keyId, updateFunc(property))
        if (BuildConfig.DEBUG) {
            logger.debug { "updateDocumentProperty: keyId=$keyId" }
        }
    }

    override suspend fun updateSignatureObjectsForSignature(
        documentId: Long,
        signatureObjects: List<SignatureObject>
    ): Unit = withContext(defaultDispatcher) {
        ensureActive()
        val prevSignatureObjects = dao.listSignatureObjectsForPage(documentId)

        // Only signatures whose fingerprint matches none of the page's current objects are added
        // as new signature rows.
        val addSignatureSigs = signatureObjects
            .filter { sigObj ->
                prevSignatureObjects.all { it.fingerprint != sigObj.signature.fingerprint }
            }
            .map(::SignatureEntity)

        val signatureObjectEntries = signatureObjects.map {
            SignatureObjectEntity(
                pageId = documentId,
                signatureId = it.signatureId,
                priority = it.priority,
                cornerPoints = it.cornerPoints
            )
        }

        // Every previous signature id is removed and every given object is added, so the list
        // fully replaces the page's objects. An empty list clears them.
        dao.updateSignatureObjectsForPage(
            pageId = documentId,
            addSignatures = addSignatureSigs,
            removeSignatureIds = prevSignatureObjects.map { it.signatureId }.toSet(),
            addSignatureObjects = signatureObjectEntries
        )

        if (BuildConfig.DEBUG) {
            logger.debug {
                "updateSignatureObjectsForSignature: docId=$documentId, " +
                    "signatures=${addSignatureSigs.size}, signatureObjects=${signatureObjects.size}"
            }
        }
    }

    override suspend fun updatePageStates(
        pageId: Long,
        pageOrders: Map<Long, Int>
    ): Unit = withContext(defaultDispatcher) {
        ensureActive()
        dao.updatePageStates(
            parentId = pageId,
            now = d_2.n(),
            pageOrders = pageOrders
        )
        if (BuildConfig.DEBUG) {
            logger.debug {
                "updatePageStates: pageId=$pageId, pageOrders=${pageOrders.entries.joinToString(",") {
                    "${it.key}:${it.value}"
                }}"
            }
        }
    }

    override suspend fun updatePageProperty(
        pageId: Long,
        property: DocumentPage.Property
    ): Unit = withContext(defaultDispatcher) {
        ensureActive()
        dao.updatePageProperty(pageId, d_2.n(), property)
        // Page edits notify pagesChanges only, not documentsChanges.
        pagesChanges.emit(Unit)
    }

    override suspend fun deletePage(
        pageId: Long
    ): Unit = withContext(defaultDispatcher) {
        ensureActive()
        // The page is marked deleted with a timestamp instead of being removed.
        dao.updatePageDeleted(pageId, d_2.n())
        pagesChanges.emit(Unit)
    }

    override suspend fun deleteDocumentPage(pageId: Long): Unit = withContext(defaultDispatcher) {
        ensureActive()
        // This path emits no change signal.
        dao.deleteDocument(pageId, d_2.n())
    }

    override suspend fun deletePages(
        docId: Long,
        pageIds: List<Long>
    ): Unit = withContext(defaultDispatcher) {
        ensureActive()
        dao.updatePageDeleted(docId, pageIds, d_2.n())
        pagesChanges.emit(Unit)
    }

    override suspend fun queryPages(): List<PageCleanupEntry> = withContext(defaultDispatcher) {
        ensureActive()
        dao.queryPageCleanupEntries()
    }

    override suspend fun updateOcrData(
        pageId: Long,
        ocrData: OcrData?
    ): Unit = withContext(defaultDispatcher) {
        ensureActive()
        dao.updateDocumentOcrData(pageId, ocrData)
        pagesChanges.emit(Unit)
    }

    override suspend fun getDocument(docId: Long): Document = withContext(defaultDispatcher) {
        ensureActive()
        dao.getDocument(docId)
            ?: throw ResourceNotFoundException("Document not found: docId=$docId")
    }

    override suspend fun getFolder(folderId: Long): Folder = withContext(defaultDispatcher) {
        ensureActive()
        folderDao.getFolder(folderId)
            ?: throw ResourceNotFoundException("Folder not found: id=$folderId")
    }

    override suspend fun updateDocumentTitleMemo(
        docId: Long,
        title: String,
        memo: String
    ): Unit = withContext(defaultDispatcher) {
        ensureActive()
        val updated = dao.updatePageTitleMemo(docId, name = title, memo = memo, updatedAt = d_2.n())
        // The signal is sent only when the DAO reports that a row changed.
        if (updated) {
            documentsChanges.emit(Unit)
        }
    }

    override suspend fun renameDocument(
        docId: Long,
        newName: String
    ): Unit = withContext(defaultDispatcher) {
        ensureActive()
        val updated = dao.updatePageTitleMemo(docId, name = newName, updatedAt = d_2.n())
        if (updated) {
            documentsChanges.emit(Unit)
            if (BuildConfig.DEBUG) {
                logger.info { "renameDocument: docId=$docId, newName=$newName" }
            }
        }
    }

    override suspend fun addPages(
        docId: Long,
        addedPages: List<DocumentPage>,
        now: d_2
    ): DocumentPages = withContext(defaultDispatcher) {
        ensureActive()
        // Unlike createPendingDocument, the timestamp is refreshed before the insert.
        lastUpdateTime = d_2.n()
        val pagesWithId = dao.addPages(newPages = addedPages, docId = docId, now = now)
        documentsChanges.emit(Unit)
        logger.info { "addDocumentPages: docId=$docId, addedPages=${addedPages.size}, after=${pagesWithId.size}" }
        // This re-reads the whole page list, pending pages included, so the result holds existing
        // pages as well as the added ones.
        dao.getDocumentPages(docId, includePending = true).toDomainModel()
    }

    override suspend fun moveDocument(
        docId: Long,
        destFolderId: Long?
    ): Unit = withContext(defaultDispatcher) {
        ensureActive()
        dao.moveDocuments(setOf(docId), folderId = destFolderId, now = d_2.n())
        documentsChanges.emit(Unit)
    }

    companion object {
        /**
         * Find a unique document name by renaming if necessary.
         *
         * @return Non-null if a unique name has found successfully.
         */
        private fun findUniqueName(
            repo: DocumentRepositoryImpl,
            folderId: Long?,
            initialName: String
        ): String? {
            // Try out 2k file names and give up if failed
            var name = initialName
            // The first pass tries initialName unchanged. Later passes apply uniqueName to the
            // previous candidate, so suffixes build on each other. After 2000 conflicts this
            // returns null, and the caller turns that into ResourceSaveException.
            for (i in 0 until 2000) {
                if (i > 0) {
                    name = uniqueName(name)
                }
                // A result of zero or less is taken to mean that no entry in this folder uses the
                // name.
                if (repo.dao.renameDocument(name = name, folderId = folderId) <= 0) {
                    // No conflicting entry exists for this name
                    return name
                }
            }
            return null
        }
    }
}

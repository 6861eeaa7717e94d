/*
 * Declares document and page data access, and in DocumentDaoHelper extension functions on
 * DocumentDaoImpl that carry out multi-step page changes. Each helper first loads the document or
 * page it needs and throws IllegalArgumentException when it is absent, before anything is written.
 * The writes shown here each run in their own short transaction rather than one enclosing
 * transaction. Most helpers end by recomputing the document's page count, thumbnail fields,
 * thumbnailVersion and updatedAt from the current pages. Callers must not be inside a suspending
 * transaction, because each database step asserts that first.
 */
package app.data.dao

import androidx.room.RoomSQLiteQuery

import org.threeten.bp.Instant
import com.dranovel.docscanner.data.document.DocumentPageImpl
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.SignatureObject
import com.dranovel.docscanner.domain.ocr.OcrData
import app.data.entity.DocumentEntity
import app.data.entity.DocumentPageEntity
import app.data.entity.DocumentPageOcrDataEntity
import app.data.entity.DocumentPageSignatureDataEntity
import com.dranovel.docscanner.domain.document.DocumentPageSearchIndex
import app.data.entity.DocumentPageSignatureRefEntity
import app.image.Rotation

interface DocumentDao {
    fun getAllDocuments(): ArrayList<DocumentPageSearchIndex>

    fun findSignatureSet(pageId: Long): DocumentPageSignatureDataEntity?

    fun insertDocument(document: DocumentEntity): Long

    fun getAllDocumentIds(): ArrayList<DocumentEntity>

    fun getRecentDocuments(): ArrayList<DocumentEntity>

    /**
     * The list comes first here, and the three-argument call in insertPagesInTransaction uses this
     * order; the helper extension of the same name takes the ids first.
     */
    fun saveSignatures(signatureObjects: List<SignatureObject>, documentId: Long, pageId: Long)

    fun updatePage(page: DocumentPageEntity): DocumentEntity?

    fun findDocument(documentId: Long): DocumentEntity?

    fun reorderPages(documentId: Long, pageIdToOrderMap: Map<Long, Int>): DocumentEntity?

    fun findOcrData(pageId: Long): DocumentPageOcrDataEntity?

    fun updateOcrData(pageId: Long, ocrData: OcrData): DocumentEntity?

    fun getDeletedDocuments(): ArrayList<String>

    fun getPendingDocuments(): ArrayList<DocumentEntity>

    fun updateDocument(document: DocumentEntity): Int

    fun countDocumentsByName(title: String, parentFolderId: Long?): Int

    /**
     * Takes the same arguments as DocumentDaoHelper.insertPagesInTransaction.
     */
    fun insertPages(
        documentId: Long,
        pages: List<DocumentRepository.PageInput>,
        clearIsPendingFlag: Boolean,
        changeTimestamp: Instant?,
    ): DocumentEntity

    fun getPageIds(documentId: Long): ArrayList<Long>

    fun deletePage(pageId: Long): DocumentEntity?

    fun getDocumentsInFolder(parentFolderId: Long?): ArrayList<DocumentEntity>

    fun deleteDocument(documentId: Long): Int

    fun getOrderedPages(documentId: Long): ArrayList<DocumentPageEntity>

    fun searchDocuments(query: String): ArrayList<DocumentPageOcrDataEntity>

    fun findPage(pageId: Long): DocumentPageEntity?

    /**
     * DAO helper
     */
    object DocumentDaoHelper {
        fun DocumentDaoImpl.insertPagesInTransaction(
            documentId: Long,
            pages: List<DocumentRepository.PageInput>,
            clearIsPendingFlag: Boolean,
            changeTimestamp: Instant?,
        ): DocumentEntity {
            // The lookup happens before any write, so a missing document leaves the database
            // untouched.
            val document = findDocument(documentId)
                ?: throw IllegalArgumentException("Document not found")

            // New pages are appended after the current highest order.
            val maxOrderQuery =
                RoomSQLiteQuery.acquire("SELECT MAX(`order`) FROM scan_document_page WHERE `documentId` = ?", 1)
            // The query was acquired with room for one argument, and documentId fills its only
            // placeholder.
            maxOrderQuery.bindLong(1, documentId)
            appDatabaseField.assertNotSuspendingTransaction()
            val cursor = androidx.room.util.query(appDatabaseField, maxOrderQuery, false, null)
            // MAX over zero rows still yields one row holding NULL, so a document with no pages
            // gives null here.
            val maxOrder: Int? = try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    cursor.getInt(0)
                } else {
                    null
                }
            } finally {
                // The cursor is closed and the pooled query released in finally, so both happen
                // even if reading throws.
                cursor.close()
                maxOrderQuery.release()
            }
            // With no pages, maxOrder is null and nextOrder is 0; with highest order 4, nextOrder
            // is 5.
            val nextOrder = (maxOrder ?: -1) + 1

            // Assemble the page entities.
            val pageEntities = pages.mapIndexed { index, pageData ->
                val pageOrder = nextOrder + index
                // Id 0 leaves the database to assign a new id. Orders run on from nextOrder, so
                // three pages after nextOrder 5 get 5, 6 and 7. Missing timestamps become the
                // current time.
                DocumentPageImpl(
                    id = 0L,
                    documentId = documentId,
                    order = pageOrder,
                    property = pageData.property,
                    hasOcrData = pageData.ocrData != null,
                    createdAt = pageData.createdAt ?: Instant.now(),
                    updatedAt = pageData.updatedAt ?: Instant.now(),
                )
            }.map { model ->
                val property = model.property
                val postProcessingAttr = property.postProcessingAttr
                // The arguments are positional and must follow the DocumentPageEntity constructor
                // order, with the property and postProcessingAttr fields flattened in.
                DocumentPageEntity(
                    model.id,
                    model.documentId,
                    model.order,
                    property.title,
                    property.memo,
                    property.cropPoints,
                    property.autoCropPoints,
                    property.rotation,
                    postProcessingAttr.imageFilterType,
                    postProcessingAttr.brightness,
                    postProcessingAttr.contrast,
                    postProcessingAttr.sharpness,
                    property.originalImageId,
                    property.finalImageId,
                    model.hasOcrData,
                    model.createdAt,
                    model.updatedAt,
                )
            }

            // Insert all pages in one batch.
            appDatabaseField.assertNotSuspendingTransaction()
            // All pages go in under one transaction, so either every page row is written or none
            // is.
            appDatabaseField.beginTransaction()
            val pageIds = try {
                // The returned ids follow the order of pageEntities, which later code relies on to
                // match ids to inputs.
                val ids = updateDocumentAdapterVar.insertAndReturnIdsList(pageEntities).map { it as Long }
                appDatabaseField.setTransactionSuccessful()
                ids
            } finally {
                appDatabaseField.endTransaction()
            }
            // Throws IllegalStateException when the counts differ, since the loops below index
            // pageIds by input position.
            check(pageIds.size == pageEntities.size) { "Pages count not matched" }

            // Insert OCR data for pages that have it.
            for ((index, pageData) in pages.withIndex()) {
                val ocrData = pageData.ocrData
                if (ocrData != null) {
                    val pageId = pageIds[index]
                    // The stored search text is the joined OCR text with every whitespaceRegex
                    // match removed.
                    insertOcrData(
                        DocumentPageOcrDataEntity(
                            0L,
                            documentId,
                            pageId,
                            ocrData,
                            ocrData.joinedText().replace(OcrData.whitespaceRegex, ""),
                            Instant.now(),
                            Instant.now(),
                        )
                    )
                }
            }

            // Pages with an empty signature list are skipped, so no signature rows are written for
            // them.
            pages.forEachIndexed { idx, data ->
                if (data.signatures.isNotEmpty()) {
                    saveSignatures(data.signatures, documentId, pageIds[idx])
                }
            }

            // Update the document entity.
            val pageCount = countPagesByDocumentId(documentId)
            // Counted and read after the inserts, so the new pages are included in pageCount and
            // can supply the thumbnail.
            val firstPage = getFirstPageByDocumentId(documentId)
            // With no pages the thumbnail falls back to an empty id and Rotation.R0. thumbnailVersion
            // increases on every change and wraps to 0 instead of overflowing.
            val updatedDocument = document.copy(
                pending = if (clearIsPendingFlag) false else document.pending,
                pageCount = pageCount,
                thumbnailImageId = firstPage?.finalImageId ?: "",
                thumbnailRotation = firstPage?.rotation ?: Rotation.R0,
                thumbnailVersion = if (document.thumbnailVersion >= Long.MAX_VALUE) 0L else document.thumbnailVersion + 1L,
                updatedAt = changeTimestamp ?: Instant.now(),
            )
            // The row count from updateDocument is not checked here, and the built entity is
            // returned either way.
            updateDocument(updatedDocument)
            return updatedDocument
        }

        // Entries whose page id does not belong to the document are ignored. For example, {10 to
        // 0, 99 to 1} where 99 is another document's page only updates page 10. Order values are
        // written exactly as given.
        fun DocumentDaoImpl.applyPageOrder(
            documentId: Long,
            pageIdToOrderMap: Map<Long, Int>,
        ): DocumentEntity? {
            val document =
                findDocument(documentId) ?: throw IllegalArgumentException("Document not found")
            // A set gives constant-time membership checks in the loop.
            val pageIds = (getPageIds(documentId).toSet())
            for (pair in pageIdToOrderMap) {
                if (pair.key in pageIds) {
                    updatePageOrder(pair.value, pair.key)
                }
            }
            return refreshDocument(document)
        }

        // Recomputes the count and thumbnail fields from the current pages and stamps updatedAt
        // with now. It returns null when updateDocument reports zero rows changed. At
        // Long.MAX_VALUE, thumbnailVersion wraps to 0 instead of overflowing.
        fun DocumentDaoImpl.refreshDocument(document: DocumentEntity): DocumentEntity? {
            val documentId = document.id
            val pageCount = countPagesByDocumentId(documentId)
            val firstPage = getFirstPageByDocumentId(documentId)
            val updatedDocument = document.copy(
                pageCount = pageCount,
                thumbnailImageId = firstPage?.finalImageId ?: "",
                thumbnailRotation = firstPage?.rotation ?: Rotation.R0,
                thumbnailVersion = if (document.thumbnailVersion >= Long.MAX_VALUE) 0L else document.thumbnailVersion + 1L,
                updatedAt = Instant.now(),
            )
            return if (updateDocument(updatedDocument) > 0) {
                updatedDocument
            } else {
                null
            }
        }

        // Both lookups throw IllegalArgumentException before the delete runs when the page or its
        // document is missing.
        fun DocumentDaoImpl.deletePage(pageId: Long): DocumentEntity? {
            val page = findPage(pageId)
                ?: throw IllegalArgumentException("Page not found")
            val document = findDocument(page.documentId)
                ?: throw IllegalArgumentException("Document not found")

            appDatabaseField.assertNotSuspendingTransaction()
            // The pooled statement takes pageId as its only argument, and executeUpdateDelete
            // returns the number of rows removed.
            val statement = deleteSignatureRefAdapterVar.acquire()
            statement.bindLong(1, pageId)
            appDatabaseField.beginTransaction()
            val deleted = try {
                val count = statement.executeUpdateDelete()
                appDatabaseField.setTransactionSuccessful()
                count
            } finally {
                appDatabaseField.endTransaction()
                // Releasing in finally returns the statement to its adapter even if the delete
                // throws.
                deleteSignatureRefAdapterVar.release(statement)
            }
            // When nothing was deleted, the pages are not renumbered and the document is not
            // refreshed, and null is returned.
            if (deleted > 0) {
                // Renumber the remaining pages.
                for ((idx, pid) in getPageIds(document.id).withIndex()) {
                    // Each remaining page takes its position in the getPageIds list as its new
                    // order; orders 0, 2, 3 become 0, 1, 2 if listed in that order.
                    updatePageOrder(idx, pid)
                }
                return refreshDocument(document)
            } else {
                return null
            }
        }

        // Updates the page's existing OCR row or inserts one, then marks the page as having OCR
        // data. It returns whatever updatePage returns.
        fun DocumentDaoImpl.saveOcrData(pageId: Long, ocrData: OcrData): DocumentEntity? {
            val page = findPage(pageId)
                ?: throw IllegalArgumentException("Page not found")
            val existingOcrEntity = findOcrData(pageId)
            // Computed once and used by both branches as the whitespace-free search text.
            val joinedText = ocrData.joinedText().replace(OcrData.whitespaceRegex, "")
            if (existingOcrEntity != null) {
                // Replace the stored OCR data of the page.
                val updatedOcrEntity = existingOcrEntity.copy(
                    ocrData = ocrData,
                    searchText = joinedText,
                    updatedAt = Instant.now()
                )
                appDatabaseField.assertNotSuspendingTransaction()
                appDatabaseField.beginTransaction()
                try {
                    // Passes the copied entity, which keeps the existing row's id, so the stored
                    // row is replaced in place.
                    pageUpdateAdapterVar.handle(updatedOcrEntity)
                    appDatabaseField.setTransactionSuccessful()
                } finally {
                    appDatabaseField.endTransaction()
                }
            } else {
                // The page has no OCR data yet.
                insertOcrData(
                    DocumentPageOcrDataEntity(
                        0L,
                        page.documentId,
                        pageId,
                        ocrData,
                        joinedText,
                        Instant.now(),
                        Instant.now(),
                    )
                )
            }
            return updatePage(page.copy(hasOcrData = true))
        }

        // Replaces a page's signatures in three separate transactions. It removes the old
        // signature data, inserts one ref per distinct signatureId, then inserts the new signature
        // data entity.
        fun DocumentDaoImpl.saveSignatures(
            documentId: Long,
            pageId: Long,
            signatureObjects: List<SignatureObject>,
        ) {
            appDatabaseField.assertNotSuspendingTransaction()
            val deleteStatement = deleteSignatureDataAdapterVar.acquire()
            // The delete statement binds documentId at position 1 and pageId at position 2.
            deleteStatement.bindLong(1, documentId)
            deleteStatement.bindLong(2, pageId)
            appDatabaseField.beginTransaction()
            try {
                deleteStatement.executeUpdateDelete()
                appDatabaseField.setTransactionSuccessful()
            } finally {
                appDatabaseField.endTransaction()
                deleteSignatureDataAdapterVar.release(deleteStatement)
            }

            // Duplicate signature ids collapse, so two objects sharing a signatureId produce one
            // ref.
            val signatureIds = signatureObjects.map { it.signatureId }.toSet()
            // An empty list inserts no refs, but a signature data entity with the empty list is
            // still written below.
            if (signatureIds.isNotEmpty()) {
                val refs = signatureIds.map {
                    DocumentPageSignatureRefEntity(documentId, pageId, it)
                }
                appDatabaseField.assertNotSuspendingTransaction()
                appDatabaseField.beginTransaction()
                try {
                    deleteDocumentPageAdapterVar.insert(refs)
                    appDatabaseField.setTransactionSuccessful()
                } finally {
                    appDatabaseField.endTransaction()
                }
            }

            val signatureData = DocumentPageSignatureDataEntity(pageId, documentId, signatureObjects)
            appDatabaseField.assertNotSuspendingTransaction()
            appDatabaseField.beginTransaction()
            try {
                insertPageOcrAdapterVar.insert(signatureData)
                appDatabaseField.setTransactionSuccessful()
            } finally {
                appDatabaseField.endTransaction()
            }
        }
    }
}

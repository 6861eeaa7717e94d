package app.data.dao

import F0.I_2
import cd.d_2
import com.dranovel.docscanner.data.document.DocumentPageImpl
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.SignatureObject
import com.dranovel.docscanner.domain.ocr.OcrData
import d2.n_2
import app.data.entity.DocumentEntity
import app.data.entity.DocumentPageEntity
import app.data.entity.DocumentPageOcrDataEntity
import app.data.entity.DocumentPageSignatureDataEntity
import app.data.entity.DocumentPageSignatureRefEntity
import app.image.Rotation

internal interface DocumentDao {
    fun getAllDocuments(): ArrayList<DocumentEntity>

    fun findSignatureSet(pageId: Long): DocumentPageSignatureDataEntity?

    fun insertDocument(document: DocumentEntity): Long

    fun getAllDocumentIds(): ArrayList<Long>

    fun getPendingDocuments(): ArrayList<DocumentEntity>

    fun setSignatures(signatureObjects: List<SignatureObject>, documentId: Long, pageId: Long)

    fun updatePage(page: DocumentPageEntity): DocumentEntity?

    fun findDocument(documentId: Long): DocumentEntity?

    fun reorderPages(documentId: Long, pageIdToOrderMap: Map<Long, Int>): DocumentEntity?

    fun findOcrData(pageId: Long): DocumentPageOcrDataEntity?

    fun setOcrData(pageId: Long, ocrData: OcrData): DocumentEntity?

    fun getDeletedDocuments(): ArrayList<DocumentEntity>

    fun getAllPages(): ArrayList<DocumentPageEntity>

    fun updateDocument(document: DocumentEntity): Int

    fun countDocumentsByTitle(title: String, parentFolderId: Long?): Int

    fun addPages(
        documentId: Long,
        pages: List<DocumentRepository.PageInput>,
        clearIsPendingFlag: Boolean,
        changeTimestamp: d_2?,
    ): DocumentEntity

    fun getPageIds(documentId: Long): ArrayList<Long>

    fun removePage(pageId: Long): DocumentEntity?

    fun getDocumentsInFolder(parentFolderId: Long?): ArrayList<DocumentEntity>

    fun deleteDocument(documentId: Long): Int

    fun getOrderedPages(documentId: Long): ArrayList<DocumentPageEntity>

    fun searchDocuments(query: String): ArrayList<DocumentEntity>

    fun findPage(pageId: Long): DocumentPageEntity?

    /**
     * DAO helper
     */
    object DocumentDaoHelper {
        // Appends pages after the document's current last page and returns the updated document.
        // Throws if the document does not exist.
        fun DocumentDaoImpl.insertPagesInTransaction(
            documentId: Long,
            pages: List<DocumentRepository.PageInput>,
            clearIsPendingFlag: Boolean,
            changeTimestamp: d_2?,
        ): DocumentEntity {
            val document = findDocument(documentId)
                ?: throw IllegalArgumentException("Document not found")

            // New pages are appended after the current highest order.
            val maxOrderQuery =
                n_2.d(1, "SELECT MAX(`order`) FROM scan_document_page WHERE `documentId` = ?")
            maxOrderQuery.Y(1, documentId)
            database.b()
            val cursor = I_2.j(database, maxOrderQuery, false)
            // MAX over no rows yields one NULL row, so an empty document gives null here and the
            // first new page gets order 0.
            val maxOrder: Int? = try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    cursor.getInt(0)
                } else {
                    null
                }
            } finally {
                cursor.close()
                maxOrderQuery.release()
            }
            // Example: existing orders 0..2 give max 2, so three new pages get orders 3, 4 and 5.
            val nextOrder = (maxOrder ?: -1) + 1

            // Assemble the page entities.
            val pageEntities = pages.mapIndexed { index, pageData ->
                val pageOrder = nextOrder + index
                // pageId 0 is a placeholder; the real ids come back from the batch insert below.
                DocumentPageImpl(
                    pageId = 0L,
                    documentId = documentId,
                    order = pageOrder,
                    property = pageData.property,
                    hasOcrData = pageData.ocrData != null,
                    createdAt = pageData.createdAt ?: d_2.n(),
                    updatedAt = pageData.updatedAt ?: d_2.n(),
                )
            }.map { model ->
                val property = model.property
                val postProcessingAttr = property.postProcessingAttr
                DocumentPageEntity(
                    model.pageId,
                    model.documentId,
                    model.order,
                    property.originalImageId,
                    property.croppedImageId,
                    property.cropPoints,
                    property.detectedCropPoints,
                    property.rotation,
                    postProcessingAttr.filterMode,
                    postProcessingAttr.brightness,
                    postProcessingAttr.contrast,
                    postProcessingAttr.sharpness,
                    property.processedImageId,
                    property.finalImageId,
                    model.hasOcrData,
                    model.createdAt,
                    model.updatedAt,
                )
            }

            // Insert all pages in one batch.
            database.b()
            database.c()
            // All pages go in one transaction, so either every page is inserted or none is.
            val pageIds = try {
                val ids = pageInsertionAdapter.h(pageEntities)
                database.n()
                ids
            } finally {
                database.j()
            }
            // The OCR and signature loops index pageIds by input position, so they need exactly
            // one id per page, in input order.
            check(pageIds.size == pageEntities.size) { "Pages count not matched" }

            // Insert OCR data for pages that have it.
            for ((index, pageData) in pages.withIndex()) {
                // This runs after the page batch has committed, so an exception here leaves the
                // new pages stored.
                val ocrData = pageData.ocrData
                if (ocrData != null) {
                    // The stored search text is the joined OCR text with all whitespace removed.
                    val pageId = pageIds[index]
                    insertOcrData(
                        DocumentPageOcrDataEntity(
                            0L,
                            documentId,
                            pageId,
                            ocrData,
                            ocrData.joinedText().replace(OcrData.whitespaceRegex, ""),
                            d_2.n(),
                            d_2.n(),
                        )
                    )
                }
            }

            // Pages without signatures are skipped entirely, so no signature rows are written for
            // them.
            pages.forEachIndexed { idx, data ->
                if (data.signatures.isNotEmpty()) {
                    setSignatures(data.signatures, documentId, pageIds[idx])
                }
            }

            // Update the document entity.
            val pageCount = countPagesByDocumentId(documentId)
            val firstPage = getFirstPageByDocumentId(documentId)
            // With no pages the thumbnail falls back to an empty id and Rotation.R0. thumbnailKey
            // increases on every change and wraps to 0 instead of overflowing.
            val updatedDocument = document.copy(
                isPending = if (clearIsPendingFlag) false else document.isPending,
                pagesCount = pageCount,
                thumbnailImageId = firstPage?.finalImageId ?: "",
                thumbnailRotation = firstPage?.rotation ?: Rotation.R0,
                thumbnailKey = if (document.thumbnailKey >= Long.MAX_VALUE) 0L else document.thumbnailKey + 1L,
                updatedAt = changeTimestamp ?: d_2.n(),
            )
            // The update's row count is ignored here. refreshDocument returns null when no row
            // changed.
            updateDocument(updatedDocument)
            return updatedDocument
        }

        // Writes the given orders only for pages that belong to this document; other ids are
        // skipped silently. Orders are not checked for duplicates or gaps. Throws if the document
        // does not exist.
        fun DocumentDaoImpl.applyPageOrder(
            documentId: Long,
            pageIdToOrderMap: Map<Long, Int>,
        ): DocumentEntity? {
            val document =
                findDocument(documentId) ?: throw IllegalArgumentException("Document not found")
            val pageIds = (getPageIds(documentId).toSet())
            for (pair in pageIdToOrderMap) {
                if (pair.key in pageIds) {
                    updatePageOrder(pair.value, pair.key)
                }
            }
            return refreshDocument(document)
        }

        // Recomputes the page count and thumbnail fields from the stored pages. Returns null if
        // the update matched no row.
        fun DocumentDaoImpl.refreshDocument(document: DocumentEntity): DocumentEntity? {
            val documentId = document.documentId
            val pageCount = countPagesByDocumentId(documentId)
            val firstPage = getFirstPageByDocumentId(documentId)
            val updatedDocument = document.copy(
                pagesCount = pageCount,
                thumbnailImageId = firstPage?.finalImageId ?: "",
                thumbnailRotation = firstPage?.rotation ?: Rotation.R0,
                thumbnailKey = if (document.thumbnailKey >= Long.MAX_VALUE) 0L else document.thumbnailKey + 1L,
                updatedAt = d_2.n(),
            )
            return if (updateDocument(updatedDocument) > 0) {
                updatedDocument
            } else {
                null
            }
        }

        // Throws if the page or its document is missing. Returns null when nothing was deleted.
        fun DocumentDaoImpl.deletePage(pageId: Long): DocumentEntity? {
            val page = findPage(pageId)
                ?: throw IllegalArgumentException("Page not found")
            val document = findDocument(page.documentId)
                ?: throw IllegalArgumentException("Document not found")

            database.b()
            val statement = deletePageStatement.a()
            statement.Y(1, pageId)
            database.c()
            val deleted = try {
                val count = statement.C()
                database.n()
                count
            } finally {
                database.j()
                deletePageStatement.d(statement)
            }
            if (deleted > 0) {
                // Renumber the remaining pages.
                for ((idx, pid) in getPageIds(document.documentId).withIndex()) {
                    updatePageOrder(idx, pid)
                }
                return refreshDocument(document)
            } else {
                return null
            }
        }

        // Updates the page's OCR row if it has one, otherwise inserts one. In both cases the page
        // is then marked hasOcrData. Throws if the page does not exist.
        fun DocumentDaoImpl.saveOcrData(pageId: Long, ocrData: OcrData): DocumentEntity? {
            val page = findPage(pageId)
                ?: throw IllegalArgumentException("Page not found")
            val existingOcrEntity = findOcrData(pageId)
            val joinedText = ocrData.joinedText().replace(OcrData.whitespaceRegex, "")
            if (existingOcrEntity != null) {
                // Replace the stored OCR data of the page.
                val updatedOcrEntity = existingOcrEntity.copy(
                    ocrData = ocrData,
                    joinedText = joinedText,
                    updatedAt = d_2.n()
                )
                database.b()
                database.c()
                try {
                    ocrDataUpdateAdapter.f(updatedOcrEntity)
                    database.n()
                } finally {
                    database.j()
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
                        d_2.n(),
                        d_2.n(),
                    )
                )
            }
            return updatePage(page.copy(hasOcrData = true))
        }

        // Uses three separate transactions: clear this page's refs, insert the new refs, then
        // store the full list.
        fun DocumentDaoImpl.saveSignatures(
            documentId: Long,
            pageId: Long,
            signatureObjects: List<SignatureObject>,
        ) {
            database.b()
            val deleteStatement = deleteSignatureRefsStatement.a()
            deleteStatement.Y(1, documentId)
            deleteStatement.Y(2, pageId)
            database.c()
            try {
                deleteStatement.C()
                database.n()
            } finally {
                database.j()
                deleteSignatureRefsStatement.d(deleteStatement)
            }

            // Duplicate signature ids collapse to one ref each. The full list, duplicates
            // included, is still stored below.
            val signatureIds = signatureObjects.map { it.signatureId }.toSet()
            if (signatureIds.isNotEmpty()) {
                val refs = signatureIds.map {
                    DocumentPageSignatureRefEntity(documentId, it, pageId)
                }
                database.b()
                database.c()
                try {
                    // The statement is handed back in the inner finally, even if an insert throws.
                    val insertStatement = signatureRefInsertionAdapter.a()
                    try {
                        for (ref in refs) {
                            signatureRefInsertionAdapter.e(insertStatement, ref)
                            insertStatement.O()
                        }
                    } finally {
                        signatureRefInsertionAdapter.d(insertStatement)
                    }
                    database.n()
                } finally {
                    database.j()
                }
            }

            // This is written even for an empty list, so clearing a page's signatures still stores
            // an empty set.
            val signatureData = DocumentPageSignatureDataEntity(signatureObjects, pageId, documentId)
            database.b()
            database.c()
            try {
                signatureDataInsertionAdapter.f(signatureData)
                database.n()
            } finally {
                database.j()
            }
        }
    }
}

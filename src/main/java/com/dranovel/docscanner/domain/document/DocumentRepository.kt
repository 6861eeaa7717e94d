package com.dranovel.docscanner.domain.document

import app.async2.Outcome
import com.dranovel.docscanner.domain.ocr.OcrData
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Instant

/**
 * Documents and their pages, OCR data and signature placements. Every call answers an Outcome with
 * an [Error]; the three flows tell of documents created, changed and deleted.
 */
interface DocumentRepository {
    /** When the stored documents last changed. */
    val lastUpdateTime: Instant

    val createdDocuments: Flow<Document>

    val changedDocuments: Flow<DocumentChange>

    val deletedDocuments: Flow<Document>

    /** Inserts a document without pages (pending until [finishCreateDocument]); the title is made unique in the folder. */
    suspend fun createPendingDocument(
        folderId: Long?,
        property: Document.Property,
        createdAt: Instant? = null,
        updatedAt: Instant? = null,
    ): Outcome<Document, Error>

    /** Stores the pages of a pending document and clears its pending flag. */
    suspend fun finishCreateDocument(documentId: Long, pages: List<PageInput>, timestamp: Instant = Instant.now()): Outcome<Document, Error>

    suspend fun addPages(documentId: Long, pages: List<PageInput>): Outcome<Unit, Error>

    suspend fun getDocument(documentId: Long): Outcome<Document, Error>

    suspend fun getAllDocuments(): Outcome<List<Document>, Error>

    suspend fun fetchDocuments(folderId: Long?): Outcome<List<Document>, Error>

    suspend fun getRecentDocuments(): Outcome<List<Document>, Error>

    suspend fun getPage(pageId: Long): Outcome<DocumentPage, Error>

    suspend fun listPages(documentId: Long): Outcome<List<DocumentPage>, Error>

    suspend fun getPageIds(documentId: Long): Outcome<Collection<Long>, Error>

    suspend fun getPageOcrData(pageId: Long): Outcome<DocumentPageOcrData?, Error>

    suspend fun getPageSignatures(pageId: Long): Outcome<List<SignatureObject>?, Error>

    suspend fun listUsedSignatureIds(): Outcome<List<String>, Error>

    suspend fun getPageSearchIndexes(): Outcome<List<DocumentPageSearchIndex>, Error>

    suspend fun searchOcrData(query: String): Outcome<List<DocumentPageOcrData>, Error>

    suspend fun renameDocument(documentId: Long, newName: String): Outcome<Unit, Error>

    suspend fun moveDocument(documentId: Long, folderId: Long?): Outcome<Unit, Error>

    suspend fun deleteDocument(documentId: Long): Outcome<Unit, Error>

    suspend fun deletePage(pageId: Long): Outcome<Unit, Error>

    suspend fun updatePagesOrder(documentId: Long, pageOrder: Map<Long, Int>): Outcome<Unit, Error>

    suspend fun updatePage(pageId: Long, property: DocumentPage.Property): Outcome<Unit, Error>

    suspend fun updatePageTitleMemo(pageId: Long, title: String, memo: String): Outcome<Unit, Error>

    suspend fun updatePageOcrData(pageId: Long, ocrData: OcrData): Outcome<Unit, Error>

    suspend fun updatePageSignatures(pageId: Long, signatures: List<SignatureObject>): Outcome<Unit, Error>

    suspend fun updateDocumentProperty(
        documentId: Long,
        transform: (Document.Property) -> Document.Property,
    ): Outcome<Unit, Error>

    /** A page to store: its property, OCR data and placed signatures. */
    data class PageInput(
        val property: DocumentPage.Property,
        val ocrData: OcrData? = null,
        val signatures: List<SignatureObject> = emptyList(),
        val createdAt: Instant? = null,
        val updatedAt: Instant? = null,
    )

    /** A document before and after a change. */
    data class DocumentChange(val oldDocument: Document, val newDocument: Document)

    enum class Error {
        NotFound,
        IllegalState,
        DuplicatedEntity,
        UnknownError,
        UpdateError,
    }
}

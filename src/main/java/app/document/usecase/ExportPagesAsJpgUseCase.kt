/*
 * Exports a document's pages as JPG files and returns either the files or a ResourceId error. The
 * document is loaded first. fetchPages then resolves either all of its pages or the requested ids
 * in order, and an empty result is rejected before any export work starts. File creation is
 * delegated to CreateJpgFilesAction, which runs on the exporter's default dispatcher with the
 * writer holder as its file creator.
 */
package app.document.usecase

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.document.ui.ImageQuality
import app.util4.DocumentNotFound
import app.util4.GeneralFailure
import app.util4.PageNotFound
import app.util4.ResourceId
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentExporter
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.CreateJpgFilesAction
import java.io.File
import kotlinx.coroutines.withContext

class ExportPagesAsJpgUseCase constructor(
    private val repository: DocumentRepository,
    private val documentExporter: DocumentExporter,
) {
    suspend operator fun invoke(
        pdfWriterHolder: DocumentExporter.PdfWriterHolder,
        documentId: Long,
        pageIds: List<Long>? = null,
        imageQuality: ImageQuality = ImageQuality.High,
    ): Outcome<List<File>, ResourceId> {
        // Fetch the document from the repository
        val document = repository.getDocument(documentId).invoke()
            ?: return ResultErr(DocumentNotFound)
        // The error from page resolution is rewrapped unchanged, so callers get PageNotFound here.
        val pagesResult = fetchPages(document, pageIds)
        if (pagesResult is ResultErr) {
            return ResultErr(pagesResult.error)
        }
        val documentPages = pagesResult.invoke()!!
        // An empty list fails with GeneralFailure, whether it comes from an empty pageIds or from
        // a document with no pages.
        if (documentPages.isEmpty()) {
            return ResultErr(GeneralFailure)
        }

        // Export the pages on the exporter's dispatcher
        return withContext(documentExporter.defaultDispatcher) {
            CreateJpgFilesAction(
                pages = documentPages,
                exporter = documentExporter,
                document = document,
                quality = imageQuality,
                fileCreator = pdfWriterHolder,
            ).run()
        }
    }

    /**
     * Null pageIds lists every page of the document. Otherwise each id is fetched in the given
     * order, duplicates included, and the first failing id returns PageNotFound.
     */
    private suspend fun fetchPages(
        document: Document,
        pageIds: List<Long>?,
    ): Outcome<List<DocumentPage>, ResourceId> {
        // Fetch pages from the repository
        return if (pageIds == null) {
            val result = repository.listPages(document.id)
            if (result is ResultErr) {
                ResultErr(PageNotFound)
            } else {
                ResultOk(result.invoke()!!)
            }
        } else {
            val pages = ArrayList<DocumentPage>(pageIds.size)
            for (pageId in pageIds) {
                val pageResult = repository.getPage(pageId)
                if (pageResult is ResultErr) {
                    return ResultErr(PageNotFound)
                }
                pages.add(pageResult.invoke()!!)
            }
            ResultOk(pages)
        }
    }
}

/*
 * Exports a document's pages into a single PDF file and returns the file or a ResourceId error.
 * The document is loaded, pages are resolved by fetchPages, and an empty selection is rejected. A
 * file name is then derived from the title, and createPdfFile runs on the exporter's default
 * dispatcher with the writer holder. Page resolution behaves the same way as in the JPG export use
 * case.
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
import com.dranovel.docscanner.domain.document.createPdfFile
import java.io.File
import kotlinx.coroutines.withContext

class ExportPagesAsPdfUseCase constructor(
    private val repository: DocumentRepository,
    private val documentExporter: DocumentExporter,
) {
    suspend operator fun invoke(
        pdfWriterHolder: DocumentExporter.PdfWriterHolder,
        documentId: Long,
        pageIds: List<Long>? = null,
        imageQuality: ImageQuality = ImageQuality.High,
    ): Outcome<File, ResourceId> {
        // Fetch the document from the repository
        val document = repository.getDocument(documentId).invoke()
            ?: return ResultErr(DocumentNotFound)
        val pagesResult = fetchPages(document, pageIds)
        if (pagesResult is ResultErr) {
            return ResultErr(pagesResult.error)
        }
        val documentPages = pagesResult.invoke()!!
        // An empty page list fails with GeneralFailure before any file is named or written.
        if (documentPages.isEmpty()) {
            return ResultErr(GeneralFailure)
        }

        // Determine the PDF file name
        val pdfFileName =
            if (document.pageCount > 1 && documentPages.size == 1) {
                // Picking one page out of a multi-page document appends its page number to the
                // title. A one-page document, or several selected pages, keeps the plain title.
                val documentBaseName = document.property.title
                // Order 4 with title Scan gives Scan-05. padStart only pads up to two digits and
                // never truncates, so order 99 gives Scan-100.
                val pageNumber = (documentPages.last().order + 1).toString().padStart(2, '0')
                "$documentBaseName-$pageNumber"
            } else {
                document.property.title
            }

        // Create a PDF file
        return withContext(documentExporter.defaultDispatcher) {
            createPdfFile(
                document = document,
                pages = documentPages,
                writer = pdfWriterHolder,
                fileName = pdfFileName,
                exporter = documentExporter,
                quality = imageQuality,
            )
        }
    }

    /**
     * The first failing page id stops the loop and returns PageNotFound. Any listPages error also
     * maps to PageNotFound.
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

package com.dranovel.docscanner.domain.document

import app.document.ui.ImageQuality
import app.async2.ResultOk

/**
 * Every page shares the document's size and orientation and one image quality, and pages keep
 * their list order. The result is whatever writeFile returns.
 */
suspend fun createPdfFile(
    document: Document,
    pages: List<DocumentPage>,
    writer: DocumentExporter.PdfWriterHolder,
    fileName: String,
    exporter: DocumentExporter,
    quality: ImageQuality,
): Any? {
    val pageConfig =
        PdfWriter.PdfPageConfig(
            width_mm = document.pageInfo.widthMm,
            height_mm = document.pageInfo.heightMm,
            orientation = document.pageInfo.orientation,
        )
    // Each image file is found by the page's id and its image key.
    val pdfPages =
        pages.map { page ->
            PdfWriter.PdfPage(
                imageFilePath = exporter.fileStore.getPageFile(
                    docId = page.id,
                    imageKeyOrId = page.settings.imageKey,
                ).absolutePath,
                imageRotation = page.settings.rotation,
                imageQuality = quality,
            )
        }
    // The lambda reports whether the PDF was written successfully
    return writer.writeFile(fileName, "pdf") { outputStream ->
        exporter.pdfCreator.write(pageConfig, ArrayList(pdfPages), outputStream) is ResultOk
    }
}

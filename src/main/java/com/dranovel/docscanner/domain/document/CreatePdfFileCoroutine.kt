package com.dranovel.docscanner.domain.document

import app.document.ui.ImageQuality
import app.async2.Outcome
import app.async2.ResultOk
import app.util4.ResourceId
import java.io.File

/**
 * Every page shares the document's size and orientation and one image quality, and pages keep
 * their list order. The result is whatever createFile returns.
 */
suspend fun createPdfFile(
    document: Document,
    pages: List<DocumentPage>,
    writer: DocumentExporter.PdfWriterHolder,
    fileName: String,
    exporter: DocumentExporter,
    quality: ImageQuality,
): Outcome<File, ResourceId> {
    val pageConfig =
        PdfWriter.PdfPageConfig(
            width_mm = document.property.pageWidth_mm,
            height_mm = document.property.pageHeight_mm,
            orientation = document.property.pageOrientation,
        )
    // Each image file is found by the page's document id and its final image id, as for JPG export.
    val pdfPages =
        pages.map { page ->
            PdfWriter.PdfPage(
                imageFilePath = exporter.imageStore.fileFor(
                    page.documentId,
                    page.property.finalImageId,
                ).absolutePath,
                imageRotation = page.property.rotation,
                imageQuality = quality,
            )
        }
    // The lambda reports whether the PDF was written successfully
    return writer.createFile(fileName, "pdf") { outputStream ->
        exporter.pdfCreator.write(pageConfig, ArrayList(pdfPages), outputStream) is ResultOk
    }
}

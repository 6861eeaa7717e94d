/*
 * Describes an image-to-PDF writer, one PdfPage per image, all sharing one page size and
 * orientation.
 */
package com.dranovel.docscanner.domain.document

import app.image.Rotation
import app.document.ui.ImageQuality
import app.document.ui.PageOrientation
import app.async2.Outcome
import java.io.OutputStream

interface PdfWriter {
    /**
     * Failure comes back as an Outcome carrying the exception, not thrown; createPdfFile counts
     * only ResultOk as success.
     */
    suspend fun write(
        pageConfig: PdfPageConfig,
        pdfPages: ArrayList<PdfPage>,
        outputStream: OutputStream,
    ): Outcome<Unit, Exception>

    data class PdfPage(
        val imageFilePath: String,
        val imageRotation: Rotation,
        val imageQuality: ImageQuality,
    )

    data class PdfPageConfig(
        val width_mm: Int,
        val height_mm: Int,
        val orientation: PageOrientation,
    )
}

/*
 * Declares a parcelable record that ties OCR results to the page and document ids they belong to.
 */
package com.dranovel.docscanner.domain.document

import android.os.Parcelable
import com.dranovel.docscanner.domain.ocr.OcrData

interface DocumentPageOcrData : Parcelable {
    val documentId: Long
    val pageId: Long
    val ocrData: OcrData
}

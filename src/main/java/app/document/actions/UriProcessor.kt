/*
 * Suspending lookup turning a content Uri into nullable OcrData via an OcrEngine; may throw
 * IOException.
 */
package app.document.actions

import android.net.Uri
import com.dranovel.docscanner.domain.ocr.OcrData
import java.io.IOException

interface UriProcessor {
    @Throws(IOException::class)
    suspend fun resolveUri(engine: OcrEngine, contentUri: Uri): OcrData?
}

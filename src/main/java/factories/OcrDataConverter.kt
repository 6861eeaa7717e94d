/*
 * Encodes and decodes with the default Json instance and OcrData's serializer; null passes
 * through, while malformed JSON makes fromJson throw.
 */
package factories

import com.dranovel.docscanner.domain.ocr.OcrData
import kotlinx.serialization.json.Json

/**
 * Room type converter: OcrData <-> JSON.
 */
class OcrDataConverter {

    companion object {
        @JvmStatic
        fun fromJson(json: String?): OcrData? = json?.let { Json.decodeFromString(OcrData.serializer(), it) }
        @JvmStatic
        fun serialize(ocrData: OcrData?): String? = ocrData?.let { Json.encodeToString(OcrData.serializer(), it) }
    }
}

/*
 * Both directions use the default Json instance with CropPoints' serializer; null stays null, and
 * malformed text makes fromJson throw.
 */
package factories

import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.serialization.json.Json

/**
 * Room type converter: CropPoints <-> JSON.
 */
class CropPointsConverter {

    companion object {
        @JvmStatic
        fun fromJson(json: String?): CropPoints? = json?.let { Json.decodeFromString(CropPoints.serializer(), it) }
        @JvmStatic
        fun serialize(cropPoints: CropPoints?): String? = cropPoints?.let { Json.encodeToString(CropPoints.serializer(), it) }
    }
}

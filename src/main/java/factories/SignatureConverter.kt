/*
 * Stores the whole list as one JSON array, using ListSerializer around SignatureObject's
 * serializer with default Json settings. A null list maps to null and back; an empty list becomes
 * an empty array.
 */
package factories

import com.dranovel.docscanner.domain.document.SignatureObject
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Room type converter: a list of SignatureObject <-> JSON.
 */
class SignatureConverter {

    companion object {
        @JvmStatic
        fun fromJson(json: String?): List<SignatureObject>? =
            json?.let { Json.decodeFromString(ListSerializer(SignatureObject.serializer()), it) }
        @JvmStatic
        fun serialize(signatures: List<SignatureObject>?): String? =
            signatures?.let { Json.encodeToString(ListSerializer(SignatureObject.serializer()), it) }
    }
}

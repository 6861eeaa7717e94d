/*
 * Describes a document record with title, page size, orientation, an optional parent folder id, a
 * list of pages and the Long values createdAt and updatedAt, and serializes it with a hand-written
 * kotlinx.serialization serializer. The descriptor fixes eight elements at indices 0 to 7.
 * Serialize always writes them in that order, while deserialize reads them in any order, tracks
 * which arrived in a bit mask and fails if any is missing. The pages list goes through a
 * ListSerializer over BackupDocumentPage kept in a shared array, while the other fields use the
 * typed element calls of the encoder and decoder.
 */
package app.backup2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = Document2.Companion.DocumentSerializer::class)
data class Document2(
    val title: String,
    @SerialName("pageWidth_mm")
    val pageWidthMm: Int,
    @SerialName("pageHeight_mm")
    val pageHeightMm: Int,
    val pageOrientation: Int,
    val parentFolderId: Int?,
    val pages: List<BackupDocumentPage>,
    val createdAt: Long,
    val updatedAt: Long,
) {
    override fun toString(): String =
        "BackupDocument(title=$title, pageWidth_mm=$pageWidthMm, pageHeight_mm=$pageHeightMm, " +
            "pageOrientation=$pageOrientation, parentFolderId=$parentFolderId, pages=$pages, " +
            "createdAt=$createdAt, updatedAt=$updatedAt)"

    companion object {
        object DocumentSerializer : KSerializer<Document2> {
            /**
             * Only slot 5 holds a serializer, the one for the pages list; serialize and
             * deserialize both read that slot and cast it, so its index must stay in step with the
             * pages element.
             */
            val serializers: Array<KSerializer<*>?> =
                arrayOf(null, null, null, null, null, ListSerializer(BackupDocumentPage.serializer()), null, null)

            /**
             * The order of these element lines fixes each field's index; reordering them changes
             * the indices that serialize and deserialize rely on.
             */
            override val descriptor =
                buildClassSerialDescriptor("com.example.docscanner.domain.backup.BackupDocument") {
                    element("title", serialDescriptor<String>())
                    element("pageWidth_mm", serialDescriptor<Int>())
                    element("pageHeight_mm", serialDescriptor<Int>())
                    element("pageOrientation", serialDescriptor<Int>())
                    // The nullable descriptor lets this element hold a null value.
                    element("parentFolderId", serialDescriptor<Int?>())
                    element("pages", serialDescriptor<List<BackupDocumentPage>>())
                    element("createdAt", serialDescriptor<Long>())
                    element("updatedAt", serialDescriptor<Long>())
                }

            /**
             * The unchecked cast is needed because the shared array is typed as KSerializer<*>.
             */
            @Suppress("UNCHECKED_CAST")
            override fun serialize(encoder: Encoder, value: Document2) {
                encoder.encodeStructure(descriptor) {
                    encodeStringElement(descriptor, 0, value.title)
                    encodeIntElement(descriptor, 1, value.pageWidthMm)
                    encodeIntElement(descriptor, 2, value.pageHeightMm)
                    encodeIntElement(descriptor, 3, value.pageOrientation)
                    // The nullable element call accepts a null id; how the null appears in the
                    // output is up to the format.
                    encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.parentFolderId)
                    encodeSerializableElement(
                        descriptor,
                        5,
                        serializers[5]!! as KSerializer<List<BackupDocumentPage>>,
                        value.pages,
                    )
                    encodeLongElement(descriptor, 6, value.createdAt)
                    encodeLongElement(descriptor, 7, value.updatedAt)
                }
            }

            @OptIn(InternalSerializationApi::class)
            @Suppress("UNCHECKED_CAST")
            override fun deserialize(decoder: Decoder): Document2 {
                return decoder.decodeStructure(descriptor) {
                    // Bit i of seen marks element i: index 5 sets 0x20 and index 7 sets 0x80, so
                    // all eight together give 0xff.
                    var seen = 0
                    var title: String? = null
                    var pageWidthMm: Int? = null
                    var pageHeightMm: Int? = null
                    var pageOrientation: Int? = null
                    // Null is also a valid decoded value here, so only bit 0x10 shows whether this
                    // element was actually read.
                    var parentFolderId: Int? = null
                    var pages: List<BackupDocumentPage>? = null
                    var createdAt: Long? = null
                    var updatedAt: Long? = null

                    while (true) {
                        when (val index = decodeElementIndex(descriptor)) {
                            0 -> {
                                title = decodeStringElement(descriptor, 0)
                                seen = seen or 0x1
                            }
                            1 -> {
                                pageWidthMm = decodeIntElement(descriptor, 1)
                                seen = seen or 0x2
                            }
                            2 -> {
                                pageHeightMm = decodeIntElement(descriptor, 2)
                                seen = seen or 0x4
                            }
                            3 -> {
                                pageOrientation = decodeIntElement(descriptor, 3)
                                seen = seen or 0x8
                            }
                            4 -> {
                                parentFolderId =
                                    decodeNullableSerializableElement(descriptor, 4, Int.serializer(), parentFolderId)
                                seen = seen or 0x10
                            }
                            5 -> {
                                // The list decoded so far is passed as the previous value.
                                pages =
                                    decodeSerializableElement(
                                        descriptor,
                                        5,
                                        serializers[5]!! as KSerializer<List<BackupDocumentPage>>,
                                        pages,
                                    )
                                seen = seen or 0x20
                            }
                            6 -> {
                                createdAt = decodeLongElement(descriptor, 6)
                                seen = seen or 0x40
                            }
                            7 -> {
                                updatedAt = decodeLongElement(descriptor, 7)
                                seen = seen or 0x80
                            }
                            // Decoding stops when the decoder signals the end; an index outside 0
                            // to 7 throws SerializationException.
                            CompositeDecoder.DECODE_DONE -> break
                            else -> throw SerializationException("Unknown field index: $index")
                        }
                    }

                    // All eight elements are required, including the nullable parent folder id.
                    if ((seen and 0xff) != 0xff) {
                        // Example: input without createdAt leaves seen at 0xff minus 0x40 = 0xbf,
                        // which differs from 0xff, so this throws and reports the missing element.
                        throwMissingFieldException(seen, 0xff, descriptor)
                    }

                    // Every field except parentFolderId is asserted non-null, which holds because
                    // each bit is set only after its variable is assigned; parentFolderId keeps a
                    // decoded null as is.
                    Document2(
                        title = title!!,
                        pageWidthMm = pageWidthMm!!,
                        pageHeightMm = pageHeightMm!!,
                        pageOrientation = pageOrientation!!,
                        parentFolderId = parentFolderId,
                        pages = pages!!,
                        createdAt = createdAt!!,
                        updatedAt = updatedAt!!,
                    )
                }
            }
        }
    }
}

/*
 * Holds the four corner points of a crop and converts them to and from a kotlinx.serialization
 * structure by hand. The serializer writes the corners as elements tl, tr, bl and br, always in
 * that order. The decoder accepts them in any order but fails when a corner is absent or an
 * unknown index appears. PointFSerializer handles each single point, so this code only arranges
 * the four.
 */
package app.backup2

import android.graphics.PointF
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.PointFSerializer

@Serializable(with = CropPoints2.Companion.CropPointsSerializer::class)
data class CropPoints2(
    val topLeft: PointF,
    val topRight: PointF,
    val bottomLeft: PointF,
    val bottomRight: PointF,
) {
    override fun toString(): String =
        "BackupCropPoints(tl=$topLeft, tr=$topRight, bl=$bottomLeft, br=$bottomRight)"

    companion object {
        object CropPointsSerializer : KSerializer<CropPoints2> {
            /**
             * The serial name and element order define the stored format; indices 0 to 3 given
             * here must match the indices used in serialize and deserialize.
             */
            override val descriptor =
                buildClassSerialDescriptor("com.example.docscanner.domain.backup.BackupCropPoints") {
                    element("tl", PointFSerializer.descriptor)
                    element("tr", PointFSerializer.descriptor)
                    element("bl", PointFSerializer.descriptor)
                    element("br", PointFSerializer.descriptor)
                }

            override fun serialize(encoder: Encoder, value: CropPoints2) {
                encoder.encodeStructure(descriptor) {
                    encodeSerializableElement(descriptor, 0, PointFSerializer, value.topLeft)
                    encodeSerializableElement(descriptor, 1, PointFSerializer, value.topRight)
                    encodeSerializableElement(descriptor, 2, PointFSerializer, value.bottomLeft)
                    encodeSerializableElement(descriptor, 3, PointFSerializer, value.bottomRight)
                }
            }

            @OptIn(InternalSerializationApi::class)
            override fun deserialize(decoder: Decoder): CropPoints2 {
                return decoder.decodeStructure(descriptor) {
                    // Bit i of seen records that element i arrived: tl sets 1, tr 2, bl 4, br 8,
                    // so a complete input ends with 15 (0xf).
                    var seen = 0
                    var topLeft: PointF? = null
                    var topRight: PointF? = null
                    var bottomLeft: PointF? = null
                    var bottomRight: PointF? = null

                    while (true) {
                        when (val index = decodeElementIndex(descriptor)) {
                            0 -> {
                                // The point decoded so far is passed as the previous value, so a
                                // repeated tl goes through the same call again and its bit is just
                                // set again.
                                topLeft =
                                    decodeSerializableElement(descriptor, 0, PointFSerializer, topLeft)
                                seen = seen or 1
                            }

                            1 -> {
                                topRight =
                                    decodeSerializableElement(descriptor, 1, PointFSerializer, topRight)
                                seen = seen or 2
                            }

                            2 -> {
                                bottomLeft =
                                    decodeSerializableElement(descriptor, 2, PointFSerializer, bottomLeft)
                                seen = seen or 4
                            }

                            3 -> {
                                bottomRight =
                                    decodeSerializableElement(descriptor, 3, PointFSerializer, bottomRight)
                                seen = seen or 8
                            }

                            // The loop ends only when the decoder reports no more elements; any
                            // index outside 0 to 3 throws instead.
                            CompositeDecoder.DECODE_DONE -> break

                            else -> throw SerializationException("Unknown field index: $index")
                        }
                    }

                    // All four elements are required.
                    if ((seen and 0xf) != 0xf) {
                        // Example: input with only tl and br gives seen = 1 or 8 = 9, and 9 and
                        // 0xf is 9, not 15, so decoding stops here and reports the missing
                        // elements.
                        throwMissingFieldException(seen, 0xf, descriptor)
                    }

                    // The non-null assertions hold because each bit is set only right after its
                    // variable receives a decoded PointF.
                    CropPoints2(
                        topLeft = topLeft!!,
                        topRight = topRight!!,
                        bottomLeft = bottomLeft!!,
                        bottomRight = bottomRight!!,
                    )
                }
            }
        }
    }
}

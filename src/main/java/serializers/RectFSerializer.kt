package serializers

import android.graphics.RectF
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Writes an android.graphics.RectF as {"l":..,"t":..,"r":..,"b":..}. */
object RectFSerializer : KSerializer<RectF> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("RectF") {
        element<Float>("l")
        element<Float>("t")
        element<Float>("r")
        element<Float>("b")
    }

    override fun serialize(encoder: Encoder, value: RectF) = encoder.encodeStructure(descriptor) {
        encodeFloatElement(descriptor, 0, value.left)
        encodeFloatElement(descriptor, 1, value.top)
        encodeFloatElement(descriptor, 2, value.right)
        encodeFloatElement(descriptor, 3, value.bottom)
    }

    override fun deserialize(decoder: Decoder): RectF = decoder.decodeStructure(descriptor) {
        val v = FloatArray(4)
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                in 0..3 -> v[index] = decodeFloatElement(descriptor, index)
                else -> error("Unexpected index $index")
            }
        }
        RectF(v[0], v[1], v[2], v[3])
    }
}

/*
 * Uses the same array form as PointFSerializer, with four floats in RectF field order. The values
 * are written as stored and not sorted, so a rectangle with left greater than right comes back
 * unchanged.
 */
package serializers

import android.graphics.RectF
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a RectF as [left, top, right, bottom].
 */
object RectFSerializer : KSerializer<RectF> {
    private val delegate = FloatArraySerializer()
    override val descriptor: SerialDescriptor = SerialDescriptor("android.graphics.RectF", delegate.descriptor)

    override fun serialize(encoder: Encoder, value: RectF) =
        encoder.encodeSerializableValue(delegate, floatArrayOf(value.left, value.top, value.right, value.bottom))

    /**
     * Fewer than four floats throws an index error; any beyond four are ignored.
     */
    override fun deserialize(decoder: Decoder): RectF =
        decoder.decodeSerializableValue(delegate).let { RectF(it[0], it[1], it[2], it[3]) }
}

/*
 * Writes a two-element float array and reads the first two elements back. The descriptor wraps the
 * float array's descriptor under the PointF name, so formats see a plain list of floats.
 */
package serializers

import android.graphics.PointF
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a PointF as [x, y].
 */
object PointFSerializer : KSerializer<PointF> {
    private val delegate = FloatArraySerializer()
    override val descriptor: SerialDescriptor = SerialDescriptor("android.graphics.PointF", delegate.descriptor)

    override fun serialize(encoder: Encoder, value: PointF) =
        encoder.encodeSerializableValue(delegate, floatArrayOf(value.x, value.y))

    /**
     * An array shorter than two throws an index error; extra elements are ignored.
     */
    override fun deserialize(decoder: Decoder): PointF =
        decoder.decodeSerializableValue(delegate).let { PointF(it[0], it[1]) }
}

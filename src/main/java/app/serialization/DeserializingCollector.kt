/*
 * A flow collector that casts each upstream item to a ContentDeserializer and reads one value from
 * the shared channel with it. It emits that value downstream in upstream order.
 */
package app.serialization

import app.typeinfo.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector

internal class DeserializingCollector(
  private val collector: FlowCollector<Any?>,
  private val charset: Charset,
  private val typeInfo: TypeInfo,
  private val channel: ByteReadChannel
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val item = (value as ContentDeserializer).deserialize(charset, typeInfo, channel)
    collector.emit(item)
  }
}

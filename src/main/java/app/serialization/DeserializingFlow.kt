package app.serialization

import app.typeinfo.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream deserializer to the value it reads from the channel.
internal class DeserializingFlow(
  private val flow: Flow<*>,
  private val charset: Charset,
  private val typeInfo: TypeInfo,
  private val channel: ByteReadChannel
) : Flow<Any?> {
  /**
   * Reads nothing until collected; every collection reads from the same channel in upstream order.
   */
  override suspend fun collect(collector: FlowCollector<Any?>) {
    flow.collect(DeserializingCollector(collector, charset, typeInfo, channel))
  }
}

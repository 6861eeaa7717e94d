package app.serialization

import io.ktor.utils.io.ByteReadChannel

// Accepts a deserialized value once it is non-null or the channel has nothing left to read.
internal class DeserializeResultCheck(
  private val channel: ByteReadChannel
) {
  /**
   * Stays null until a non-null result is reported.
   */
  private var scope: Any? = null

  fun resultScope(scope: Any?) {
    this.scope = scope
  }

  /**
   * With a null result and an open channel, the check stays false.
   */
  fun check() = scope != null || channel.isClosedForRead
}

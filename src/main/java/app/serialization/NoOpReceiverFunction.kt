/*
 * A function object that accepts a deserializer and does nothing with it.
 */
package app.serialization

object NoOpReceiverFunction : (ContentDeserializer) -> Unit {
  override fun invoke(deserializer: ContentDeserializer) {
  }
}

/*
 * Glide cache key for an Instant; the disk key digests the class name followed by the epoch
 * milliseconds as 8 big-endian bytes.
 */
package transform

import com.bumptech.glide.load.Key
import org.threeten.bp.Instant
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects

class ValueKey(private val value: Instant) : Key {

  companion object {
    private val idBytes by lazy { ValueKey::class.java.simpleName.toByteArray(Key.CHARSET) }
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(idBytes)
    // Only millisecond precision reaches the digest, so two Instants differing below a millisecond
    // share a disk key but are unequal in memory.
    val valueBytes = ByteBuffer.allocate(Long.SIZE_BYTES).putLong(value.toEpochMilli()).array()
    messageDigest.update(valueBytes)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is ValueKey) {
      return false
    }
    return other.value == this.value
  }

  override fun hashCode(): Int {
    return Objects.hash(-1398995746, value)
  }
}

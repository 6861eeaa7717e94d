/*
 * Glide cache key wrapping a Long: equal values give equal keys, and the disk key digests the
 * class name followed by the value's 8 big-endian bytes.
 */
package transform

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects

class LongKey(val value: Long) : Key {

  companion object {
    /**
     * Computed once and shared by all instances.
     */
    private val idBytes by lazy { LongKey::class.java.simpleName.toByteArray(Key.CHARSET) }
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(idBytes)
    val valueBytes = ByteBuffer.allocate(Long.SIZE_BYTES).putLong(value).array()
    messageDigest.update(valueBytes)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is LongKey) {
      return false
    }
    return other.value == this.value
  }

  override fun hashCode(): Int {
    return Objects.hash(2013369891, value)
  }
}

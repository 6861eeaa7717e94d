/*
 * Turns a path string into a Uri, and reads an exact number of bytes from a ByteChunk into a
 * ByteBuffer. Both helpers are static in the companion.
 */
package text

import android.net.Uri
import bytes.ByteChunk
import cache.FileCache
import cachekey.CacheKey
import cachewrite.CacheWriter
import copying.BufferCopy
import java.io.EOFException
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer

class UriFileResolver : FileCache {
    override fun get(key: CacheKey): File? {
        return null
    }

    override fun put(key: CacheKey, writer: CacheWriter) {
    }

    companion object {
        @JvmStatic
        fun parseUri(path: String): Uri? {
            return try {
                var pathWithoutSlash = path.trim()
                when {
                    pathWithoutSlash.startsWith(prefix = "content://", ignoreCase = true) -> {
                        Uri.parse(pathWithoutSlash)
                    }

                    pathWithoutSlash.startsWith(prefix = "file://", ignoreCase = true) -> {
                        Uri.parse(pathWithoutSlash)
                    }

                    else -> {
                        val file = File(pathWithoutSlash)
                        // A plain path yields a file Uri only if it is absolute and exists;
                        // "docs/a.pdf" gives null.
                        if (file.isAbsolute && file.exists()) {
                            Uri.fromFile(file)
                        } else null
                    }
                }
            } catch (e: Throwable) {
                // Any failure is returned as null instead of being thrown.
                null
            }
        }

        @JvmStatic
        fun ByteChunk.readBuffer(buffer: ByteBuffer, len: Int) {
            val memory = this.memory
            val sourcePos = this.readPosition
            // With readPosition 10, writePosition 30 and len 24, only 20 bytes are readable, so
            // this throws before the buffer or the chunk changes.
            if (this.writePosition - sourcePos < len) {
                throw EOFException("Not enough bytes to read a buffer content of size $len.")
            }
            val destLimit = buffer.limit()
            try {
                (buffer as Buffer).limit(buffer.position() + len)
                BufferCopy.copy(memory, buffer, sourcePos)
            } finally {
                (buffer as Buffer).limit(destLimit)
            }
            // discard runs only after a successful copy, so a failed copy leaves the chunk's read
            // position where it was.
            this.discard(len)
        }
    }
}

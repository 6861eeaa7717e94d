/*
 * XOR-decodes a wrapped stream with a cycling key, and both read overloads advance one shared
 * position so the key stays aligned across mixed calls.
 */
package app.backup2

import java.io.FilterInputStream
import java.io.InputStream

/** Input stream that XORs every byte read with the repeating [key]. */
class XorInputStream(ins: InputStream, private val key: ByteArray) : FilterInputStream(ins) {
    private var position = 0

    companion object {
        const val ZERO = 0
    }

    override fun read(): Int {
        val value = super.read()
        // ZERO.inv() is -1, which means end of stream, so it is returned without using up a key
        // byte.
        if (value == ZERO.inv())
            return ZERO.inv()

        // The mask drops the sign extension from negative key bytes and keeps the result in
        // 0..255.
        return (value xor key[(position++) % key.size].toInt()) and 0xFF
    }

    override fun read(cbuf: ByteArray, off: Int, len: Int): Int {
        return super.read(cbuf, off, len).also {
            // Only the count actually read is decoded, and a return of -1 leaves position
            // unchanged.
            if (it > ZERO) {
                for (index in off..(off + it) - 1) {
                    cbuf[index] = (cbuf[index].toInt() xor key[(position++) % key.size].toInt()).toByte()
                }
            }
        }
    }
}

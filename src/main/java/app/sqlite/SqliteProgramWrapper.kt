/*
 * Adapts an Android SQLiteProgram to d_2 by passing each bind call and close straight to the
 * wrapped program.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import h2.d_2

internal open class SqliteProgramWrapper(
    val delegate: SQLiteProgram,
) : d_2 {
    /**
     * Indexes pass through unchanged, so callers use SQLiteProgram's 1-based positions.
     */
    final override fun i0(index: Int) {
        delegate.bindNull(index)
    }

    final override fun Y(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun n(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    final override fun Q(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun Z(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    final override fun close() {
        delegate.close()
    }
}

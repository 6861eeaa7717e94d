/*
 * Deletes one scan_document row by id, which the caller binds as argument 1 of a statement Room
 * reuses across calls.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDocumentStatement extends SharedSQLiteStatement {
    public DeleteDocumentStatement(RoomDatabase database) { super(database); }
    @Override
    public final String createQuery() { return "DELETE FROM scan_document WHERE `id` = ?"; }
}

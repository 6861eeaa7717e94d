/*
 * Deletes the scan_document_page row whose id the caller binds as argument 1, using a statement
 * Room compiles once and reuses.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDocumentPageStatement extends SharedSQLiteStatement {
    public DeleteDocumentPageStatement(RoomDatabase database) { super(database); }
    @Override
    public final String createQuery() { return "DELETE FROM scan_document_page WHERE `id` = ?"; }
}

/*
 * Deletes the document_page_signature_ref rows that match both keys; the caller binds documentId
 * as argument 1 and pageId as argument 2, in that order.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeletePageSignatureRefStatement extends SharedSQLiteStatement {
    public DeletePageSignatureRefStatement(RoomDatabase database) { super(database); }
    @Override
    public final String createQuery() { return "DELETE FROM document_page_signature_ref WHERE `documentId` = ? AND `pageId` = ?"; }
}

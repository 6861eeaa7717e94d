/*
 * Sets one page's order by id; the caller binds the new order as argument 1 and the page id as
 * argument 2.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePageOrderStatement extends SharedSQLiteStatement {
    public UpdatePageOrderStatement(RoomDatabase database) { super(database); }
    @Override
    public final String createQuery() { return "UPDATE scan_document_page SET `order` = ? WHERE `id` = ?"; }
}

/*
 * Removes the row outright, where the soft-delete statement keeps it; an unknown id matches no
 * row.
 */
package statements;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes the user signature row bound at 1.
 */
public final class DeleteSignatureStatement extends SharedSQLiteStatement {
    public DeleteSignatureStatement(RoomDatabase database) { super(database); }

    @Override
    public final String createQuery() { return "DELETE FROM user_signature WHERE `id` = ?"; }
}

package statements;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Marks the user signature bound at 1 as deleted; the row stays.
 */
public final class SoftDeleteSignatureStatement extends SharedSQLiteStatement {
    public SoftDeleteSignatureStatement(RoomDatabase database) { super(database); }

    @Override
    public final String createQuery() { return "UPDATE user_signature SET `softDeleted` = 1 WHERE `id` = ?"; }
}

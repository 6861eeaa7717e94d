/*
 * Room's SharedSQLiteStatement reuses the compiled statement; this one binds no arguments and
 * empties the whole gifted_premium_history table.
 */
package statements;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes every gifted premium history row.
 */
public final class ClearGiftedPremiumHistoryStatement extends SharedSQLiteStatement {
    public ClearGiftedPremiumHistoryStatement(RoomDatabase database) { super(database); }

    @Override
    public final String createQuery() { return "DELETE FROM gifted_premium_history"; }
}

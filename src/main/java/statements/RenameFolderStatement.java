package statements;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Binds the new name first, then the folder id.
 */
public final class RenameFolderStatement extends SharedSQLiteStatement {
    public RenameFolderStatement(RoomDatabase database) { super(database); }

    @Override
    public final String createQuery() { return "UPDATE folder SET `name` = ? WHERE `id` = ?"; }
}

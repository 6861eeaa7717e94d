package statements;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Parameter 1 is the id of the folder row to delete.
 */
public final class DeleteFolderStatement extends SharedSQLiteStatement {
    public DeleteFolderStatement(RoomDatabase database) { super(database); }

    @Override
    public final String createQuery() { return "DELETE FROM folder WHERE `id` = ?"; }
}

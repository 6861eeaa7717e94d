/*
 * Inserts one FolderEntity as a new folder row, binding its seven fields in the SQL's column
 * order. A null parent id or name becomes SQL NULL. Both dates are stored as the Long values that
 * DateConverter returns.
 */
package app.data.dao;

import app.data.entity.FolderEntity;
import com.dranovel.docscanner.data.room.AppDatabase_Impl;
import androidx.room.EntityInsertionAdapter;
import converters.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertFolderAdapter extends EntityInsertionAdapter {
    public final FolderDaoImpl database;

    public InsertFolderAdapter(FolderDaoImpl database, AppDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    @Override
    public final String createQuery() { return "INSERT OR ABORT INTO `folder` (`id`,`parentFolderId`,`name`,`childFolderCount`,`childDocumentCount`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)"; }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        FolderEntity folderEntity = (FolderEntity) obj;
        supportSQLiteStatement.bindLong(1, folderEntity.getId());
        // A null parent id is stored as NULL, not as 0.
        Long l = folderEntity.getParentFolderId();
        if (l == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, l.longValue());
        }
        String str = folderEntity.getName();
        if (str == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, str);
        }
        // Child counts are copied as they are held on the entity; this insert does not compute
        // them.
        supportSQLiteStatement.bindLong(4, (long) folderEntity.getChildFolderCount());
        supportSQLiteStatement.bindLong(5, (long) folderEntity.getChildDocumentCount());
        DateConverter converters = this.database.__dateTimeConverter;
        Long timestamp = DateConverter.toTimestamp(folderEntity.getCreatedAt());
        if (timestamp == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindLong(6, timestamp.longValue());
        }
        Long timestamp2 = DateConverter.toTimestamp(folderEntity.getUpdatedAt());
        if (timestamp2 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, timestamp2.longValue());
        }
    }
}

/*
 * Overwrites one folder row from a FolderEntity, matched by id. bind sets the seven columns in the
 * SQL's order, turning a null parent id or name into NULL and dates into DateConverter's Long
 * values. It then binds the id again as the WHERE key.
 */
package app.data.dao;

import app.data.entity.FolderEntity;
import com.dranovel.docscanner.data.room.AppDatabase_Impl;
import androidx.room.EntityDeletionOrUpdateAdapter;
import converters.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateFolderAdapter extends EntityDeletionOrUpdateAdapter {
    public final FolderDaoImpl database;

    public UpdateFolderAdapter(FolderDaoImpl database, AppDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    @Override
    public final String createQuery() { return "UPDATE OR ABORT `folder` SET `id` = ?,`parentFolderId` = ?,`name` = ?,`childFolderCount` = ?,`childDocumentCount` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"; }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        FolderEntity folderEntity = (FolderEntity) obj;
        // The id is read once so SET and WHERE get the same value: folder 3 gives SET id = 3 WHERE
        // id = 3.
        long j = folderEntity.getId();
        supportSQLiteStatement.bindLong(1, j);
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
        // Child counts are written exactly as held on the entity; they are not recomputed from the
        // folder's contents here.
        supportSQLiteStatement.bindLong(4, (long) folderEntity.getChildFolderCount());
        supportSQLiteStatement.bindLong(5, (long) folderEntity.getChildDocumentCount());
        DateConverter converters = this.database.__dateTimeConverter;
        // createdAt is rewritten from the entity as well.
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
        supportSQLiteStatement.bindLong(8, j);
    }
}

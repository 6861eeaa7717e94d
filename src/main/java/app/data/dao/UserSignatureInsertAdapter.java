/*
 * Maps one UserSignatureEntity onto an INSERT OR REPLACE into user_signature for Room's
 * EntityInsertionAdapter, binding the seven placeholders in the column order of the SQL.
 */
package app.data.dao;

import com.dranovel.docscanner.data.room.AppDatabase_Impl;

import converters.DateConverter;

import app.data.entity.UserSignatureEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

public final class UserSignatureInsertAdapter extends EntityInsertionAdapter {
    public final UserSignatureDaoImpl dao;

    public UserSignatureInsertAdapter(UserSignatureDaoImpl dao,
                                      AppDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE removes a row that conflicts on a unique constraint and writes the new one,
        // so insertTag acts as an upsert.
        return "INSERT OR REPLACE INTO `user_signature` (`id`,`imageType`,`imageWidth`,`imageHeight`,`softDeleted`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        UserSignatureEntity entity = (UserSignatureEntity) item;
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }

        statement.bindLong(2, entity.getImageType());
        statement.bindLong(3, entity.getImageWidth());
        statement.bindLong(4, entity.getImageHeight());
        // The boolean is stored as 1 or 0, the two values that getTags and getSoftDeletedTags
        // filter on.
        statement.bindLong(5, (long) (entity.getSoftDeleted() ? 1 : 0));
        // Timestamps come from DateConverter.toTimestamp, and a null result is bound as NULL, so
        // the row stores no time for that column.
        Long timestamp = DateConverter.toTimestamp(entity.getCreatedAt());
        if (timestamp == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, timestamp);
        }

        timestamp = DateConverter.toTimestamp(entity.getUpdatedAt());
        if (timestamp == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, timestamp);
        }
    }
}

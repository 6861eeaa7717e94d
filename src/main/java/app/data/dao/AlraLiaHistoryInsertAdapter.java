/*
 * Turns one history entity into an insert into the gifted_premium_history table for Room's
 * EntityInsertionAdapter. createQuery supplies the SQL, and bind fills its six placeholders in the
 * same column order, writing nullable values as SQL NULL.
 */
package app.data.dao;

import com.dranovel.docscanner.data.room.AppDatabase_Impl;

import converters.DateConverter;

import org.threeten.bp.Instant;

import app.data.entity.AlraLiaHistoryEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

public final class AlraLiaHistoryInsertAdapter extends EntityInsertionAdapter {
    public final AlraLiaHistoryDaoImpl dao;

    public AlraLiaHistoryInsertAdapter(AlraLiaHistoryDaoImpl dao,
                                             AppDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing the row, so insertSignature then rolls its transaction back.
        return "INSERT OR ABORT INTO `gifted_premium_history` (`id`,`category`,`data`,`durationDays`,`newExpiresAt`,`createdAt`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        AlraLiaHistoryEntity entity = (AlraLiaHistoryEntity) item;
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }

        // The category is stored as the string its getValue returns, and it is bound without a
        // null check, unlike id and data.
        statement.bindString(2, entity.getCategory().getValue());
        if (entity.getData() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getData());
        }

        statement.bindLong(4, entity.getDurationDays());
        Instant newExpiresAt = entity.getNewExpiresAt();
        // Both instants go through DateConverter.toTimestamp, and whenever that gives null the
        // column is bound to NULL rather than a number.
        Long timestamp = DateConverter.toTimestamp(newExpiresAt);
        if (timestamp == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, timestamp);
        }

        timestamp = DateConverter.toTimestamp(entity.getCreatedAt());
        if (timestamp == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, timestamp);
        }
    }
}

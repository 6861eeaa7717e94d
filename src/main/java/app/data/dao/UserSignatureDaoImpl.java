/*
 * Stores and reads rows of the user_signature table for the TagDao interface, using Room on the
 * shared database in __db. Inserts go through UserSignatureInsertAdapter, and the hard and soft
 * deletes each run their own shared statement bound with the id, all inside a transaction. The
 * four reads build a pooled RoomSQLiteQuery, map cursor rows to UserSignatureEntity in constructor
 * order, and free the cursor and query in finally. The softDeleted column splits the lists:
 * getTags returns rows at 0, getSoftDeletedTags rows at 1, and getAllTags both, each ordered
 * newest createdAt first.
 */
package app.data.dao;

import android.database.Cursor;

import com.dranovel.docscanner.data.room.AppDatabase_Impl;

import converters.DateConverter;

import org.threeten.bp.Instant;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import app.data.entity.UserSignatureEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import statements.DeleteSignatureStatement;
import statements.SoftDeleteSignatureStatement;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

public final class UserSignatureDaoImpl implements TagDao {
    public final DateConverter converters = new DateConverter();
    public final AppDatabase_Impl __db;
    public final UserSignatureInsertAdapter __insertAdapterOfTagEntity;
    public final SoftDeleteSignatureStatement __preparedStmtOfSoftDeleteTagById;
    public final DeleteSignatureStatement __preparedStmtOfDeleteTagById;

    public UserSignatureDaoImpl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfTagEntity = new UserSignatureInsertAdapter(this, __db);
        this.__preparedStmtOfSoftDeleteTagById = new SoftDeleteSignatureStatement(__db);
        this.__preparedStmtOfDeleteTagById = new DeleteSignatureStatement(__db);
    }

    /**
     * The adapter's SQL is INSERT OR REPLACE, so an entity that conflicts with a unique constraint
     * replaces the old row rather than failing. The call commits in its own transaction and throws
     * if made on the main thread.
     */
    @Override
    public final void insertTag(final UserSignatureEntity entity) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfTagEntity.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Executes the statement held in __preparedStmtOfDeleteTagById with id as parameter 1 and
     * returns the count from executeUpdateDelete.
     */
    @Override
    public final int deleteTagById(final String id) {
        this.__db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteTagById.acquire();
        // A null id is bound with bindNull, because bindString does not take null.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        this.__db.beginTransaction();
        try {
            // The count is returned from inside try, but finally still runs first. It ends the
            // transaction, which commits because the success mark is set, and releases the
            // statement.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteTagById.release(_stmt);
        }
    }

    /**
     * Executes the statement held in __preparedStmtOfSoftDeleteTagById for this id and
     * returns the count from executeUpdateDelete.
     */
    @Override
    public final int softDeleteTagById(final String id) {
        this.__db.assertNotMainThread();
        // This follows the same order as deleteTagById: acquire, bind, transaction, then release.
        // Only the shared statement differs.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfSoftDeleteTagById.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        this.__db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // The statement goes back to its owner after the transaction ends, whether
            // executeUpdateDelete succeeded or threw.
            this.__db.endTransaction();
            this.__preparedStmtOfSoftDeleteTagById.release(_stmt);
        }
    }

    @Override
    public final UserSignatureEntity findTagById(final String id) {
        // There is no LIMIT, so only the first row reached by moveToFirst is returned, and the
        // result is null with no match. A null id binds NULL, and id = NULL matches nothing, so
        // findTagById(null) returns null.
        final String _sql = "SELECT * FROM user_signature WHERE `id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.__db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Column indexes are resolved once by name, and getColumnIndexOrThrow throws if
            // user_signature lacks any of the seven columns.
            final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _columnIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
            final int _columnIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
            final int _columnIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
            final int _columnIndexOfSoftDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "softDeleted");
            final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final UserSignatureEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                // The id is read behind an isNull check, so a NULL id reaches the entity as null.
                if (_cursor.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_columnIndexOfId);
                }
                final int _tmpImageType = _cursor.getInt(_columnIndexOfImageType);
                final int _tmpImageWidth = _cursor.getInt(_columnIndexOfImageWidth);
                final int _tmpImageHeight = _cursor.getInt(_columnIndexOfImageHeight);
                final boolean _tmpSoftDeleted;
                // softDeleted is stored as an integer: 0 reads as false and any other value as
                // true, so a stored 1 gives true.
                _tmpSoftDeleted = _cursor.getInt(_columnIndexOfSoftDeleted) != 0;
                final Long _tmp;
                if (_cursor.isNull(_columnIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_columnIndexOfCreatedAt);
                }
                // Both timestamps are read as nullable Longs and turned into Instants by
                // DateConverter.fromTimestamp.
                final Instant _tmpCreatedAt = DateConverter.fromTimestamp(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_columnIndexOfUpdatedAt);
                }
                final Instant _tmpUpdatedAt = DateConverter.fromTimestamp(_tmp_1);
                // Arguments follow UserSignatureEntity's constructor order: id, image type, width,
                // height, soft-deleted flag, created, updated.
                _result = new UserSignatureEntity(_tmpId, _tmpImageType, _tmpImageWidth, _tmpImageHeight, _tmpSoftDeleted, _tmpCreatedAt, _tmpUpdatedAt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and pooled query are freed even when a column lookup or row read throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final ArrayList<UserSignatureEntity> getSoftDeletedTags() {
        // Only rows with softDeleted exactly 1 are returned. Rows written by
        // UserSignatureInsertAdapter hold 1 or 0, so such a row is in this list or in getTags,
        // never both. DESC on createdAt puts the newest first, and SQLite sorts NULL createdAt
        // values last in this order.
        final String _sql = "SELECT * FROM user_signature WHERE `softDeleted` = 1 ORDER BY createdAt DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _columnIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
            final int _columnIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
            final int _columnIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
            final int _columnIndexOfSoftDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "softDeleted");
            final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            // Capacity is preset from getCount, and no matching rows gives an empty list rather
            // than null.
            final ArrayList<UserSignatureEntity> _result = new ArrayList<UserSignatureEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserSignatureEntity _item;
                final String _tmpId;
                if (_cursor.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_columnIndexOfId);
                }
                final int _tmpImageType = _cursor.getInt(_columnIndexOfImageType);
                final int _tmpImageWidth = _cursor.getInt(_columnIndexOfImageWidth);
                final int _tmpImageHeight = _cursor.getInt(_columnIndexOfImageHeight);
                final boolean _tmpSoftDeleted;
                // The flag is converted as in findTagById, so every entity in this list carries
                // true.
                _tmpSoftDeleted = _cursor.getInt(_columnIndexOfSoftDeleted) != 0;
                final Long _tmp;
                if (_cursor.isNull(_columnIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_columnIndexOfCreatedAt);
                }
                final Instant _tmpCreatedAt = DateConverter.fromTimestamp(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_columnIndexOfUpdatedAt);
                }
                final Instant _tmpUpdatedAt = DateConverter.fromTimestamp(_tmp_1);
                _item = new UserSignatureEntity(_tmpId, _tmpImageType, _tmpImageWidth, _tmpImageHeight, _tmpSoftDeleted, _tmpCreatedAt, _tmpUpdatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final ArrayList<UserSignatureEntity> getAllTags() {
        // There is no softDeleted filter, so deleted and live rows are mixed, newest createdAt
        // first. Callers tell them apart by each entity's softDeleted flag.
        final String _sql = "SELECT * FROM user_signature ORDER BY createdAt DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _columnIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
            final int _columnIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
            final int _columnIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
            final int _columnIndexOfSoftDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "softDeleted");
            final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final ArrayList<UserSignatureEntity> _result = new ArrayList<UserSignatureEntity>(_cursor.getCount());
            // Row mapping matches findTagById and the other list reads, so a change to
            // UserSignatureEntity's columns must be made in all four.
            while (_cursor.moveToNext()) {
                final UserSignatureEntity _item;
                final String _tmpId;
                if (_cursor.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_columnIndexOfId);
                }
                final int _tmpImageType = _cursor.getInt(_columnIndexOfImageType);
                final int _tmpImageWidth = _cursor.getInt(_columnIndexOfImageWidth);
                final int _tmpImageHeight = _cursor.getInt(_columnIndexOfImageHeight);
                final boolean _tmpSoftDeleted;
                _tmpSoftDeleted = _cursor.getInt(_columnIndexOfSoftDeleted) != 0;
                final Long _tmp;
                if (_cursor.isNull(_columnIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_columnIndexOfCreatedAt);
                }
                final Instant _tmpCreatedAt = DateConverter.fromTimestamp(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_columnIndexOfUpdatedAt);
                }
                final Instant _tmpUpdatedAt = DateConverter.fromTimestamp(_tmp_1);
                _item = new UserSignatureEntity(_tmpId, _tmpImageType, _tmpImageWidth, _tmpImageHeight, _tmpSoftDeleted, _tmpCreatedAt, _tmpUpdatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Freed in finally, so an exception while mapping a row still closes the cursor and
            // returns the query to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final ArrayList<UserSignatureEntity> getTags() {
        // Only rows with softDeleted = 0 are returned, the complement of getSoftDeletedTags for
        // rows holding 0 or 1, newest createdAt first.
        final String _sql = "SELECT * FROM user_signature WHERE `softDeleted` = 0 ORDER BY createdAt DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _columnIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
            final int _columnIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
            final int _columnIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
            final int _columnIndexOfSoftDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "softDeleted");
            final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            // An empty table or no live rows yields an empty list, not null.
            final ArrayList<UserSignatureEntity> _result = new ArrayList<UserSignatureEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserSignatureEntity _item;
                final String _tmpId;
                if (_cursor.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_columnIndexOfId);
                }
                final int _tmpImageType = _cursor.getInt(_columnIndexOfImageType);
                final int _tmpImageWidth = _cursor.getInt(_columnIndexOfImageWidth);
                final int _tmpImageHeight = _cursor.getInt(_columnIndexOfImageHeight);
                final boolean _tmpSoftDeleted;
                // A row stored with 0 is read back as false here, matching the WHERE clause above.
                _tmpSoftDeleted = _cursor.getInt(_columnIndexOfSoftDeleted) != 0;
                final Long _tmp;
                if (_cursor.isNull(_columnIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_columnIndexOfCreatedAt);
                }
                final Instant _tmpCreatedAt = DateConverter.fromTimestamp(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_columnIndexOfUpdatedAt);
                }
                final Instant _tmpUpdatedAt = DateConverter.fromTimestamp(_tmp_1);
                _item = new UserSignatureEntity(_tmpId, _tmpImageType, _tmpImageWidth, _tmpImageHeight, _tmpSoftDeleted, _tmpCreatedAt, _tmpUpdatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are released on every path out of the method.
            _cursor.close();
            _statement.release();
        }
    }
}

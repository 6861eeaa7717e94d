/*
 * Reads and writes rows of the folder table through Room on the shared database in __db. Reads
 * build a pooled RoomSQLiteQuery, map each cursor row to a FolderEntity in constructor order, and
 * free the cursor and query in finally. Writes go through the insert and update adapters or the
 * rename and delete shared statements, each inside a transaction. insertFolder and renameFolder
 * put their write and a call to updateFolderCounts under one outer transaction, so the changed row
 * and the recount commit together.
 */
package app.data.dao;

import android.database.Cursor;

import com.dranovel.docscanner.data.room.AppDatabase_Impl;

import converters.DateConverter;

import org.threeten.bp.Instant;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import app.data.entity.FolderEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import statements.DeleteFolderStatement;
import statements.RenameFolderStatement;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Pair;

import java.util.ArrayList;

public final class FolderDaoImpl implements FolderDao {
    public final DateConverter __dateTimeConverter = new DateConverter();
    public final AppDatabase_Impl __db;
    public final InsertFolderAdapter __insertAdapterOfFolderEntity;
    public final UpdateFolderAdapter __updateAdapterOfFolderEntity;
    public final RenameFolderStatement __preparedStmtOfRenameFolder;
    public final DeleteFolderStatement __preparedStmtOfDeleteFolder;

    public FolderDaoImpl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfFolderEntity = new InsertFolderAdapter(this, __db);
        this.__updateAdapterOfFolderEntity = new UpdateFolderAdapter(this, __db);
        this.__preparedStmtOfRenameFolder = new RenameFolderStatement(__db);
        this.__preparedStmtOfDeleteFolder = new DeleteFolderStatement(__db);
    }

    /**
     * Runs FolderDao.FolderDaoHelper.recountFolder with this DAO inside one transaction, so
     * whatever it does through this object commits as a unit, and if it throws, endTransaction
     * runs without the success mark and its work is rolled back. When called from insertFolder or
     * renameFolder, this transaction nests inside theirs, and the pair is returned only after
     * endTransaction.
     */
    @Override
    public final Pair<Boolean, FolderEntity> updateFolderCounts(final long folderId) {
        RoomDatabase openHelperDatabase;
        openHelperDatabase = this.__db;
        openHelperDatabase.beginTransaction();
        final Pair<Boolean, FolderEntity> result;
        try {
            result = FolderDao.FolderDaoHelper.INSTANCE.recountFolder(this, folderId);
            openHelperDatabase.setTransactionSuccessful();
        } finally {
            openHelperDatabase.endTransaction();
        }
        return result;
    }

    @Override
    public final ArrayList<FolderEntity> getChildFolders(final Long parentFolderId) {
        // IS rather than = lets a null parent match. getChildFolders(null) binds NULL and returns
        // folders whose parentFolderId is NULL, and getChildFolders(5L) returns those with
        // parentFolderId 5. With =, a NULL bind would match no row.
        final String _sql = "SELECT * FROM folder WHERE `parentFolderId` IS ?";
        // acquire takes a query object sized for one argument from Room's pool, and it must go
        // back through release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (parentFolderId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, parentFolderId);
        }
        this.__db.assertNotMainThread();
        // The false argument tells DBUtil.query not to copy the cursor, so rows are read from a
        // live cursor that must be closed in finally.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if any of the seven columns is missing, so a schema change without matching
            // code fails here.
            final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _columnIndexOfParentFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFolderId");
            final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _columnIndexOfChildFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childFolderCount");
            final int _columnIndexOfChildDocumentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childDocumentCount");
            final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            // Capacity is preset from the cursor's row count, and no matching rows gives an empty
            // list, never null.
            final ArrayList<FolderEntity> _result = new ArrayList<FolderEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FolderEntity _item;
                final long _tmpId = _cursor.getLong(_columnIndexOfId);
                final Long _tmpParentFolderId;
                // Nullable columns are tested with isNull first, because getLong cannot return
                // null and would blur a NULL parent with a real folder id.
                if (_cursor.isNull(_columnIndexOfParentFolderId)) {
                    _tmpParentFolderId = null;
                } else {
                    _tmpParentFolderId = _cursor.getLong(_columnIndexOfParentFolderId);
                }
                final String _tmpName;
                if (_cursor.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_columnIndexOfName);
                }
                // Both counts are read with getInt and no null check, so these columns are treated
                // as always holding a number.
                final int _tmpChildFolderCount = _cursor.getInt(_columnIndexOfChildFolderCount);
                final int _tmpChildDocumentCount = _cursor.getInt(_columnIndexOfChildDocumentCount);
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
                // Arguments follow FolderEntity's constructor order: id, parent id, name, child
                // folder count, child document count, created, updated.
                _item = new FolderEntity(_tmpId, _tmpParentFolderId, _tmpName, _tmpChildFolderCount, _tmpChildDocumentCount, _tmpCreatedAt, _tmpUpdatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen in finally, so both are
            // freed even when a column lookup or row read throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final int countFoldersByName(final String name, final Long parentFolderId) {
        // Counts folders with this exact name under one parent, and IS lets a null parent count
        // top-level folders. For example, name "Scans" with parent null counts the top-level
        // folders named Scans.
        final String _sql = "SELECT COUNT(*) FROM folder WHERE `parentFolderId` IS ? AND `name` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (parentFolderId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, parentFolderId);
        }
        // A null name binds NULL, and name = NULL is never true in SQL, so the count is then 0
        // whatever the parent.
        if (name == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, name);
        }
        this.__db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _result;
            // COUNT(*) yields one row even when nothing matches, so the 0 fallback only covers a
            // cursor with no row at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final FolderEntity findFolder(final long folderId) {
        // LIMIT 1 stops at the first row for this id, and the method returns null when no folder
        // has the id, so callers must handle a missing folder.
        final String _sql = "SELECT * FROM folder WHERE `id` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, folderId);
        this.__db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _columnIndexOfParentFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFolderId");
            final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _columnIndexOfChildFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childFolderCount");
            final int _columnIndexOfChildDocumentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childDocumentCount");
            final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final FolderEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId = _cursor.getLong(_columnIndexOfId);
                final Long _tmpParentFolderId;
                if (_cursor.isNull(_columnIndexOfParentFolderId)) {
                    _tmpParentFolderId = null;
                } else {
                    _tmpParentFolderId = _cursor.getLong(_columnIndexOfParentFolderId);
                }
                final String _tmpName;
                if (_cursor.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_columnIndexOfName);
                }
                final int _tmpChildFolderCount = _cursor.getInt(_columnIndexOfChildFolderCount);
                final int _tmpChildDocumentCount = _cursor.getInt(_columnIndexOfChildDocumentCount);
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
                _result = new FolderEntity(_tmpId, _tmpParentFolderId, _tmpName, _tmpChildFolderCount, _tmpChildDocumentCount, _tmpCreatedAt, _tmpUpdatedAt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final int updateFolder(final FolderEntity folder) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        final int _total;
        try {
            // handle returns the number of rows the update adapter changed, and that number is
            // returned once the transaction has committed, so 0 means nothing was changed.
            _total = this.__updateAdapterOfFolderEntity.handle(folder);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return _total;
    }

    /**
     * Creates a folder and returns it as read back by the recount. The new entity starts with id 0
     * and both counts at 0. For example, if insertAndReturnId gives 12, updateFolderCounts(12)
     * runs and the second element of its pair is returned, or null when the pair is null. If the
     * insert or the recount throws, the outer endTransaction runs without the success mark and the
     * insert is rolled back.
     */
    @Override
    public final FolderEntity insertFolder(final Long parentFolderId, final String name, final Instant createdAt,
            final Instant updatedAt) {
        final RoomDatabase openHelperDatabase = this.__db;
        openHelperDatabase.beginTransaction();
        final FolderEntity _result;
        try {
            final FolderEntity _folder = new FolderEntity(0L, parentFolderId, name, 0, 0, createdAt, updatedAt);
            // The row is inserted in a nested transaction, then read back through updateFolderCounts
            openHelperDatabase.assertNotMainThread();
            openHelperDatabase.beginTransaction();
            final long _folderId;
            try {
                // The recount uses the row id returned here, not the id field of _folder.
                _folderId = this.__insertAdapterOfFolderEntity.insertAndReturnId(_folder);
                openHelperDatabase.setTransactionSuccessful();
            } finally {
                openHelperDatabase.endTransaction();
            }
            final Pair<Boolean, FolderEntity> _counts = updateFolderCounts(_folderId);
            _result = _counts != null ? _counts.getSecond() : null;
            // The outer success mark is set only after the recount returns, so the insert and the
            // recount commit together.
            openHelperDatabase.setTransactionSuccessful();
        } finally {
            openHelperDatabase.endTransaction();
        }
        return _result;
    }

    /**
     * Renames a folder and returns it as read back after updateFolderCounts, with both steps under
     * one outer transaction. The shared statement takes name as parameter 1 and folderId as
     * parameter 2, so its SQL must list the placeholders in that order. A folderId that matches no
     * row still runs the recount, and the result is whatever the pair holds second, or null for a
     * null pair.
     */
    @Override
    public final FolderEntity renameFolder(final long folderId, final String name) {
        final RoomDatabase openHelperDatabase = this.__db;
        openHelperDatabase.beginTransaction();
        final FolderEntity _result;
        try {
            openHelperDatabase.assertNotMainThread();
            final SupportSQLiteStatement _stmt = this.__preparedStmtOfRenameFolder.acquire();
            _stmt.bindString(1, name);
            _stmt.bindLong(2, folderId);
            openHelperDatabase.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                openHelperDatabase.setTransactionSuccessful();
            } finally {
                openHelperDatabase.endTransaction();
                // The statement is released in the inner finally, before the recount, so it is
                // free again even if the update throws.
                this.__preparedStmtOfRenameFolder.release(_stmt);
            }
            final Pair<Boolean, FolderEntity> _counts = updateFolderCounts(folderId);
            _result = _counts != null ? _counts.getSecond() : null;
            openHelperDatabase.setTransactionSuccessful();
        } finally {
            openHelperDatabase.endTransaction();
        }
        return _result;
    }

    @Override
    public final int deleteFolder(final long folderId) {
        this.__db.assertNotMainThread();
        // The id is bound before the transaction opens. executeUpdateDelete returns the number of
        // rows the delete statement affected, and that count is returned after commit. The
        // statement is released after endTransaction, on success or failure.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteFolder.acquire();
        _stmt.bindLong(1, folderId);
        this.__db.beginTransaction();
        final int _result;
        try {
            _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteFolder.release(_stmt);
        }
        return _result;
    }

    @Override
    public final ArrayList<FolderEntity> getAllFolders() {
        // Lists every folder with no parent filter, highest id first: ids 1, 2 and 3 come back as
        // 3, 2, 1.
        final String _sql = "SELECT * FROM folder ORDER BY `id` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _columnIndexOfParentFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentFolderId");
            final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _columnIndexOfChildFolderCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childFolderCount");
            final int _columnIndexOfChildDocumentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childDocumentCount");
            final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            // Rows are mapped exactly as in getChildFolders, so a change to FolderEntity's columns
            // must be made there, in findFolder and here.
            final ArrayList<FolderEntity> _result = new ArrayList<FolderEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FolderEntity _item;
                final long _tmpId = _cursor.getLong(_columnIndexOfId);
                final Long _tmpParentFolderId;
                if (_cursor.isNull(_columnIndexOfParentFolderId)) {
                    _tmpParentFolderId = null;
                } else {
                    _tmpParentFolderId = _cursor.getLong(_columnIndexOfParentFolderId);
                }
                final String _tmpName;
                if (_cursor.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_columnIndexOfName);
                }
                final int _tmpChildFolderCount = _cursor.getInt(_columnIndexOfChildFolderCount);
                final int _tmpChildDocumentCount = _cursor.getInt(_columnIndexOfChildDocumentCount);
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
                _item = new FolderEntity(_tmpId, _tmpParentFolderId, _tmpName, _tmpChildFolderCount, _tmpChildDocumentCount, _tmpCreatedAt, _tmpUpdatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and pooled query are freed in finally, as in the other reads.
            _cursor.close();
            _statement.release();
        }
    }
}

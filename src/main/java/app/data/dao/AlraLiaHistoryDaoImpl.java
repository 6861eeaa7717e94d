/*
 * Inserts history rows and clears them through Room, using the shared database held in __db. Each
 * call runs inside its own transaction. Inserts go to AlraLiaHistoryInsertAdapter, which supplies
 * the SQL and binds the entity's fields. Clearing runs the shared statement from
 * ClearGiftedPremiumHistoryStatement, which is acquired before the transaction and released after
 * it ends.
 */
package app.data.dao;

import com.dranovel.docscanner.data.room.AppDatabase_Impl;

import converters.DateConverter;

import converter.CategoryConverter;

import app.data.entity.AlraLiaHistoryEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import statements.ClearGiftedPremiumHistoryStatement;

public final class AlraLiaHistoryDaoImpl implements SignatureDao {
    public final CategoryConverter dataConverter = new CategoryConverter();
    public final DateConverter converters = new DateConverter();
    public final AppDatabase_Impl __db;
    public final AlraLiaHistoryInsertAdapter __insertAdapterOfAlraLiaHistoryEntity;
    public final ClearGiftedPremiumHistoryStatement __preparedStmtOfClearSignatures;

    public AlraLiaHistoryDaoImpl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfAlraLiaHistoryEntity = new AlraLiaHistoryInsertAdapter(this, __db);
        this.__preparedStmtOfClearSignatures = new ClearGiftedPremiumHistoryStatement(__db);
    }

    @Override
    public final void insertSignature(final AlraLiaHistoryEntity historyItem) {
        // The main-thread check runs before any transaction is opened, so callers must run this on
        // a background thread.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the insert back.
            this.__insertAdapterOfAlraLiaHistoryEntity.insert(historyItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void clearSignatures() {
        this.__db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearSignatures.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released only after endTransaction, so the shared compiled
            // statement is handed back for reuse whether the clear commits or throws.
            this.__preparedStmtOfClearSignatures.release(_stmt);
        }
    }
}

package app.data.dao;

import com.dranovel.docscanner.data.room.AppDatabase_Impl;

import conversion.DateConverter;

import datetime.Instant;

import app.data.entity.AlraLiaHistoryEntity;

import sqlite.Statement;

import storage.InsertAdapter;

/**
 * Insert adapter for gifted_premium_history. bind fills parameters 1 to 6 in the column order of
 * createQuery.
 */
public final class AlraLiaHistoryInsertAdapter extends InsertAdapter {
    public final AlraLiaHistoryDaoImpl dao;

    public AlraLiaHistoryInsertAdapter(AlraLiaHistoryDaoImpl dao,
                                             AppDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a row that breaks a constraint fails the statement instead of replacing
        // the existing row.
        return "INSERT OR ABORT INTO `gifted_premium_history` (`id`,`category`,`data`,`durationDays`,`newExpiresAt`,`createdAt`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(Statement statement, Object item) {
        AlraLiaHistoryEntity entity = (AlraLiaHistoryEntity) item;
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.id);
        }

        // category is bound without a null check, so it must be non-null; its value string is what
        // gets stored.
        statement.bindString(2, entity.category.value);
        if (entity.data == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.data);
        }

        statement.bindLong(4, entity.durationDays);
        Instant newExpiresAt = entity.newExpiresAt;
        // Instants are stored as Long timestamps. A null from the converter is written as SQL
        // NULL.
        Long timestamp = DateConverter.toTimestamp(newExpiresAt);
        if (timestamp == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, timestamp);
        }

        timestamp = DateConverter.toTimestamp(entity.createdAt);
        if (timestamp == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, timestamp);
        }
    }
}

/*
 * Writes one DocumentEntity as a new scan_document row. Room calls createQuery to compile the
 * INSERT, then calls bind for each entity. bind fills the thirteen placeholders in the SQL's
 * column order and turns enums and dates into numbers through the owning DAO's converter fields.
 * Null values are stored as SQL NULL, not as a default.
 */
package app.data.dao;

import app.data.entity.DocumentEntity;
import app.image.Rotation;
import app.document.ui.PageOrientation;
import com.dranovel.docscanner.data.room.AppDatabase_Impl;
import androidx.room.EntityInsertionAdapter;
import converters.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertDocumentAdapter extends EntityInsertionAdapter {
    /**
     * Owning DAO; only its converter fields are read here, so they must be set before any insert
     * runs.
     */
    public final DocumentDaoImpl database;

    public InsertDocumentAdapter(DocumentDaoImpl database, AppDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, which leaves SQLite to pick the key; an
        // id of 7 is stored as 7. OR ABORT makes a constraint clash fail the statement and undo
        // its changes.
        return "INSERT OR ABORT INTO `scan_document` (`id`,`parentFolderId`,`pending`,`title`,`pageWidth_mm`,`pageHeight_mm`,`pageOrientation`,`pageCount`,`thumbnailImageId`,`thumbnailRotation`,`thumbnailVersion`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DocumentEntity documentEntity = (DocumentEntity) obj;
        supportSQLiteStatement.bindLong(1, documentEntity.getId());
        Long l = documentEntity.getParentFolderId();
        if (l == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, l.longValue());
        }
        // SQLite has no boolean type, so pending is stored as 1 or 0.
        supportSQLiteStatement.bindLong(3, documentEntity.getPending() ? 1L : 0L);
        String str = documentEntity.getTitle();
        if (str == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str);
        }
        supportSQLiteStatement.bindLong(5, (long) documentEntity.getPageWidth_mm());
        supportSQLiteStatement.bindLong(6, (long) documentEntity.getPageHeight_mm());
        // Dereferences the converter field only so that a missing converter throws
        // NullPointerException; the orientation-to-code step itself is done inline below.
        this.database.pageOrientationConverterVar.getClass();
        PageOrientation pageOrientation = documentEntity.getPageOrientation();
        // The column holds the orientation's code, so changing a code would stop it matching rows
        // already stored; a null orientation gives NULL.
        Integer valueOf = pageOrientation != null ? Integer.valueOf(pageOrientation.getCode()) : null;
        if (valueOf == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, (long) valueOf.intValue());
        }
        supportSQLiteStatement.bindLong(8, (long) documentEntity.getPageCount());
        String str2 = documentEntity.getThumbnailImageId();
        if (str2 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, str2);
        }
        this.database.rotationConverterVar.getClass();
        Rotation rotation = documentEntity.getThumbnailRotation();
        // Thumbnail rotation is stored as its degree count, and a null rotation maps to NULL.
        Integer valueOf2 = rotation != null ? Integer.valueOf(rotation.getDegrees()) : null;
        if (valueOf2 == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindLong(10, (long) valueOf2.intValue());
        }
        supportSQLiteStatement.bindLong(11, (long) documentEntity.getThumbnailVersion());
        this.database.dateTimeConverterVar.getClass();
        // Dates are stored as the Long that DateConverter.toTimestamp returns; a null result
        // leaves the column NULL.
        Long timestamp = DateConverter.toTimestamp(documentEntity.getCreatedAt());
        if (timestamp == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindLong(12, timestamp.longValue());
        }
        Long timestamp2 = DateConverter.toTimestamp(documentEntity.getUpdatedAt());
        if (timestamp2 == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindLong(13, timestamp2.longValue());
        }
    }
}

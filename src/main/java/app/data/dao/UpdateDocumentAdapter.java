/*
 * Updates an existing scan_document row from a DocumentEntity, matching it by id. bind sets all
 * thirteen columns in the SQL's order with the same conversions as the insert path, reading the
 * owning DAO's converter fields. It then binds the id again as the fourteenth argument for the
 * WHERE clause. Every column is overwritten, so fields left null on the entity are written as
 * NULL.
 */
package app.data.dao;

import app.data.entity.DocumentEntity;
import app.image.Rotation;
import app.document.ui.PageOrientation;
import com.dranovel.docscanner.data.room.AppDatabase_Impl;
import androidx.room.EntityDeletionOrUpdateAdapter;
import converters.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateDocumentAdapter extends EntityDeletionOrUpdateAdapter {
    public final DocumentDaoImpl database;

    public UpdateDocumentAdapter(DocumentDaoImpl database, AppDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    @Override
    public final String createQuery() {
        // OR ABORT fails the statement on a constraint clash; an id that matches no row updates
        // nothing rather than failing.
        return "UPDATE OR ABORT `scan_document` SET `id` = ?,`parentFolderId` = ?,`pending` = ?,`title` = ?,`pageWidth_mm` = ?,`pageHeight_mm` = ?,`pageOrientation` = ?,`pageCount` = ?,`thumbnailImageId` = ?,`thumbnailRotation` = ?,`thumbnailVersion` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DocumentEntity documentEntity = (DocumentEntity) obj;
        // The id is read once and bound both as the new value and as the WHERE key, so the row's
        // id never changes here; for example, id 12 yields SET id = 12 WHERE id = 12.
        long j = documentEntity.getId();
        supportSQLiteStatement.bindLong(1, j);
        Long l = documentEntity.getParentFolderId();
        if (l == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, l.longValue());
        }
        // pending is written as 1 or 0.
        supportSQLiteStatement.bindLong(3, documentEntity.getPending() ? 1L : 0L);
        String str = documentEntity.getTitle();
        if (str == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str);
        }
        supportSQLiteStatement.bindLong(5, (long) documentEntity.getPageWidth_mm());
        supportSQLiteStatement.bindLong(6, (long) documentEntity.getPageHeight_mm());
        // Reads the converter field only so that a null one throws; the conversion through
        // getCode() happens inline.
        this.database.pageOrientationConverterVar.getClass();
        PageOrientation pageOrientation = documentEntity.getPageOrientation();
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
        // Rotation is stored as degrees, and a null rotation becomes NULL.
        Rotation rotation = documentEntity.getThumbnailRotation();
        Integer valueOf2 = rotation != null ? Integer.valueOf(rotation.getDegrees()) : null;
        if (valueOf2 == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindLong(10, (long) valueOf2.intValue());
        }
        supportSQLiteStatement.bindLong(11, (long) documentEntity.getThumbnailVersion());
        this.database.dateTimeConverterVar.getClass();
        // createdAt is rewritten from the entity too, so the caller must pass the stored value to
        // keep it.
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
        supportSQLiteStatement.bindLong(14, j);
    }
}

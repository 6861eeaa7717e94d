/*
 * Overwrites one scan_document_page row from a DocumentPageEntity, found by its id. bind fills the
 * seventeen SET values in the SQL's column order. It uses the owning DAO's converters for crop
 * points, rotation, filter mode and dates, then repeats the id as the eighteenth argument for the
 * WHERE clause. A null field or converter result is written as NULL, replacing whatever was
 * stored.
 */
package app.data.dao;

import app.data.entity.DocumentPageEntity;
import app.image.Rotation;
import com.dranovel.docscanner.data.room.AppDatabase_Impl;
import androidx.room.EntityDeletionOrUpdateAdapter;
import converters.DateConverter;
import factories.CropPointsConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import imagefilter.FilterMode;

public final class UpdateDocumentPageAdapter extends EntityDeletionOrUpdateAdapter {
    public final DocumentDaoImpl database;

    public UpdateDocumentPageAdapter(DocumentDaoImpl database, AppDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint clash fail the update; when no row has the id, nothing
        // changes and no error is raised.
        return "UPDATE OR ABORT `scan_document_page` SET `id` = ?,`documentId` = ?,`order` = ?,`title` = ?,`memo` = ?,`cropPoints` = ?,`autoCropPoints` = ?,`rotation` = ?,`imageFilterType` = ?,`brightness` = ?,`contrast` = ?,`sharpness` = ?,`originalImageId` = ?,`finalImageId` = ?,`hasOcrData` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DocumentPageEntity documentPageEntity = (DocumentPageEntity) obj;
        // The id is bound at positions 1 and 18 from one read, so SET id leaves the key as it was:
        // page 40 gives SET id = 40 WHERE id = 40.
        long j = documentPageEntity.getId();
        supportSQLiteStatement.bindLong(1, j);
        // documentId is written like any other column, so this update can move a page to another
        // document.
        supportSQLiteStatement.bindLong(2, documentPageEntity.getDocumentId());
        // order is written from the entity here; UpdatePageOrderStatement changes it alone,
        // without touching other columns.
        supportSQLiteStatement.bindLong(3, (long) documentPageEntity.getOrder());
        String str = documentPageEntity.getTitle();
        if (str == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str);
        }
        String str2 = documentPageEntity.getMemo();
        if (str2 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str2);
        }
        // Crop and auto-crop points share one converter and are stored as strings, or as NULL when
        // serialize returns null.
        this.database.cropPointsConverterVar.getClass();
        String serialize = CropPointsConverter.serialize(documentPageEntity.getCropPoints());
        if (serialize == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, serialize);
        }
        this.database.cropPointsConverterVar.getClass();
        String serialize2 = CropPointsConverter.serialize(documentPageEntity.getAutoCropPoints());
        if (serialize2 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, serialize2);
        }
        this.database.rotationConverterVar.getClass();
        Rotation rotation = documentPageEntity.getRotation();
        Integer valueOf = rotation != null ? Integer.valueOf(rotation.getDegrees()) : null;
        if (valueOf == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindLong(8, (long) valueOf.intValue());
        }
        // Filter mode is stored as FilterMode.getValue().
        this.database.imageFilterConverterVar.getClass();
        FilterMode filterMode = documentPageEntity.getImageFilterType();
        Integer valueOf2 = filterMode != null ? Integer.valueOf(filterMode.getValue()) : null;
        if (valueOf2 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindLong(9, (long) valueOf2.intValue());
        }
        // The three adjustment values are cast to long with no range check.
        supportSQLiteStatement.bindLong(10, (long) documentPageEntity.getBrightness());
        supportSQLiteStatement.bindLong(11, (long) documentPageEntity.getContrast());
        supportSQLiteStatement.bindLong(12, (long) documentPageEntity.getSharpness());
        String str3 = documentPageEntity.getOriginalImageId();
        if (str3 == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, str3);
        }
        String str4 = documentPageEntity.getFinalImageId();
        if (str4 == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, str4);
        }
        // The OCR flag is stored as 1 or 0; this update does not touch the OCR table itself.
        supportSQLiteStatement.bindLong(15, documentPageEntity.getHasOcrData() ? 1L : 0L);
        this.database.dateTimeConverterVar.getClass();
        Long timestamp = DateConverter.toTimestamp(documentPageEntity.getCreatedAt());
        if (timestamp == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindLong(16, timestamp.longValue());
        }
        Long timestamp2 = DateConverter.toTimestamp(documentPageEntity.getUpdatedAt());
        if (timestamp2 == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindLong(17, timestamp2.longValue());
        }
        // This is the WHERE key; it must equal argument 1 for SET id to leave the key unchanged.
        supportSQLiteStatement.bindLong(18, j);
    }
}

/*
 * Inserts one DocumentPageEntity as a scan_document_page row. bind fills the seventeen
 * placeholders in the SQL's column order and reads the owning DAO's converter fields along the
 * way. Plain fields go in directly and crop points are stored as serialized strings. Rotation and
 * filter are stored as integer codes, flags as 1 or 0, and dates as Long values. A null object or
 * a null converter result is bound as SQL NULL.
 */
package app.data.dao;

import app.data.entity.DocumentPageEntity;
import app.image.Rotation;
import com.dranovel.docscanner.data.room.AppDatabase_Impl;
import androidx.room.EntityInsertionAdapter;
import converters.DateConverter;
import factories.CropPointsConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import imagefilter.FilterMode;

public final class InsertDocumentPageAdapter extends EntityInsertionAdapter {
    /**
     * Owning DAO, read only for its converter fields.
     */
    public final DocumentDaoImpl database;

    public InsertDocumentPageAdapter(DocumentDaoImpl database, AppDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    @Override
    public final String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite assigns the key. Any other id is
        // inserted as given, and OR ABORT fails the insert if it breaks a constraint.
        return "INSERT OR ABORT INTO `scan_document_page` (`id`,`documentId`,`order`,`title`,`memo`,`cropPoints`,`autoCropPoints`,`rotation`,`imageFilterType`,`brightness`,`contrast`,`sharpness`,`originalImageId`,`finalImageId`,`hasOcrData`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DocumentPageEntity documentPageEntity = (DocumentPageEntity) obj;
        supportSQLiteStatement.bindLong(1, documentPageEntity.getId());
        // documentId is a plain long with no null branch, so every page row carries a document id.
        supportSQLiteStatement.bindLong(2, documentPageEntity.getDocumentId());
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
        // Both crop point sets go through the same CropPointsConverter.serialize. A null string
        // from it is stored as NULL, so a page may lack either set.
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
        // Rotation is stored as degrees; a null rotation gives NULL.
        Integer valueOf = rotation != null ? Integer.valueOf(rotation.getDegrees()) : null;
        if (valueOf == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindLong(8, (long) valueOf.intValue());
        }
        this.database.imageFilterConverterVar.getClass();
        FilterMode filterMode = documentPageEntity.getImageFilterType();
        // The filter column stores FilterMode.getValue(), so renumbering a mode would no longer
        // match values already stored.
        Integer valueOf2 = filterMode != null ? Integer.valueOf(filterMode.getValue()) : null;
        if (valueOf2 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindLong(9, (long) valueOf2.intValue());
        }
        // Brightness, contrast and sharpness are cast to long and bound with no range check here.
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
        // hasOcrData is stored as 1 for true and 0 for false.
        supportSQLiteStatement.bindLong(15, documentPageEntity.getHasOcrData() ? 1L : 0L);
        this.database.dateTimeConverterVar.getClass();
        // Timestamps come from DateConverter.toTimestamp; a null result binds NULL.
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
    }
}

/*
 * Writes one DocumentPageOcrDataEntity into scan_document_page_ocr_data. bind fills seven
 * placeholders: the three ids, the OCR data serialized to text, the search text and two dates from
 * DateConverter. Because the SQL uses OR REPLACE, a row whose key clashes with an existing one
 * deletes that row and takes its place instead of failing.
 */
package app.data.dao;

import app.data.entity.DocumentPageOcrDataEntity;
import com.dranovel.docscanner.data.room.AppDatabase_Impl;
import androidx.room.EntityInsertionAdapter;
import converters.DateConverter;
import factories.OcrDataConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertOcrDataAdapter extends EntityInsertionAdapter {
    public final DocumentDaoImpl database;

    public InsertOcrDataAdapter(DocumentDaoImpl database, AppDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity gets a key from SQLite; saving
        // with an existing nonzero id replaces that row.
        return "INSERT OR REPLACE INTO `scan_document_page_ocr_data` (`id`,`documentId`,`pageId`,`ocrData`,`searchText`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DocumentPageOcrDataEntity documentPageOcrDataEntity = (DocumentPageOcrDataEntity) obj;
        supportSQLiteStatement.bindLong(1, (long) documentPageOcrDataEntity.getId());
        supportSQLiteStatement.bindLong(2, (long) documentPageOcrDataEntity.getDocumentId());
        supportSQLiteStatement.bindLong(3, (long) documentPageOcrDataEntity.getPageId());
        this.database.ocrDataConverterVar.getClass();
        // The OCR payload is stored as the string that OcrDataConverter.serialize returns.
        supportSQLiteStatement.bindString(4, OcrDataConverter.serialize(documentPageOcrDataEntity.getOcrData()));
        // Search text may be null, and is then stored as NULL.
        String str = documentPageOcrDataEntity.getSearchText();
        if (str == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str);
        }
        this.database.dateTimeConverterVar.getClass();
        Long timestamp = DateConverter.toTimestamp(documentPageOcrDataEntity.getCreatedAt());
        if (timestamp == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindLong(6, (long) timestamp.longValue());
        }
        Long timestamp2 = DateConverter.toTimestamp(documentPageOcrDataEntity.getUpdatedAt());
        if (timestamp2 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, (long) timestamp2.longValue());
        }
    }
}

/*
 * Updates one scan_document_page_ocr_data row from a DocumentPageOcrDataEntity, selected by its
 * id. bind writes the three ids, the OCR data serialized to text, the optional search text and two
 * dates. It then binds the id once more for the WHERE clause.
 */
package app.data.dao;

import app.data.entity.DocumentPageOcrDataEntity;
import com.dranovel.docscanner.data.room.AppDatabase_Impl;
import androidx.room.EntityDeletionOrUpdateAdapter;
import converters.DateConverter;
import factories.OcrDataConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateOcrDataAdapter extends EntityDeletionOrUpdateAdapter {
    public final DocumentDaoImpl database;

    public UpdateOcrDataAdapter(DocumentDaoImpl database, AppDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    @Override
    public final String createQuery() {
        // Unlike the insert's OR REPLACE, OR ABORT here fails on a constraint clash, and an
        // unknown id updates no row.
        return "UPDATE OR ABORT `scan_document_page_ocr_data` SET `id` = ?,`documentId` = ?,`pageId` = ?,`ocrData` = ?,`searchText` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DocumentPageOcrDataEntity documentPageOcrDataEntity = (DocumentPageOcrDataEntity) obj;
        // The id is cast to long once and bound at positions 1 and 8, so SET id keeps the row's
        // key: id 9 gives SET id = 9 WHERE id = 9.
        long j = (long) documentPageOcrDataEntity.getId();
        supportSQLiteStatement.bindLong(1, j);
        supportSQLiteStatement.bindLong(2, (long) documentPageOcrDataEntity.getDocumentId());
        supportSQLiteStatement.bindLong(3, (long) documentPageOcrDataEntity.getPageId());
        this.database.ocrDataConverterVar.getClass();
        // OCR data is stored as the string that OcrDataConverter.serialize returns.
        supportSQLiteStatement.bindString(4, OcrDataConverter.serialize(documentPageOcrDataEntity.getOcrData()));
        String str = documentPageOcrDataEntity.getSearchText();
        // Null search text is stored as NULL.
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
            supportSQLiteStatement.bindLong(6, timestamp.longValue());
        }
        Long timestamp2 = DateConverter.toTimestamp(documentPageOcrDataEntity.getUpdatedAt());
        if (timestamp2 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, timestamp2.longValue());
        }
        supportSQLiteStatement.bindLong(8, j);
    }
}

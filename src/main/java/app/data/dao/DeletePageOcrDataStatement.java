/*
 * Removes every scan_document_page_ocr_data row for one page: the caller binds a pageId as
 * argument 1, so all OCR rows of that page go.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeletePageOcrDataStatement extends SharedSQLiteStatement {
    public DeletePageOcrDataStatement(RoomDatabase database) { super(database); }
    @Override
    public final String createQuery() { return "DELETE FROM scan_document_page_ocr_data WHERE `pageId` = ?"; }
}

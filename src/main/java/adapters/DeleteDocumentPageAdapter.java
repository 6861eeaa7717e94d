/*
 * Room compiles the SQL from createQuery and calls bind once per entity, so each
 * DocumentPageSignatureRefEntity becomes one row of document_page_signature_ref.
 */
package adapters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.DocumentPageSignatureRefEntity;

/**
 * Inserts document_page_signature_ref rows (one per signature placed on a page); a ref that is
 * already there is replaced.
 */
public final class DeleteDocumentPageAdapter extends EntityInsertionAdapter<DocumentPageSignatureRefEntity> {
    public DeleteDocumentPageAdapter(RoomDatabase database) { super(database); }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that clashes with an existing key overwrites it instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `document_page_signature_ref` (`documentId`,`pageId`,`signatureId`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, DocumentPageSignatureRefEntity entity) {
        // Placeholder indexes start at 1 and must follow the column order in createQuery.
        statement.bindLong(1, entity.getDocumentId());
        statement.bindLong(2, entity.getPageId());
        statement.bindString(3, entity.getSignatureId());
    }
}

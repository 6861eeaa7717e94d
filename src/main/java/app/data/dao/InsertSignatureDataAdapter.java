/*
 * Saves the signature list of one page into document_page_signature_data, with the page and
 * document ids bound as the first two arguments. bind itself encodes the list as a JSON array with
 * kotlinx.serialization. OR REPLACE makes a row that clashes on a key replace the old one.
 */
package app.data.dao;

import app.data.entity.DocumentPageSignatureDataEntity;
import com.dranovel.docscanner.data.room.AppDatabase_Impl;
import com.dranovel.docscanner.domain.document.SignatureObject;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InsertSignatureDataAdapter extends EntityInsertionAdapter {
    public final DocumentDaoImpl database;

    public InsertSignatureDataAdapter(DocumentDaoImpl database, AppDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    @Override
    public final String createQuery() {
        // There is no nullif here: pageId is bound as given, so the caller must supply real ids.
        return "INSERT OR REPLACE INTO `document_page_signature_data` (`pageId`,`documentId`,`signatures`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DocumentPageSignatureDataEntity documentPageSignatureDataEntity = (DocumentPageSignatureDataEntity) obj;
        supportSQLiteStatement.bindLong(1, (long) documentPageSignatureDataEntity.getPageId());
        supportSQLiteStatement.bindLong(2, (long) documentPageSignatureDataEntity.getDocumentId());
        this.database.signatureConverterVar.getClass();
        List<SignatureObject> list = documentPageSignatureDataEntity.getSignatures();
        // A null list throws here, outside the try below, so that case is not turned into an empty
        // array.
        Intrinsics.checkNotNullParameter(list, "value");
        // Falls back to an empty JSON array when serialization fails
        String str = "[]";
        try {
            Json json = Json.Default;
            // Each element is written with SignatureObject's own serializer wrapped in a list
            // serializer, which gives a JSON array of objects.
            KSerializer<List<SignatureObject>> arrayListSerializer = BuiltinSerializersKt.ListSerializer(SignatureObject.Companion.serializer());
            json.getClass();
            str = json.encodeToString(arrayListSerializer, list);
        } catch (Throwable unused) {
        }
        supportSQLiteStatement.bindString(3, str);
    }
}

/*
 * Reads and writes scanned documents, their pages, per-page OCR data and per-page signature data
 * in a Room database. Each read acquires a pooled RoomSQLiteQuery, binds its arguments, runs it
 * through DBUtil.query and maps the cursor into entity objects, then closes the cursor and
 * releases the query in a finally block. Single-row writes borrow an adapter or shared statement
 * held in a field and run inside their own transaction. Multi-step operations hand this DAO to
 * DocumentDao.DocumentDaoHelper inside one transaction, so the helper's work commits or rolls back
 * as a unit. Every transaction follows the same order: beginTransaction, the work,
 * setTransactionSuccessful, then endTransaction in finally.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import adapters.DeleteDocumentPageAdapter;
import app.data.entity.DocumentEntity;
import app.data.entity.DocumentPageEntity;
import app.data.entity.DocumentPageOcrDataEntity;
import app.data.entity.DocumentPageSignatureDataEntity;
import converters.DateConverter;
import factories.CropPointsConverter;
import factories.ImageFilterConverter;
import factories.OcrDataConverter;
import factories.PageOrientationConverter;
import factories.RotationConverter;
import factories.SignatureConverter;

import com.dranovel.docscanner.data.room.AppDatabase_Impl;
import com.dranovel.docscanner.domain.document.DocumentPageSearchIndex;
import com.dranovel.docscanner.domain.document.DocumentRepository;
import com.dranovel.docscanner.domain.document.SignatureObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

/**
 * Room DAO implementation for documents and pages.
 */
public final class DocumentDaoImpl implements DocumentDao {
  /**
   * Turns the nullable integer pageOrientation column into the value DocumentEntity expects. A
   * NULL column reaches fromCode as null, so the converter decides what a missing orientation
   * becomes. Every document read in this class shares this one instance.
   */
  public final PageOrientationConverter pageOrientationConverterVar;

  /**
   * Shared by document reads, for thumbnailRotation, and by page reads, for rotation. Both columns
   * are read as nullable ints and passed to fromDegrees, so one change to this converter affects
   * documents and pages alike.
   */
  public final RotationConverter rotationConverterVar;

  /**
   * Decodes createdAt and updatedAt for documents, pages and OCR rows through fromTimestamp. A
   * NULL column is handed over as null rather than read as a number.
   */
  public final DateConverter dateTimeConverterVar;

  /**
   * Parses the text of both cropPoints and autoCropPoints on every page read. Both columns go
   * through this same instance, so they must be stored in the same JSON shape.
   */
  public final CropPointsConverter cropPointsConverterVar;

  /**
   * Maps the nullable integer imageFilterType column of a page row through fromValue.
   */
  public final ImageFilterConverter imageFilterConverterVar;
  /**
   * Decodes the ocrData text column in findOcrData and searchDocuments. No try/catch wraps those
   * calls, so whatever fromJson throws on unreadable text reaches the caller. By contrast,
   * findSignatureSet swallows decoding failures.
   */
  public final OcrDataConverter ocrDataConverterVar;
  public final SignatureConverter signatureConverterVar;
  /**
   * The database behind every query and every transaction here. updatePage opens a second
   * transaction on it while the first is still open, so the begin and end calls have to stay
   * paired exactly.
   */
  public final AppDatabase_Impl appDatabaseField;
  /**
   * insertDocument calls its insertAndReturnId and returns the row id of the new document row.
   */
  public final InsertDocumentAdapter insertDocumentAdapterVar;
  public final InsertDocumentPageAdapter updateDocumentAdapterVar;

  /**
   * Holds an InsertOcrDataAdapter, whatever the field name says. insertOcrData uses it to insert
   * an OCR row and return its id.
   */
  public final InsertOcrDataAdapter deleteDocumentAdapterVar;

  public final DeleteDocumentPageAdapter deleteDocumentPageAdapterVar;

  public final InsertSignatureDataAdapter insertPageOcrAdapterVar;
  /**
   * Holds the UpdateDocumentAdapter. updateDocument uses it and returns the count from its handle
   * method.
   */
  public final UpdateDocumentAdapter documentUpdateAdapterVar;

  /**
   * Holds an UpdateDocumentPageAdapter. updatePage calls its handle method, and when the count it
   * returns is above zero, the owning document is refreshed.
   */
  public final UpdateDocumentPageAdapter documentDeleteAdapterVar;

  public final UpdateOcrDataAdapter pageUpdateAdapterVar;

  /**
   * Holds a DeleteDocumentStatement. deleteDocument borrows it with acquire, binds the document id
   * to its only placeholder and must release it afterwards.
   */
  public final DeleteDocumentStatement deletePageAdapterVar;
  public final DeleteDocumentPageStatement deleteSignatureRefAdapterVar;
  /**
   * Holds the UpdatePageOrderStatement that updatePageOrder borrows. Its SQL has two placeholders,
   * filled with the order first and the page id second.
   */
  public final UpdatePageOrderStatement updatePageRotationAdapterVar;

  public final DeletePageSignatureRefStatement deleteSignatureDataAdapterVar;

  /**
   * Creates one converter of each kind per DAO, and every read reuses them. Each adapter and
   * statement is then bound to the given database, and the adapter constructors that also take
   * this get a reference to this DAO. The converters are assigned first, so they are already set
   * when that reference is handed out.
   */
  public DocumentDaoImpl(final AppDatabase_Impl appDatabaseVar) {
    this.pageOrientationConverterVar = new PageOrientationConverter();
    this.rotationConverterVar = new RotationConverter();
    this.dateTimeConverterVar = new DateConverter();
    this.cropPointsConverterVar = new CropPointsConverter();
    this.imageFilterConverterVar = new ImageFilterConverter();
    this.ocrDataConverterVar = new OcrDataConverter();
    this.signatureConverterVar = new SignatureConverter();

    this.appDatabaseField = appDatabaseVar;
    this.insertDocumentAdapterVar = new InsertDocumentAdapter(this, appDatabaseVar);
    this.updateDocumentAdapterVar = new InsertDocumentPageAdapter(this, appDatabaseVar);
    this.deleteDocumentAdapterVar = new InsertOcrDataAdapter(this, appDatabaseVar);
    this.deleteDocumentPageAdapterVar = new DeleteDocumentPageAdapter(appDatabaseVar);
    this.insertPageOcrAdapterVar = new InsertSignatureDataAdapter(this, appDatabaseVar);
    this.documentUpdateAdapterVar = new UpdateDocumentAdapter(this, appDatabaseVar);
    this.documentDeleteAdapterVar = new UpdateDocumentPageAdapter(this, appDatabaseVar);
    this.pageUpdateAdapterVar = new UpdateOcrDataAdapter(this, appDatabaseVar);

    // These statement holders are built once per DAO and borrowed on each write. Every acquire in
    // the methods below is paired with a release in a finally block.
    this.deletePageAdapterVar = new DeleteDocumentStatement(appDatabaseVar);
    this.deleteSignatureRefAdapterVar = new DeleteDocumentPageStatement(appDatabaseVar);
    this.updatePageRotationAdapterVar = new UpdatePageOrderStatement(appDatabaseVar);
    new DeletePageOcrDataStatement(appDatabaseVar);
    this.deleteSignatureDataAdapterVar = new DeletePageSignatureRefStatement(appDatabaseVar);
  }

  /**
   * Writes one order value for one page through the shared statement held by
   * updatePageRotationAdapterVar. It runs in its own transaction, so the row is either fully
   * changed or left untouched.
   */
  public final void updatePageOrder(int order, long pageId) {
    // Room's guard against running this blocking write inside a coroutine-based transaction from
    // the wrong thread. It runs before a statement is borrowed, so a failed check leaves nothing
    // to release.
    this.appDatabaseField.assertNotSuspendingTransaction();
    // Borrows the compiled statement from its holder. It must go back through release, which the
    // finally block does even when the update throws, or later callers could not reuse it.
    final SupportSQLiteStatement writeLock = this.updatePageRotationAdapterVar.acquire();
    int index = 1;
    // Placeholder 1 takes the order and placeholder 2 takes pageId. This order has to match the
    // placeholders in the SQL of UpdatePageOrderStatement.
    writeLock.bindLong(index, order);
    index++;
    writeLock.bindLong(index, pageId);
    // The transaction opens only after both values are bound, so binding itself never runs with a
    // transaction open.
    this.appDatabaseField.beginTransaction();

    try {
      // The count of changed rows is discarded. A pageId with no row changes nothing and raises
      // nothing.
      writeLock.executeUpdateDelete();
      this.appDatabaseField.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran first. An exception from
      // executeUpdateDelete skips that call, so the update rolls back. The statement is then
      // released after the transaction ends.
      this.appDatabaseField.endTransaction();
      this.updatePageRotationAdapterVar.release(writeLock);
    }
  }

  @Override
  public final ArrayList<DocumentPageSearchIndex> getAllDocuments() {
    final String sql = "SELECT id, documentId, title, memo FROM scan_document_page";
    // The second argument is the number of bound arguments, zero here because the SQL has no
    // placeholder.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      // Sizing the list from getCount avoids regrowing it. An empty result still produces an empty
      // list.
      final ArrayList<DocumentPageSearchIndex> results = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        // Columns are read by position, so indexes 0 to 3 follow the order of the SELECT list.
        // Reordering that list means changing these reads too. The DocumentPageSearchIndex
        // constructor then takes them in a different order: title, memo, id, documentId.
        final long id = cursor.getLong(0);
        final long documentId = cursor.getLong(1);
        // The isNull check keeps a NULL title as null instead of reading it as a string.
        final String title = cursor.isNull(2) ? null : cursor.getString(2);
        final String memo = cursor.isNull(3) ? null : cursor.getString(3);
        final DocumentPageSearchIndex entity =
            new DocumentPageSearchIndex(title, memo, id, documentId);
        results.add(entity);
      }
      return results;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so a mapping failure
      // partway through the rows still frees both.
      cursor.close();
      statement.release();
    }
  }

  @Override
  public final DocumentPageSignatureDataEntity findSignatureSet(long pageId) {
    final String sql =
        "SELECT * FROM document_page_signature_data WHERE `pageId` = ? LIMIT 1";
    // One argument slot is reserved for the single placeholder. Placeholder indexes start at 1,
    // not 0.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int index = 1;
    statement.bindLong(index, pageId);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      // SELECT * gives no fixed column order, so each index is resolved by name once before
      // reading. A renamed or missing column makes getColumnIndexOrThrow throw instead of
      // returning a wrong value.
      final int pageIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
      final int documentIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
      final int signaturesIdx = CursorUtil.getColumnIndexOrThrow(cursor, "signatures");

      DocumentPageSignatureDataEntity result = null;
      // When moveToFirst is false, no row matched and result stays null.
      if (cursor.moveToFirst()) {
        final long pageIdVal = cursor.getLong(pageIdIdx);
        final long documentIdVal = cursor.getLong(documentIdIdx);
        final String signaturesJson = cursor.isNull(signaturesIdx) ? null : cursor.getString(signaturesIdx);
        // Unreadable signature JSON falls back to an empty list
        List<SignatureObject> signatures;
        try {
          // Decodes the stored text as a JSON list of SignatureObject, using the companion's
          // serializer for each element.
          signatures = Json.Default.decodeFromString(
              BuiltinSerializersKt.ListSerializer(SignatureObject.Companion.serializer()),
              signaturesJson);
        } catch (Throwable e) {
          signatures = CollectionsKt.emptyList();
        }

        result = new DocumentPageSignatureDataEntity(pageIdVal, documentIdVal, signatures);
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public final long insertDocument(final DocumentEntity document) {
    this.appDatabaseField.assertNotSuspendingTransaction();
    this.appDatabaseField.beginTransaction();
    try {
      final long docId = this.insertDocumentAdapterVar.insertAndReturnId(document);
      // Success is marked before the return value leaves the try block. The finally block then
      // commits before the caller sees the id.
      this.appDatabaseField.setTransactionSuccessful();
      return docId;
    } finally {
      this.appDatabaseField.endTransaction();
    }
  }

  /**
   * Returns only documents whose pending flag is 0, with the highest id first. Rows with pending =
   * 1 are left out here and are read by getPendingDocuments.
   */
  @Override
  public final ArrayList<DocumentEntity> getAllDocumentIds() {
    final String sql =
        "SELECT * FROM scan_document WHERE `pending` = 0 ORDER BY `id` DESC";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      // Resolved once per query, before the loop, so each row's reads are plain index lookups. The
      // same block of name lookups recurs in each document read below.
      final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int parentFolderIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "parentFolderId");
      final int pendingIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pending");
      final int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int pageWidthIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageWidth_mm");
      final int pageHeightIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageHeight_mm");
      final int pageOrientationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageOrientation");
      final int pageCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageCount");
      final int thumbnailImageIdIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailImageId");
      final int thumbnailRotationIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailRotation");
      final int thumbnailVersionIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailVersion");
      final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      final int updatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

      final ArrayList<DocumentEntity> results = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        // Each document column is mapped the same way. Nullable columns are tested with isNull
        // before reading, the pending int becomes true only when it is nonzero, and
        // converter-backed columns pass null through. The WHERE clause here keeps pending = 0, so
        // each entity returned has pending false.
        final DocumentEntity entity =
            new DocumentEntity(
                cursor.getLong(idIdx),
                cursor.isNull(parentFolderIdIdx) ? null : cursor.getLong(parentFolderIdIdx),
                cursor.getInt(pendingIdx) != 0,
                cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
                cursor.getInt(pageWidthIdx),
                cursor.getInt(pageHeightIdx),
                this.pageOrientationConverterVar.fromCode(
                    cursor.isNull(pageOrientationIdx) ? null : cursor.getInt(pageOrientationIdx)),
                cursor.getInt(pageCountIdx),
                cursor.isNull(thumbnailImageIdIdx) ? null : cursor.getString(thumbnailImageIdIdx),
                this.rotationConverterVar.fromDegrees(
                    cursor.isNull(thumbnailRotationIdx) ? null : cursor.getInt(thumbnailRotationIdx)),
                cursor.getLong(thumbnailVersionIdx),
                this.dateTimeConverterVar.fromTimestamp(
                    cursor.isNull(createdAtIdx) ? null : cursor.getLong(createdAtIdx)),
                this.dateTimeConverterVar.fromTimestamp(
                    cursor.isNull(updatedAtIdx) ? null : cursor.getLong(updatedAtIdx)));
        results.add(entity);
      }
      return results;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public final ArrayList<DocumentEntity> getPendingDocuments() {
    final String sql = "SELECT * FROM scan_document WHERE `pending` = 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int parentFolderIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "parentFolderId");
      final int pendingIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pending");
      final int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int pageWidthIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageWidth_mm");
      final int pageHeightIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageHeight_mm");
      final int pageOrientationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageOrientation");
      final int pageCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageCount");
      final int thumbnailImageIdIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailImageId");
      final int thumbnailRotationIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailRotation");
      final int thumbnailVersionIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailVersion");
      final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      final int updatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

      final ArrayList<DocumentEntity> results = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        final DocumentEntity entity =
            new DocumentEntity(
                cursor.getLong(idIdx),
                cursor.isNull(parentFolderIdIdx) ? null : cursor.getLong(parentFolderIdIdx),
                cursor.getInt(pendingIdx) != 0,
                cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
                cursor.getInt(pageWidthIdx),
                cursor.getInt(pageHeightIdx),
                this.pageOrientationConverterVar.fromCode(
                    cursor.isNull(pageOrientationIdx) ? null : cursor.getInt(pageOrientationIdx)),
                cursor.getInt(pageCountIdx),
                cursor.isNull(thumbnailImageIdIdx) ? null : cursor.getString(thumbnailImageIdIdx),
                this.rotationConverterVar.fromDegrees(
                    cursor.isNull(thumbnailRotationIdx) ? null : cursor.getInt(thumbnailRotationIdx)),
                cursor.getLong(thumbnailVersionIdx),
                this.dateTimeConverterVar.fromTimestamp(
                    cursor.isNull(createdAtIdx) ? null : cursor.getLong(createdAtIdx)),
                this.dateTimeConverterVar.fromTimestamp(
                    cursor.isNull(updatedAtIdx) ? null : cursor.getLong(updatedAtIdx)));
        results.add(entity);
      }
      return results;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public final void saveSignatures(
      final List<SignatureObject> signatures,
      long documentId,
      long pageId) {
    this.appDatabaseField.beginTransaction();
    try {
      DocumentDao.DocumentDaoHelper.INSTANCE.saveSignatures(this, documentId, pageId, signatures);
      this.appDatabaseField.setTransactionSuccessful();
    } finally {
      this.appDatabaseField.endTransaction();
    }
  }

  @Override
  public final DocumentEntity updatePage(final DocumentPageEntity page) {
    this.appDatabaseField.beginTransaction();
    try {
      // The lookup runs inside the outer transaction, so the document cannot change between this
      // check and the refresh below. On a missing document, the throw skips
      // setTransactionSuccessful and the outer transaction rolls back.
      final DocumentEntity currentDoc = this.findDocument(page.getDocumentId());
      if (currentDoc == null) {
        throw new IllegalArgumentException("Document not found");
      }

      // This one timestamp becomes the page's updatedAt value, taken once per call.
      final org.threeten.bp.Instant now = org.threeten.bp.Instant.now();
      // Only updatedAt is replaced; the mask keeps every other field
      final DocumentPageEntity updatedPage =
          page.copy(page.getId(), page.getDocumentId(), page.getOrder(), page.getTitle(),
              page.getMemo(), page.getCropPoints(), page.getAutoCropPoints(), page.getRotation(),
              page.getImageFilterType(), page.getBrightness(), page.getContrast(), page.getSharpness(),
              page.getOriginalImageId(), page.getFinalImageId(), page.getHasOcrData(), page.getCreatedAt(), now);

      this.appDatabaseField.assertNotSuspendingTransaction();
      // This opens a transaction nested inside the one opened at the start of the method. On the
      // framework SQLite database, a nested transaction that ends without being marked successful
      // makes the outer one roll back, so the inner success call below is required.
      this.appDatabaseField.beginTransaction();

      int affectedRows;
      try {
        // handle returns the number of rows it changed. If updatedPage's id has no row, it returns
        // 0.
        affectedRows = this.documentDeleteAdapterVar.handle(updatedPage);
        this.appDatabaseField.setTransactionSuccessful();
      } finally {
        this.appDatabaseField.endTransaction();
      }

      DocumentEntity result = null;
      // The refresh runs only when the update touched a row. For example, a page id with no row
      // gives affectedRows 0, so no refresh happens and null is returned, while the outer
      // transaction still commits.
      if (affectedRows > 0) {
        result = DocumentDao.DocumentDaoHelper.INSTANCE.refreshDocument(this, currentDoc);
      }
      // This marks the outer transaction successful. Without it, the finally block would roll back
      // the page update as well.
      this.appDatabaseField.setTransactionSuccessful();
      return result;
    } finally {
      this.appDatabaseField.endTransaction();
    }
  }

  @Override
  public final DocumentEntity findDocument(long documentId) {
    final String sql = "SELECT * FROM scan_document WHERE `id` = ? LIMIT 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int index = 1;
    statement.bindLong(index, documentId);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int parentFolderIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "parentFolderId");
      final int pendingIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pending");
      final int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int pageWidthIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageWidth_mm");
      final int pageHeightIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageHeight_mm");
      final int pageOrientationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageOrientation");
      final int pageCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageCount");
      final int thumbnailImageIdIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailImageId");
      final int thumbnailRotationIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailRotation");
      final int thumbnailVersionIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailVersion");
      final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      final int updatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

      DocumentEntity result = null;
      // Only the first row is mapped. Since id is the lookup key, LIMIT 1 means at most one row
      // arrives anyway.
      if (cursor.moveToFirst()) {
        result = new DocumentEntity(
            cursor.getLong(idIdx),
            cursor.isNull(parentFolderIdIdx) ? null : cursor.getLong(parentFolderIdIdx),
            cursor.getInt(pendingIdx) != 0,
            cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
            cursor.getInt(pageWidthIdx),
            cursor.getInt(pageHeightIdx),
            this.pageOrientationConverterVar.fromCode(
                cursor.isNull(pageOrientationIdx) ? null : cursor.getInt(pageOrientationIdx)),
            cursor.getInt(pageCountIdx),
            cursor.isNull(thumbnailImageIdIdx) ? null : cursor.getString(thumbnailImageIdIdx),
            this.rotationConverterVar.fromDegrees(
                cursor.isNull(thumbnailRotationIdx) ? null : cursor.getInt(thumbnailRotationIdx)),
            cursor.getLong(thumbnailVersionIdx),
            this.dateTimeConverterVar.fromTimestamp(
                cursor.isNull(createdAtIdx) ? null : cursor.getLong(createdAtIdx)),
            this.dateTimeConverterVar.fromTimestamp(
                cursor.isNull(updatedAtIdx) ? null : cursor.getLong(updatedAtIdx)));
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public final DocumentEntity reorderPages(
      long documentId,
      final Map<Long, Integer> orders) {
    this.appDatabaseField.beginTransaction();
    try {
      final DocumentEntity result =
          DocumentDao.DocumentDaoHelper.INSTANCE.applyPageOrder(this, documentId, orders);
      this.appDatabaseField.setTransactionSuccessful();
      return result;
    } finally {
      this.appDatabaseField.endTransaction();
    }
  }

  @Override
  public final DocumentPageOcrDataEntity findOcrData(long pageId) {
    final String sql =
        "SELECT * FROM scan_document_page_ocr_data WHERE `pageId` = ? LIMIT 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int index = 1;
    statement.bindLong(index, pageId);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int documentIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
      final int pageIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
      final int ocrDataIdx = CursorUtil.getColumnIndexOrThrow(cursor, "ocrData");
      final int searchTextIdx = CursorUtil.getColumnIndexOrThrow(cursor, "searchText");
      final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      final int updatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

      DocumentPageOcrDataEntity result = null;
      if (cursor.moveToFirst()) {
        final String ocrDataJson = cursor.isNull(ocrDataIdx) ? null : cursor.getString(ocrDataIdx);
        // A NULL ocrData column reaches fromJson as null, and whatever the converter returns for
        // it is stored in the entity.
        final com.dranovel.docscanner.domain.ocr.OcrData ocrData =
            this.ocrDataConverterVar.fromJson(ocrDataJson);

        result = new DocumentPageOcrDataEntity(
            cursor.getLong(idIdx),
            cursor.getLong(documentIdIdx),
            cursor.getLong(pageIdIdx),
            ocrData,
            cursor.isNull(searchTextIdx) ? null : cursor.getString(searchTextIdx),
            this.dateTimeConverterVar.fromTimestamp(
                cursor.isNull(createdAtIdx) ? null : cursor.getLong(createdAtIdx)),
            this.dateTimeConverterVar.fromTimestamp(
                cursor.isNull(updatedAtIdx) ? null : cursor.getLong(updatedAtIdx)));
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public final DocumentEntity updateOcrData(
      long docId,
      final com.dranovel.docscanner.domain.ocr.OcrData ocrData) {
    this.appDatabaseField.beginTransaction();
    try {
      final DocumentEntity result =
          DocumentDao.DocumentDaoHelper.INSTANCE.saveOcrData(this, docId, ocrData);
      this.appDatabaseField.setTransactionSuccessful();
      return result;
    } finally {
      this.appDatabaseField.endTransaction();
    }
  }

  @Override
  public final ArrayList<DocumentEntity> getRecentDocuments() {
    final String sql =
        "SELECT * FROM scan_document WHERE `pending` = 0 ORDER BY `createdAt` DESC LIMIT ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int index = 1;
    // The limit is bound as an argument rather than written into the SQL text. Changing it means
    // changing this value only.
    statement.bindLong(index, 10);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int parentFolderIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "parentFolderId");
      final int pendingIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pending");
      final int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int pageWidthIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageWidth_mm");
      final int pageHeightIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageHeight_mm");
      final int pageOrientationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageOrientation");
      final int pageCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageCount");
      final int thumbnailImageIdIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailImageId");
      final int thumbnailRotationIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailRotation");
      final int thumbnailVersionIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailVersion");
      final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      final int updatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

      final ArrayList<DocumentEntity> results = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        final DocumentEntity entity =
            new DocumentEntity(
                cursor.getLong(idIdx),
                cursor.isNull(parentFolderIdIdx) ? null : cursor.getLong(parentFolderIdIdx),
                cursor.getInt(pendingIdx) != 0,
                cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
                cursor.getInt(pageWidthIdx),
                cursor.getInt(pageHeightIdx),
                this.pageOrientationConverterVar.fromCode(
                    cursor.isNull(pageOrientationIdx) ? null : cursor.getInt(pageOrientationIdx)),
                cursor.getInt(pageCountIdx),
                cursor.isNull(thumbnailImageIdIdx) ? null : cursor.getString(thumbnailImageIdIdx),
                this.rotationConverterVar.fromDegrees(
                    cursor.isNull(thumbnailRotationIdx) ? null : cursor.getInt(thumbnailRotationIdx)),
                cursor.getLong(thumbnailVersionIdx),
                this.dateTimeConverterVar.fromTimestamp(
                    cursor.isNull(createdAtIdx) ? null : cursor.getLong(createdAtIdx)),
                this.dateTimeConverterVar.fromTimestamp(
                    cursor.isNull(updatedAtIdx) ? null : cursor.getLong(updatedAtIdx)));
        results.add(entity);
      }
      return results;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public final ArrayList<String> getDeletedDocuments() {
    final String sql = "SELECT DISTINCT signatureId FROM document_page_signature_ref";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      final ArrayList<String> results = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        final String signatureId = cursor.isNull(0) ? null : cursor.getString(0);
        results.add(signatureId);
      }
      return results;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public final int updateDocument(final DocumentEntity document) {
    this.appDatabaseField.assertNotSuspendingTransaction();
    this.appDatabaseField.beginTransaction();
    try {
      final int result = this.documentUpdateAdapterVar.handle(document);
      this.appDatabaseField.setTransactionSuccessful();
      return result;
    } finally {
      this.appDatabaseField.endTransaction();
    }
  }

  @Override
  public final int countDocumentsByName(final String oldTitle, final Long parentId) {
    final String sql =
        "SELECT COUNT(*) FROM scan_document WHERE `parentFolderId` IS ? AND `title` = ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
    int index = 1;
    final boolean parentNull = parentId == null;
    // The 0L fallback is never bound. When parentId is null, the branch below binds NULL instead.
    final long parentIdValue = parentId != null ? parentId : 0L;
    if (parentNull) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, parentIdValue);
    }
    index++;
    // A null title binds NULL, and title = NULL is never true in SQL, so the count is then 0.
    if (oldTitle == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, oldTitle);
    }
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      // COUNT(*) always yields one row, so the else branch only guards against a cursor with no
      // rows.
      if (cursor.moveToFirst()) {
        return cursor.getInt(0);
      } else {
        return 0;
      }
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public final DocumentEntity insertPages(
      long documentId,
      final List<DocumentRepository.PageInput> pages,
      boolean pending,
      final org.threeten.bp.Instant sessionTag) {
    this.appDatabaseField.beginTransaction();
    try {
      final DocumentEntity result =
          DocumentDao.DocumentDaoHelper.INSTANCE.insertPagesInTransaction(
              this, documentId, pages, pending, sessionTag);
      this.appDatabaseField.setTransactionSuccessful();
      return result;
    } finally {
      this.appDatabaseField.endTransaction();
    }
  }

  @Override
  public final ArrayList<Long> getPageIds(long documentId) {
    final String sql =
        "SELECT id FROM scan_document_page WHERE `documentId` = ? ORDER BY `order` ASC";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int index = 1;
    statement.bindLong(index, documentId);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      final ArrayList<Long> results = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        // The id is read with an isNull check and boxed, so a NULL column would add a null element
        // rather than 0.
        final Long pageId = cursor.isNull(0) ? null : cursor.getLong(0);
        results.add(pageId);
      }
      return results;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  /**
   * Deletes one page inside a transaction, so every read made by the default logic sees the
   * same database state.
   */
  @Override
  public final DocumentEntity deletePage(long pageId) {
    // If the helper throws, the transaction ends without being marked successful and the deletion
    // rolls back.
    this.appDatabaseField.beginTransaction();
    try {
      final DocumentEntity result =
          DocumentDao.DocumentDaoHelper.INSTANCE.deletePage(this, pageId);
      this.appDatabaseField.setTransactionSuccessful();
      return result;
    } finally {
      this.appDatabaseField.endTransaction();
    }
  }

  @Override
  public final ArrayList<DocumentEntity> getDocumentsInFolder(final Long parentId) {
    final String sql =
        "SELECT * FROM scan_document WHERE `parentFolderId` IS ? AND `pending` = 0";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int index = 1;
    final boolean parentNull = parentId == null;
    final long parentIdValue = parentId != null ? parentId : 0L;
    if (parentNull) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, parentIdValue);
    }
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int parentFolderIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "parentFolderId");
      final int pendingIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pending");
      final int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int pageWidthIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageWidth_mm");
      final int pageHeightIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageHeight_mm");
      final int pageOrientationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageOrientation");
      final int pageCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageCount");
      final int thumbnailImageIdIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailImageId");
      final int thumbnailRotationIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailRotation");
      final int thumbnailVersionIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailVersion");
      final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      final int updatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

      final ArrayList<DocumentEntity> results = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        final DocumentEntity entity =
            new DocumentEntity(
                cursor.getLong(idIdx),
                cursor.isNull(parentFolderIdIdx) ? null : cursor.getLong(parentFolderIdIdx),
                cursor.getInt(pendingIdx) != 0,
                cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
                cursor.getInt(pageWidthIdx),
                cursor.getInt(pageHeightIdx),
                this.pageOrientationConverterVar.fromCode(
                    cursor.isNull(pageOrientationIdx) ? null : cursor.getInt(pageOrientationIdx)),
                cursor.getInt(pageCountIdx),
                cursor.isNull(thumbnailImageIdIdx) ? null : cursor.getString(thumbnailImageIdIdx),
                this.rotationConverterVar.fromDegrees(
                    cursor.isNull(thumbnailRotationIdx) ? null : cursor.getInt(thumbnailRotationIdx)),
                cursor.getLong(thumbnailVersionIdx),
                this.dateTimeConverterVar.fromTimestamp(
                    cursor.isNull(createdAtIdx) ? null : cursor.getLong(createdAtIdx)),
                this.dateTimeConverterVar.fromTimestamp(
                    cursor.isNull(updatedAtIdx) ? null : cursor.getLong(updatedAtIdx)));
        results.add(entity);
      }
      return results;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public final int deleteDocument(long documentId) {
    this.appDatabaseField.assertNotSuspendingTransaction();
    // Borrowed before the transaction begins and returned in the finally block after it ends, on
    // both the success and the failure path.
    final SupportSQLiteStatement writeLock = this.deletePageAdapterVar.acquire();
    int index = 1;
    writeLock.bindLong(index, documentId);
    this.appDatabaseField.beginTransaction();

    try {
      final int count = writeLock.executeUpdateDelete();
      this.appDatabaseField.setTransactionSuccessful();
      return count;
    } finally {
      this.appDatabaseField.endTransaction();
      this.deletePageAdapterVar.release(writeLock);
    }
  }

  @Override
  public final ArrayList<DocumentPageEntity> getOrderedPages(long documentId) {
    final String sql =
        "SELECT * FROM scan_document_page WHERE `documentId` = ? ORDER BY `order` ASC";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int index = 1;
    statement.bindLong(index, documentId);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int documentIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
      final int orderIdx = CursorUtil.getColumnIndexOrThrow(cursor, "order");
      final int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int memoIdx = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
      final int cropPointsIdx = CursorUtil.getColumnIndexOrThrow(cursor, "cropPoints");
      final int autoCropPointsIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "autoCropPoints");
      final int rotationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "rotation");
      final int imageFilterTypeIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "imageFilterType");
      final int brightnessIdx = CursorUtil.getColumnIndexOrThrow(cursor, "brightness");
      final int contrastIdx = CursorUtil.getColumnIndexOrThrow(cursor, "contrast");
      final int sharpnessIdx = CursorUtil.getColumnIndexOrThrow(cursor, "sharpness");
      final int originalImageIdIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "originalImageId");
      final int finalImageIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "finalImageId");
      final int hasOcrDataIdx = CursorUtil.getColumnIndexOrThrow(cursor, "hasOcrData");
      final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      final int updatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

      final ArrayList<DocumentPageEntity> results = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        // Each page column maps in a fixed way. title, memo and both image ids stay null when
        // NULL, the two crop columns share one JSON converter, rotation and imageFilterType go
        // through their converters as nullable ints, and hasOcrData becomes true only when it is
        // nonzero.
        final DocumentPageEntity entity =
            new DocumentPageEntity(
                cursor.getLong(idIdx),
                cursor.getLong(documentIdIdx),
                cursor.getInt(orderIdx),
                cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
                cursor.isNull(memoIdx) ? null : cursor.getString(memoIdx),
                this.cropPointsConverterVar.fromJson(
                    cursor.isNull(cropPointsIdx) ? null : cursor.getString(cropPointsIdx)),
                this.cropPointsConverterVar.fromJson(
                    cursor.isNull(autoCropPointsIdx) ? null : cursor.getString(autoCropPointsIdx)),
                this.rotationConverterVar.fromDegrees(
                    cursor.isNull(rotationIdx) ? null : cursor.getInt(rotationIdx)),
                this.imageFilterConverterVar.fromValue(
                    cursor.isNull(imageFilterTypeIdx) ? null : cursor.getInt(imageFilterTypeIdx)),
                cursor.getInt(brightnessIdx),
                cursor.getInt(contrastIdx),
                cursor.getInt(sharpnessIdx),
                cursor.isNull(originalImageIdIdx) ? null : cursor.getString(originalImageIdIdx),
                cursor.isNull(finalImageIdIdx) ? null : cursor.getString(finalImageIdIdx),
                cursor.getInt(hasOcrDataIdx) != 0,
                this.dateTimeConverterVar.fromTimestamp(
                    cursor.isNull(createdAtIdx) ? null : cursor.getLong(createdAtIdx)),
                this.dateTimeConverterVar.fromTimestamp(
                    cursor.isNull(updatedAtIdx) ? null : cursor.getLong(updatedAtIdx)));
        results.add(entity);
      }
      return results;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public final ArrayList<DocumentPageOcrDataEntity> searchDocuments(final String searchQuery) {
    final String sql =
        "SELECT * FROM scan_document_page_ocr_data WHERE `searchText` LIKE '%' || ? || '%'";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int index = 1;
    // The query is bound as an argument, so its text is matched as a value and never parsed as
    // SQL.
    statement.bindString(index, searchQuery);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int documentIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
      final int pageIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
      final int ocrDataIdx = CursorUtil.getColumnIndexOrThrow(cursor, "ocrData");
      final int searchTextIdx = CursorUtil.getColumnIndexOrThrow(cursor, "searchText");
      final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      final int updatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

      final ArrayList<DocumentPageOcrDataEntity> results = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        final String ocrDataJson = cursor.isNull(ocrDataIdx) ? null : cursor.getString(ocrDataIdx);
        final com.dranovel.docscanner.domain.ocr.OcrData ocrData =
            this.ocrDataConverterVar.fromJson(ocrDataJson);

        final DocumentPageOcrDataEntity entity = new DocumentPageOcrDataEntity(
            cursor.getLong(idIdx),
            cursor.getLong(documentIdIdx),
            cursor.getLong(pageIdIdx),
            ocrData,
            cursor.isNull(searchTextIdx) ? null : cursor.getString(searchTextIdx),
            this.dateTimeConverterVar.fromTimestamp(
                cursor.isNull(createdAtIdx) ? null : cursor.getLong(createdAtIdx)),
            this.dateTimeConverterVar.fromTimestamp(
                cursor.isNull(updatedAtIdx) ? null : cursor.getLong(updatedAtIdx)));
        results.add(entity);
      }
      return results;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public final DocumentPageEntity findPage(long pageId) {
    final String sql = "SELECT * FROM scan_document_page WHERE `id` = ? LIMIT 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int index = 1;
    statement.bindLong(index, pageId);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int documentIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
      final int orderIdx = CursorUtil.getColumnIndexOrThrow(cursor, "order");
      final int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int memoIdx = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
      final int cropPointsIdx = CursorUtil.getColumnIndexOrThrow(cursor, "cropPoints");
      final int autoCropPointsIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "autoCropPoints");
      final int rotationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "rotation");
      final int imageFilterTypeIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "imageFilterType");
      final int brightnessIdx = CursorUtil.getColumnIndexOrThrow(cursor, "brightness");
      final int contrastIdx = CursorUtil.getColumnIndexOrThrow(cursor, "contrast");
      final int sharpnessIdx = CursorUtil.getColumnIndexOrThrow(cursor, "sharpness");
      final int originalImageIdIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "originalImageId");
      final int finalImageIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "finalImageId");
      final int hasOcrDataIdx = CursorUtil.getColumnIndexOrThrow(cursor, "hasOcrData");
      final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      final int updatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

      DocumentPageEntity result = null;
      if (cursor.moveToFirst()) {
        result = new DocumentPageEntity(
            cursor.getLong(idIdx),
            cursor.getLong(documentIdIdx),
            cursor.getInt(orderIdx),
            cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
            cursor.isNull(memoIdx) ? null : cursor.getString(memoIdx),
            this.cropPointsConverterVar.fromJson(
                cursor.isNull(cropPointsIdx) ? null : cursor.getString(cropPointsIdx)),
            this.cropPointsConverterVar.fromJson(
                cursor.isNull(autoCropPointsIdx) ? null : cursor.getString(autoCropPointsIdx)),
            this.rotationConverterVar.fromDegrees(
                cursor.isNull(rotationIdx) ? null : cursor.getInt(rotationIdx)),
            this.imageFilterConverterVar.fromValue(
                cursor.isNull(imageFilterTypeIdx) ? null : cursor.getInt(imageFilterTypeIdx)),
            cursor.getInt(brightnessIdx),
            cursor.getInt(contrastIdx),
            cursor.getInt(sharpnessIdx),
            cursor.isNull(originalImageIdIdx) ? null : cursor.getString(originalImageIdIdx),
            cursor.isNull(finalImageIdIdx) ? null : cursor.getString(finalImageIdIdx),
            cursor.getInt(hasOcrDataIdx) != 0,
            this.dateTimeConverterVar.fromTimestamp(
                cursor.isNull(createdAtIdx) ? null : cursor.getLong(createdAtIdx)),
            this.dateTimeConverterVar.fromTimestamp(
                cursor.isNull(updatedAtIdx) ? null : cursor.getLong(updatedAtIdx)));
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  /**
   * Inserts one OCR row inside a transaction and returns the id that insertAndReturnId reports.
   * The adapter used is the InsertOcrDataAdapter held in deleteDocumentAdapterVar.
   */
  public final long insertOcrData(final DocumentPageOcrDataEntity data) {
    this.appDatabaseField.assertNotSuspendingTransaction();
    this.appDatabaseField.beginTransaction();
    try {
      final long result = this.deleteDocumentAdapterVar.insertAndReturnId(data);
      this.appDatabaseField.setTransactionSuccessful();
      return result;
    } finally {
      this.appDatabaseField.endTransaction();
    }
  }

  /**
   * Returns the page with the lowest order value in one document, the same row getOrderedPages
   * would list first. It returns null when the document has no pages.
   */
  public final DocumentPageEntity getFirstPageByDocumentId(long documentId) {
    final String sql =
        "SELECT * FROM scan_document_page WHERE `documentId` = ? ORDER BY `order` ASC LIMIT 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int index = 1;
    statement.bindLong(index, documentId);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int documentIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
      final int orderIdx = CursorUtil.getColumnIndexOrThrow(cursor, "order");
      final int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int memoIdx = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
      final int cropPointsIdx = CursorUtil.getColumnIndexOrThrow(cursor, "cropPoints");
      final int autoCropPointsIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "autoCropPoints");
      final int rotationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "rotation");
      final int imageFilterTypeIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "imageFilterType");
      final int brightnessIdx = CursorUtil.getColumnIndexOrThrow(cursor, "brightness");
      final int contrastIdx = CursorUtil.getColumnIndexOrThrow(cursor, "contrast");
      final int sharpnessIdx = CursorUtil.getColumnIndexOrThrow(cursor, "sharpness");
      final int originalImageIdIdx =
          CursorUtil.getColumnIndexOrThrow(cursor, "originalImageId");
      final int finalImageIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "finalImageId");
      final int hasOcrDataIdx = CursorUtil.getColumnIndexOrThrow(cursor, "hasOcrData");
      final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      final int updatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

      DocumentPageEntity result = null;
      if (cursor.moveToFirst()) {
        result = new DocumentPageEntity(
            cursor.getLong(idIdx),
            cursor.getLong(documentIdIdx),
            cursor.getInt(orderIdx),
            cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx),
            cursor.isNull(memoIdx) ? null : cursor.getString(memoIdx),
            this.cropPointsConverterVar.fromJson(
                cursor.isNull(cropPointsIdx) ? null : cursor.getString(cropPointsIdx)),
            this.cropPointsConverterVar.fromJson(
                cursor.isNull(autoCropPointsIdx) ? null : cursor.getString(autoCropPointsIdx)),
            this.rotationConverterVar.fromDegrees(
                cursor.isNull(rotationIdx) ? null : cursor.getInt(rotationIdx)),
            this.imageFilterConverterVar.fromValue(
                cursor.isNull(imageFilterTypeIdx) ? null : cursor.getInt(imageFilterTypeIdx)),
            cursor.getInt(brightnessIdx),
            cursor.getInt(contrastIdx),
            cursor.getInt(sharpnessIdx),
            cursor.isNull(originalImageIdIdx) ? null : cursor.getString(originalImageIdIdx),
            cursor.isNull(finalImageIdIdx) ? null : cursor.getString(finalImageIdIdx),
            cursor.getInt(hasOcrDataIdx) != 0,
            this.dateTimeConverterVar.fromTimestamp(
                cursor.isNull(createdAtIdx) ? null : cursor.getLong(createdAtIdx)),
            this.dateTimeConverterVar.fromTimestamp(
                cursor.isNull(updatedAtIdx) ? null : cursor.getLong(updatedAtIdx)));
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  /**
   * Counts the page rows of one document. An unknown document yields 0, the same as a document
   * whose pages were all deleted.
   */
  public final int countPagesByDocumentId(long documentId) {
    final String sql =
        "SELECT COUNT(*) FROM scan_document_page WHERE `documentId` = ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int index = 1;
    statement.bindLong(index, documentId);
    this.appDatabaseField.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(this.appDatabaseField, statement, false);
    try {
      if (cursor.moveToFirst()) {
        return cursor.getInt(0);
      } else {
        return 0;
      }
    } finally {
      cursor.close();
      statement.release();
    }
  }
}

package com.dranovel.docscanner.data.room;

import F0.I_2;

import android.content.Context;

import androidx.annotation.NonNull;

import d2.j_2;
import d2.l_2;
import d2.m_2;

import app.data.dao.DocumentDao;
import app.data.dao.DocumentDaoImpl;
import app.data.dao.FolderDao;
import app.data.dao.FolderDaoImpl;
import app.data.dao.AlraLiaHistoryDaoImpl;
import app.data.dao.SignatureDao;
import app.data.dao.TagDao;
import app.data.dao.UserSignatureDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Generated Room database: centralizes schema, tables, indexes, migration callback. */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile DocumentDaoImpl documentDao;

  public volatile FolderDaoImpl folderDao;

  public volatile UserSignatureDaoImpl userSignatureDao;

  public volatile AlraLiaHistoryDaoImpl alraLiaHistoryDao;

  @Override
  public final j_2 d() {
    // Both maps are empty because the schema has no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name all eight tables created in a(). A new table has to be added here, in
    // a(), in the DROP list in b() and in the checks in f(), or the four will disagree.
    return new j_2(this, _shadowTablesMap, _viewTables, "scan_document","scan_document_page","scan_document_page_ocr_data","document_page_signature_ref","document_page_signature_data","folder","gifted_premium_history","user_signature");
  }

  @Override
  public final h2.c_2 e(d2.c_2 configuration) {
    // The SQL below and the expected table descriptions in f() are two copies of one schema. Any
    // change to a column, index or key must be made in both, or every check in f() on that table
    // will report a mismatch.
    final m_2 _openHelper = new m_2(configuration, new m_2.a_2(6) {
      @Override
      public final void a(i2.c_2 _db) {
        // Statements are grouped a few per call. Every CREATE uses IF NOT EXISTS, so running this
        // against a file that already has some of the tables or indexes does not throw.
        com.google.android.gms.internal.mlkit_common.a_2.b(_db,
            "CREATE TABLE IF NOT EXISTS `scan_document` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentFolderId` INTEGER, `pending` INTEGER NOT NULL, `title` TEXT NOT NULL, `pageWidth_mm` INTEGER NOT NULL, `pageHeight_mm` INTEGER NOT NULL, `pageOrientation` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `thumbnailImageId` TEXT NOT NULL, `thumbnailRotation` INTEGER NOT NULL, `thumbnailVersion` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_parentFolderId` ON `scan_document` (`parentFolderId`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_pending` ON `scan_document` (`pending`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_title` ON `scan_document` (`title`)");
        // Deleting a scan_document row deletes its pages through ON DELETE CASCADE. This only
        // happens while foreign keys are switched on, as d() does.
        com.google.android.gms.internal.mlkit_common.a_2.b(_db,
            "CREATE INDEX IF NOT EXISTS `index_scan_document_createdAt` ON `scan_document` (`createdAt`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_updatedAt` ON `scan_document` (`updatedAt`)",
            "CREATE TABLE IF NOT EXISTS `scan_document_page` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `documentId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `title` TEXT NOT NULL, `memo` TEXT NOT NULL, `cropPoints` TEXT NOT NULL, `autoCropPoints` TEXT, `rotation` INTEGER NOT NULL, `imageFilterType` INTEGER NOT NULL, `brightness` INTEGER NOT NULL, `contrast` INTEGER NOT NULL, `sharpness` INTEGER NOT NULL, `originalImageId` TEXT NOT NULL, `finalImageId` TEXT NOT NULL, `hasOcrData` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, FOREIGN KEY(`documentId`) REFERENCES `scan_document`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_documentId` ON `scan_document_page` (`documentId`)");
        // The OCR table's only foreign key is on pageId, so its rows go away when their page is
        // deleted. When a document is deleted, they go through the page cascade; the documentId
        // column here is indexed but not enforced.
        com.google.android.gms.internal.mlkit_common.a_2.b(_db,
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_order` ON `scan_document_page` (`order`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_createdAt` ON `scan_document_page` (`createdAt`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_updatedAt` ON `scan_document_page` (`updatedAt`)",
            "CREATE TABLE IF NOT EXISTS `scan_document_page_ocr_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `documentId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `ocrData` TEXT NOT NULL, `searchText` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, FOREIGN KEY(`pageId`) REFERENCES `scan_document_page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index allows at most one OCR row per page. A second insert for the same
        // pageId fails unless the statement replaces the old row.
        com.google.android.gms.internal.mlkit_common.a_2.b(_db,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_scan_document_page_ocr_data_pageId` ON `scan_document_page_ocr_data` (`pageId`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_ocr_data_documentId` ON `scan_document_page_ocr_data` (`documentId`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_ocr_data_createdAt` ON `scan_document_page_ocr_data` (`createdAt`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_ocr_data_updatedAt` ON `scan_document_page_ocr_data` (`updatedAt`)");
        // The three-column primary key stops the same signatureId from being linked twice to one
        // page. Rows cascade away when either the document or the page is deleted.
        com.google.android.gms.internal.mlkit_common.a_2.b(_db,
            "CREATE TABLE IF NOT EXISTS `document_page_signature_ref` (`documentId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `signatureId` TEXT NOT NULL, PRIMARY KEY(`documentId`, `pageId`, `signatureId`), FOREIGN KEY(`documentId`) REFERENCES `scan_document`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`pageId`) REFERENCES `scan_document_page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_page_sign_ref_documentId` ON `document_page_signature_ref` (`documentId`)",
            "CREATE INDEX IF NOT EXISTS `index_page_sign_ref_documentId_pageId` ON `document_page_signature_ref` (`documentId`, `pageId`)",
            "CREATE TABLE IF NOT EXISTS `document_page_signature_data` (`pageId` INTEGER NOT NULL, `documentId` INTEGER NOT NULL, `signatures` TEXT NOT NULL, PRIMARY KEY(`pageId`), FOREIGN KEY(`documentId`) REFERENCES `scan_document`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`pageId`) REFERENCES `scan_document_page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The folder table has no foreign keys, and scan_document.parentFolderId has none either.
        // Deleting a folder removes no documents and no child folders at the database level, and a
        // null parentFolderId is allowed.
        com.google.android.gms.internal.mlkit_common.a_2.b(_db,
            "CREATE INDEX IF NOT EXISTS `index_page_sign_data_documentId` ON `document_page_signature_data` (`documentId`)",
            "CREATE TABLE IF NOT EXISTS `folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentFolderId` INTEGER, `name` TEXT NOT NULL, `childFolderCount` INTEGER NOT NULL, `childDocumentCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)",
            "CREATE INDEX IF NOT EXISTS `index_folder_parentFolderId` ON `folder` (`parentFolderId`)",
            "CREATE INDEX IF NOT EXISTS `index_folder_name` ON `folder` (`name`)");
        com.google.android.gms.internal.mlkit_common.a_2.b(_db,
            "CREATE INDEX IF NOT EXISTS `index_folder_createdAt` ON `folder` (`createdAt`)",
            "CREATE INDEX IF NOT EXISTS `index_folder_updatedAt` ON `folder` (`updatedAt`)",
            "CREATE TABLE IF NOT EXISTS `gifted_premium_history` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `data` TEXT NOT NULL, `durationDays` INTEGER NOT NULL, `newExpiresAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE INDEX IF NOT EXISTS `index_gifted_premium_history_category` ON `gifted_premium_history` (`category`)");
        // softDeleted is a plain indexed column, so a soft-deleted signature stays in the table
        // and still satisfies any signatureId held in the ref table.
        com.google.android.gms.internal.mlkit_common.a_2.b(_db,
            "CREATE INDEX IF NOT EXISTS `index_gifted_premium_history_createdAt` ON `gifted_premium_history` (`createdAt`)",
            "CREATE TABLE IF NOT EXISTS `user_signature` (`id` TEXT NOT NULL, `imageType` INTEGER NOT NULL, `imageWidth` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, `softDeleted` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE INDEX IF NOT EXISTS `index_user_signature_softDeleted` ON `user_signature` (`softDeleted`)",
            "CREATE INDEX IF NOT EXISTS `index_user_signature_createdAt` ON `user_signature` (`createdAt`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_user_signature_updatedAt` ON `user_signature` (`updatedAt`)");
        // The master row always uses id 42 with INSERT OR REPLACE, so the table holds one identity
        // row however often this runs.
        _db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity string must equal the first string passed to the open helper below.
        // Editing one without the other makes the stored and expected identities differ.
        _db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80df949b8029a97d59d07c7f1381d57a')");
      }

      @Override
      public final void b(i2.c_2 _db) {
        // Every table is dropped with IF EXISTS, so a partial or empty file does not make this
        // step throw.
        com.google.android.gms.internal.mlkit_common.a_2.b(_db, "DROP TABLE IF EXISTS `scan_document`",
            "DROP TABLE IF EXISTS `scan_document_page`",
            "DROP TABLE IF EXISTS `scan_document_page_ocr_data`",
            "DROP TABLE IF EXISTS `document_page_signature_ref`");
        com.google.android.gms.internal.mlkit_common.a_2.b(_db,
            "DROP TABLE IF EXISTS `document_page_signature_data`", "DROP TABLE IF EXISTS `folder`",
            "DROP TABLE IF EXISTS `gifted_premium_history`", "DROP TABLE IF EXISTS `user_signature`");
        // The loop only touches each callback through getClass(). A null element therefore throws
        // a NullPointerException, and no callback method is invoked.
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((l_2.b_2) AppDatabase_Impl.this.g.get(_i)).getClass();
          }
        }
      }

      @Override
      public final void c(i2.c_2 _db) {
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((l_2.b_2) AppDatabase_Impl.this.g.get(_i)).getClass();
          }
        }
      }

      @Override
      public final void d(i2.c_2 _db) {
        // The connection is stored before anything else, so the code that follows already sees it.
        AppDatabase_Impl.this.a = _db;
        _db.B("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.k(_db);
        final List _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((l_2.b_2) _callbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public final void e(i2.c_2 _db) {
        I_2.g(_db);
      }

      @Override
      public final m_2.b_2 f(i2.c_2 _db) {
        // Initial capacity 13 matches the 13 columns of scan_document. Other tables follow the
        // same rule, for example 17 for scan_document_page and 3 for the signature ref table.
        final HashMap<String, f2.a_2.a_3> _columnsDocument = new HashMap<String, f2.a_2.a_3>(13);
        // The first argument is the column's position in the primary key, 0 when it is not part of
        // it, which gives 1 for the single-column id. The boolean is NOT NULL, so nullable columns
        // such as parentFolderId pass false.
        _columnsDocument.put("id", new f2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        _columnsDocument.put("parentFolderId", new f2.a_2.a_3(0, "parentFolderId", "INTEGER", null, false, 1));
        _columnsDocument.put("pending", new f2.a_2.a_3(0, "pending", "INTEGER", null, true, 1));
        _columnsDocument.put("title", new f2.a_2.a_3(0, "title", "TEXT", null, true, 1));
        _columnsDocument.put("pageWidth_mm", new f2.a_2.a_3(0, "pageWidth_mm", "INTEGER", null, true, 1));
        _columnsDocument.put("pageHeight_mm", new f2.a_2.a_3(0, "pageHeight_mm", "INTEGER", null, true, 1));
        _columnsDocument.put("pageOrientation", new f2.a_2.a_3(0, "pageOrientation", "INTEGER", null, true, 1));
        _columnsDocument.put("pageCount", new f2.a_2.a_3(0, "pageCount", "INTEGER", null, true, 1));
        _columnsDocument.put("thumbnailImageId", new f2.a_2.a_3(0, "thumbnailImageId", "TEXT", null, true, 1));
        _columnsDocument.put("thumbnailRotation", new f2.a_2.a_3(0, "thumbnailRotation", "INTEGER", null, true, 1));
        _columnsDocument.put("thumbnailVersion", new f2.a_2.a_3(0, "thumbnailVersion", "INTEGER", null, true, 1));
        _columnsDocument.put("createdAt", new f2.a_2.a_3(0, "createdAt", "INTEGER", null, true, 1));
        _columnsDocument.put("updatedAt", new f2.a_2.a_3(0, "updatedAt", "INTEGER", null, true, 1));
        // An empty foreign key set is expected here. Adding a foreign key in the CREATE statement
        // without adding it to this set makes the check fail.
        final HashSet<f2.a_2.b_2> _foreignKeysDocument = new HashSet<f2.a_2.b_2>(0);
        final HashSet<f2.a_2.d_2> _indicesDocument = new HashSet<f2.a_2.d_2>(5);
        // Each index entry needs the same name, columns and order as its CREATE INDEX statement.
        // The final false marks it non-unique.
        _indicesDocument.add(new f2.a_2.d_2("index_scan_document_parentFolderId", Arrays.asList("parentFolderId"), Arrays.asList("ASC"), false));
        _indicesDocument.add(new f2.a_2.d_2("index_scan_document_pending", Arrays.asList("pending"), Arrays.asList("ASC"), false));
        _indicesDocument.add(new f2.a_2.d_2("index_scan_document_title", Arrays.asList("title"), Arrays.asList("ASC"), false));
        _indicesDocument.add(new f2.a_2.d_2("index_scan_document_createdAt", Arrays.asList("createdAt"), Arrays.asList("ASC"), false));
        _indicesDocument.add(new f2.a_2.d_2("index_scan_document_updatedAt", Arrays.asList("updatedAt"), Arrays.asList("ASC"), false));
        final f2.a_2 _infoDocument = new f2.a_2("scan_document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        // The live description is read from the open database and compared with the expected one.
        // The first table that differs ends the check, so later tables are not examined.
        final f2.a_2 _existingDocument = f2.a_2.a(_db, "scan_document");
        if (!_infoDocument.equals(_existingDocument)) {
          // A false result carries the table name, the entity class, and both the expected and the
          // found description, so the exact difference can be read from the message.
          return new m_2.b_2(false, "scan_document(com.dranovel.docscanner.data.room.entities.DocumentEntity).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        final HashMap<String, f2.a_2.a_3> _columnsScanDocumentPage = new HashMap<String, f2.a_2.a_3>(17);
        _columnsScanDocumentPage.put("id", new f2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        _columnsScanDocumentPage.put("documentId", new f2.a_2.a_3(0, "documentId", "INTEGER", null, true, 1));
        _columnsScanDocumentPage.put("order", new f2.a_2.a_3(0, "order", "INTEGER", null, true, 1));
        _columnsScanDocumentPage.put("title", new f2.a_2.a_3(0, "title", "TEXT", null, true, 1));
        _columnsScanDocumentPage.put("memo", new f2.a_2.a_3(0, "memo", "TEXT", null, true, 1));
        _columnsScanDocumentPage.put("cropPoints", new f2.a_2.a_3(0, "cropPoints", "TEXT", null, true, 1));
        _columnsScanDocumentPage.put("autoCropPoints", new f2.a_2.a_3(0, "autoCropPoints", "TEXT", null, false, 1));
        _columnsScanDocumentPage.put("rotation", new f2.a_2.a_3(0, "rotation", "INTEGER", null, true, 1));
        _columnsScanDocumentPage.put("imageFilterType", new f2.a_2.a_3(0, "imageFilterType", "INTEGER", null, true, 1));
        _columnsScanDocumentPage.put("brightness", new f2.a_2.a_3(0, "brightness", "INTEGER", null, true, 1));
        _columnsScanDocumentPage.put("contrast", new f2.a_2.a_3(0, "contrast", "INTEGER", null, true, 1));
        _columnsScanDocumentPage.put("sharpness", new f2.a_2.a_3(0, "sharpness", "INTEGER", null, true, 1));
        _columnsScanDocumentPage.put("originalImageId", new f2.a_2.a_3(0, "originalImageId", "TEXT", null, true, 1));
        _columnsScanDocumentPage.put("finalImageId", new f2.a_2.a_3(0, "finalImageId", "TEXT", null, true, 1));
        _columnsScanDocumentPage.put("hasOcrData", new f2.a_2.a_3(0, "hasOcrData", "INTEGER", null, true, 1));
        _columnsScanDocumentPage.put("createdAt", new f2.a_2.a_3(0, "createdAt", "INTEGER", null, true, 1));
        _columnsScanDocumentPage.put("updatedAt", new f2.a_2.a_3(0, "updatedAt", "INTEGER", null, true, 1));
        final HashSet<f2.a_2.b_2> _foreignKeysScanDocumentPage = new HashSet<f2.a_2.b_2>(1);
        // The arguments run target table, delete action, update action, child columns, parent
        // columns. That order maps ON DELETE CASCADE / ON UPDATE NO ACTION to "CASCADE", "NO
        // ACTION".
        _foreignKeysScanDocumentPage.add(new f2.a_2.b_2("scan_document", "CASCADE", "NO ACTION", Arrays.asList("documentId"), Arrays.asList("id")));
        final HashSet<f2.a_2.d_2> _indicesScanDocumentPage = new HashSet<f2.a_2.d_2>(4);
        _indicesScanDocumentPage.add(new f2.a_2.d_2("index_scan_document_page_documentId", Arrays.asList("documentId"), Arrays.asList("ASC"), false));
        _indicesScanDocumentPage.add(new f2.a_2.d_2("index_scan_document_page_order", Arrays.asList("order"), Arrays.asList("ASC"), false));
        _indicesScanDocumentPage.add(new f2.a_2.d_2("index_scan_document_page_createdAt", Arrays.asList("createdAt"), Arrays.asList("ASC"), false));
        _indicesScanDocumentPage.add(new f2.a_2.d_2("index_scan_document_page_updatedAt", Arrays.asList("updatedAt"), Arrays.asList("ASC"), false));
        final f2.a_2 _infoScanDocumentPage = new f2.a_2("scan_document_page", _columnsScanDocumentPage, _foreignKeysScanDocumentPage, _indicesScanDocumentPage);
        final f2.a_2 _existingScanDocumentPage = f2.a_2.a(_db, "scan_document_page");
        if (!_infoScanDocumentPage.equals(_existingScanDocumentPage)) {
          return new m_2.b_2(false, "scan_document_page(com.dranovel.docscanner.data.room.entities.DocumentPageEntity).\n"
                  + " Expected:\n" + _infoScanDocumentPage + "\n"
                  + " Found:\n" + _existingScanDocumentPage);
        }
        final HashMap<String, f2.a_2.a_3> _columnsScanDocumentPageOcrData = new HashMap<String, f2.a_2.a_3>(7);
        _columnsScanDocumentPageOcrData.put("id", new f2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        _columnsScanDocumentPageOcrData.put("documentId", new f2.a_2.a_3(0, "documentId", "INTEGER", null, true, 1));
        _columnsScanDocumentPageOcrData.put("pageId", new f2.a_2.a_3(0, "pageId", "INTEGER", null, true, 1));
        _columnsScanDocumentPageOcrData.put("ocrData", new f2.a_2.a_3(0, "ocrData", "TEXT", null, true, 1));
        _columnsScanDocumentPageOcrData.put("searchText", new f2.a_2.a_3(0, "searchText", "TEXT", null, true, 1));
        _columnsScanDocumentPageOcrData.put("createdAt", new f2.a_2.a_3(0, "createdAt", "INTEGER", null, true, 1));
        _columnsScanDocumentPageOcrData.put("updatedAt", new f2.a_2.a_3(0, "updatedAt", "INTEGER", null, true, 1));
        final HashSet<f2.a_2.b_2> _foreignKeysScanDocumentPageOcrData = new HashSet<f2.a_2.b_2>(1);
        _foreignKeysScanDocumentPageOcrData.add(new f2.a_2.b_2("scan_document_page", "CASCADE", "NO ACTION", Arrays.asList("pageId"), Arrays.asList("id")));
        final HashSet<f2.a_2.d_2> _indicesScanDocumentPageOcrData = new HashSet<f2.a_2.d_2>(4);
        // true marks this index as unique, matching the CREATE UNIQUE INDEX on pageId.
        _indicesScanDocumentPageOcrData.add(new f2.a_2.d_2("index_scan_document_page_ocr_data_pageId", Arrays.asList("pageId"), Arrays.asList("ASC"), true));
        _indicesScanDocumentPageOcrData.add(new f2.a_2.d_2("index_scan_document_page_ocr_data_documentId", Arrays.asList("documentId"), Arrays.asList("ASC"), false));
        _indicesScanDocumentPageOcrData.add(new f2.a_2.d_2("index_scan_document_page_ocr_data_createdAt", Arrays.asList("createdAt"), Arrays.asList("ASC"), false));
        _indicesScanDocumentPageOcrData.add(new f2.a_2.d_2("index_scan_document_page_ocr_data_updatedAt", Arrays.asList("updatedAt"), Arrays.asList("ASC"), false));
        final f2.a_2 _infoScanDocumentPageOcrData = new f2.a_2("scan_document_page_ocr_data", _columnsScanDocumentPageOcrData, _foreignKeysScanDocumentPageOcrData, _indicesScanDocumentPageOcrData);
        final f2.a_2 _existingScanDocumentPageOcrData = f2.a_2.a(_db, "scan_document_page_ocr_data");
        if (!_infoScanDocumentPageOcrData.equals(_existingScanDocumentPageOcrData)) {
          return new m_2.b_2(false, "scan_document_page_ocr_data(com.dranovel.docscanner.data.room.entities.DocumentPageOcrDataEntity).\n"
                  + " Expected:\n" + _infoScanDocumentPageOcrData + "\n"
                  + " Found:\n" + _existingScanDocumentPageOcrData);
        }
        final HashMap<String, f2.a_2.a_3> _columnsDocumentPageSignatureRef = new HashMap<String, f2.a_2.a_3>(3);
        // Positions 1, 2 and 3 follow the order of PRIMARY KEY(`documentId`, `pageId`,
        // `signatureId`). Reordering the key in the SQL requires renumbering here.
        _columnsDocumentPageSignatureRef.put("documentId", new f2.a_2.a_3(1, "documentId", "INTEGER", null, true, 1));
        _columnsDocumentPageSignatureRef.put("pageId", new f2.a_2.a_3(2, "pageId", "INTEGER", null, true, 1));
        _columnsDocumentPageSignatureRef.put("signatureId", new f2.a_2.a_3(3, "signatureId", "TEXT", null, true, 1));
        final HashSet<f2.a_2.b_2> _foreignKeysDocumentPageSignatureRef = new HashSet<f2.a_2.b_2>(2);
        _foreignKeysDocumentPageSignatureRef.add(new f2.a_2.b_2("scan_document", "CASCADE", "NO ACTION", Arrays.asList("documentId"), Arrays.asList("id")));
        _foreignKeysDocumentPageSignatureRef.add(new f2.a_2.b_2("scan_document_page", "CASCADE", "NO ACTION", Arrays.asList("pageId"), Arrays.asList("id")));
        final HashSet<f2.a_2.d_2> _indicesDocumentPageSignatureRef = new HashSet<f2.a_2.d_2>(2);
        _indicesDocumentPageSignatureRef.add(new f2.a_2.d_2("index_page_sign_ref_documentId", Arrays.asList("documentId"), Arrays.asList("ASC"), false));
        _indicesDocumentPageSignatureRef.add(new f2.a_2.d_2("index_page_sign_ref_documentId_pageId", Arrays.asList("documentId", "pageId"), Arrays.asList("ASC", "ASC"), false));
        final f2.a_2 _infoDocumentPageSignatureRef = new f2.a_2("document_page_signature_ref", _columnsDocumentPageSignatureRef, _foreignKeysDocumentPageSignatureRef, _indicesDocumentPageSignatureRef);
        final f2.a_2 _existingDocumentPageSignatureRef = f2.a_2.a(_db, "document_page_signature_ref");
        if (!_infoDocumentPageSignatureRef.equals(_existingDocumentPageSignatureRef)) {
          return new m_2.b_2(false, "document_page_signature_ref(com.dranovel.docscanner.data.room.entities.DocumentPageSignatureRefEntity).\n"
                  + " Expected:\n" + _infoDocumentPageSignatureRef + "\n"
                  + " Found:\n" + _existingDocumentPageSignatureRef);
        }
        final HashMap<String, f2.a_2.a_3> _columnsDocumentPageSignatureData = new HashMap<String, f2.a_2.a_3>(3);
        // pageId alone is the primary key of this table, so it gets position 1 and each page has
        // at most one signature data row.
        _columnsDocumentPageSignatureData.put("pageId", new f2.a_2.a_3(1, "pageId", "INTEGER", null, true, 1));
        _columnsDocumentPageSignatureData.put("documentId", new f2.a_2.a_3(0, "documentId", "INTEGER", null, true, 1));
        _columnsDocumentPageSignatureData.put("signatures", new f2.a_2.a_3(0, "signatures", "TEXT", null, true, 1));
        final HashSet<f2.a_2.b_2> _foreignKeysDocumentPageSignatureData = new HashSet<f2.a_2.b_2>(2);
        _foreignKeysDocumentPageSignatureData.add(new f2.a_2.b_2("scan_document", "CASCADE", "NO ACTION", Arrays.asList("documentId"), Arrays.asList("id")));
        _foreignKeysDocumentPageSignatureData.add(new f2.a_2.b_2("scan_document_page", "CASCADE", "NO ACTION", Arrays.asList("pageId"), Arrays.asList("id")));
        final HashSet<f2.a_2.d_2> _indicesDocumentPageSignatureData = new HashSet<f2.a_2.d_2>(1);
        _indicesDocumentPageSignatureData.add(new f2.a_2.d_2("index_page_sign_data_documentId", Arrays.asList("documentId"), Arrays.asList("ASC"), false));
        final f2.a_2 _infoDocumentPageSignatureData = new f2.a_2("document_page_signature_data", _columnsDocumentPageSignatureData, _foreignKeysDocumentPageSignatureData, _indicesDocumentPageSignatureData);
        final f2.a_2 _existingDocumentPageSignatureData = f2.a_2.a(_db, "document_page_signature_data");
        if (!_infoDocumentPageSignatureData.equals(_existingDocumentPageSignatureData)) {
          return new m_2.b_2(false, "document_page_signature_data(com.dranovel.docscanner.data.room.entities.DocumentPageSignatureDataEntity).\n"
                  + " Expected:\n" + _infoDocumentPageSignatureData + "\n"
                  + " Found:\n" + _existingDocumentPageSignatureData);
        }
        final HashMap<String, f2.a_2.a_3> _columnsFolder = new HashMap<String, f2.a_2.a_3>(7);
        _columnsFolder.put("id", new f2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        _columnsFolder.put("parentFolderId", new f2.a_2.a_3(0, "parentFolderId", "INTEGER", null, false, 1));
        _columnsFolder.put("name", new f2.a_2.a_3(0, "name", "TEXT", null, true, 1));
        _columnsFolder.put("childFolderCount", new f2.a_2.a_3(0, "childFolderCount", "INTEGER", null, true, 1));
        _columnsFolder.put("childDocumentCount", new f2.a_2.a_3(0, "childDocumentCount", "INTEGER", null, true, 1));
        _columnsFolder.put("createdAt", new f2.a_2.a_3(0, "createdAt", "INTEGER", null, true, 1));
        _columnsFolder.put("updatedAt", new f2.a_2.a_3(0, "updatedAt", "INTEGER", null, true, 1));
        final HashSet<f2.a_2.b_2> _foreignKeysFolder = new HashSet<f2.a_2.b_2>(0);
        final HashSet<f2.a_2.d_2> _indicesFolder = new HashSet<f2.a_2.d_2>(4);
        _indicesFolder.add(new f2.a_2.d_2("index_folder_parentFolderId", Arrays.asList("parentFolderId"), Arrays.asList("ASC"), false));
        _indicesFolder.add(new f2.a_2.d_2("index_folder_name", Arrays.asList("name"), Arrays.asList("ASC"), false));
        _indicesFolder.add(new f2.a_2.d_2("index_folder_createdAt", Arrays.asList("createdAt"), Arrays.asList("ASC"), false));
        _indicesFolder.add(new f2.a_2.d_2("index_folder_updatedAt", Arrays.asList("updatedAt"), Arrays.asList("ASC"), false));
        final f2.a_2 _infoFolder = new f2.a_2("folder", _columnsFolder, _foreignKeysFolder, _indicesFolder);
        final f2.a_2 _existingFolder = f2.a_2.a(_db, "folder");
        if (!_infoFolder.equals(_existingFolder)) {
          return new m_2.b_2(false, "folder(com.dranovel.docscanner.data.room.entities.FolderEntity).\n"
                  + " Expected:\n" + _infoFolder + "\n"
                  + " Found:\n" + _existingFolder);
        }
        final HashMap<String, f2.a_2.a_3> _columnsAlraLiaHistory = new HashMap<String, f2.a_2.a_3>(6);
        _columnsAlraLiaHistory.put("id", new f2.a_2.a_3(1, "id", "TEXT", null, true, 1));
        _columnsAlraLiaHistory.put("category", new f2.a_2.a_3(0, "category", "TEXT", null, true, 1));
        _columnsAlraLiaHistory.put("data", new f2.a_2.a_3(0, "data", "TEXT", null, true, 1));
        _columnsAlraLiaHistory.put("durationDays", new f2.a_2.a_3(0, "durationDays", "INTEGER", null, true, 1));
        _columnsAlraLiaHistory.put("newExpiresAt", new f2.a_2.a_3(0, "newExpiresAt", "INTEGER", null, true, 1));
        _columnsAlraLiaHistory.put("createdAt", new f2.a_2.a_3(0, "createdAt", "INTEGER", null, true, 1));
        final HashSet<f2.a_2.b_2> _foreignKeysAlraLiaHistory = new HashSet<f2.a_2.b_2>(0);
        final HashSet<f2.a_2.d_2> _indicesAlraLiaHistory = new HashSet<f2.a_2.d_2>(2);
        _indicesAlraLiaHistory.add(new f2.a_2.d_2("index_gifted_premium_history_category", Arrays.asList("category"), Arrays.asList("ASC"), false));
        _indicesAlraLiaHistory.add(new f2.a_2.d_2("index_gifted_premium_history_createdAt", Arrays.asList("createdAt"), Arrays.asList("ASC"), false));
        final f2.a_2 _infoAlraLiaHistory = new f2.a_2("gifted_premium_history", _columnsAlraLiaHistory, _foreignKeysAlraLiaHistory, _indicesAlraLiaHistory);
        final f2.a_2 _existingAlraLiaHistory = f2.a_2.a(_db, "gifted_premium_history");
        if (!_infoAlraLiaHistory.equals(_existingAlraLiaHistory)) {
          return new m_2.b_2(false, "gifted_premium_history(com.dranovel.docscanner.data.room.entities.AlraLiaHistoryEntity).\n"
                  + " Expected:\n" + _infoAlraLiaHistory + "\n"
                  + " Found:\n" + _existingAlraLiaHistory);
        }
        final HashMap<String, f2.a_2.a_3> _columnsUserSignature = new HashMap<String, f2.a_2.a_3>(7);
        _columnsUserSignature.put("id", new f2.a_2.a_3(1, "id", "TEXT", null, true, 1));
        _columnsUserSignature.put("imageType", new f2.a_2.a_3(0, "imageType", "INTEGER", null, true, 1));
        _columnsUserSignature.put("imageWidth", new f2.a_2.a_3(0, "imageWidth", "INTEGER", null, true, 1));
        _columnsUserSignature.put("imageHeight", new f2.a_2.a_3(0, "imageHeight", "INTEGER", null, true, 1));
        _columnsUserSignature.put("softDeleted", new f2.a_2.a_3(0, "softDeleted", "INTEGER", null, true, 1));
        _columnsUserSignature.put("createdAt", new f2.a_2.a_3(0, "createdAt", "INTEGER", null, true, 1));
        _columnsUserSignature.put("updatedAt", new f2.a_2.a_3(0, "updatedAt", "INTEGER", null, true, 1));
        final HashSet<f2.a_2.b_2> _foreignKeysUserSignature = new HashSet<f2.a_2.b_2>(0);
        final HashSet<f2.a_2.d_2> _indicesUserSignature = new HashSet<f2.a_2.d_2>(3);
        _indicesUserSignature.add(new f2.a_2.d_2("index_user_signature_softDeleted", Arrays.asList("softDeleted"), Arrays.asList("ASC"), false));
        _indicesUserSignature.add(new f2.a_2.d_2("index_user_signature_createdAt", Arrays.asList("createdAt"), Arrays.asList("ASC"), false));
        _indicesUserSignature.add(new f2.a_2.d_2("index_user_signature_updatedAt", Arrays.asList("updatedAt"), Arrays.asList("ASC"), false));
        final f2.a_2 _infoUserSignature = new f2.a_2("user_signature", _columnsUserSignature, _foreignKeysUserSignature, _indicesUserSignature);
        final f2.a_2 _existingUserSignature = f2.a_2.a(_db, "user_signature");
        if (!_infoUserSignature.equals(_existingUserSignature)) {
          return new m_2.b_2(false, "user_signature(com.dranovel.docscanner.data.room.entities.UserSignatureEntity).\n"
                  + " Expected:\n" + _infoUserSignature + "\n"
                  + " Found:\n" + _existingUserSignature);
        }
        // Reached only when all eight tables match their expected descriptions.
        return new m_2.b_2(true, null);
      }
    }, "80df949b8029a97d59d07c7f1381d57a", "0b02ca5a683c341dabdc809420ed69fe");
    // The helper built above is wrapped with the configuration's context and name. The resulting
    // object is produced by the configuration's own factory rather than created here.
    final Context _context = configuration.a;
    final h2.c_2.b_2 _sqliteConfig = new h2.c_2.b_2(_context, configuration.b, _openHelper, false, false);
    return configuration.c.a(_sqliteConfig);
  }

  @Override
  public final List f(@NonNull final LinkedHashMap _migrationsMap) {
    // No migrations are returned, so this class supplies no steps for moving between schema
    // versions.
    return Arrays.asList(new e2.a_2[0]);
  }

  @Override
  public final Set<Class<Object>> h() {
    // An empty set means no auto-migration spec classes are required.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    // Each DAO interface is mapped to an empty list, so none of them declares a required type
    // converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DocumentDao.class, Collections.emptyList());
    _typeConvertersMap.put(FolderDao.class, Collections.emptyList());
    _typeConvertersMap.put(TagDao.class, Collections.emptyList());
    _typeConvertersMap.put(SignatureDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final DocumentDao documentDao() {
    // Fast path without locking. It is correct only because the field is volatile.
    if (documentDao != null) {
      return documentDao;
    } else {
      // Locking on the database instance makes concurrent first callers build one DAO. The null
      // check is repeated inside because another thread may have built it while this one waited.
      synchronized(this) {
        if(documentDao == null) {
          documentDao = new DocumentDaoImpl(this);
        }
        return documentDao;
      }
    }
  }

  @Override
  public final FolderDao folderDao() {
    // Same lazy single-instance pattern as documentDao().
    if (folderDao != null) {
      return folderDao;
    } else {
      synchronized(this) {
        if(folderDao == null) {
          folderDao = new FolderDaoImpl(this);
        }
        return folderDao;
      }
    }
  }

  @Override
  public final SignatureDao signatureDao() {
    // Same lazy single-instance pattern as documentDao().
    if (alraLiaHistoryDao != null) {
      return alraLiaHistoryDao;
    } else {
      synchronized(this) {
        if(alraLiaHistoryDao == null) {
          alraLiaHistoryDao = new AlraLiaHistoryDaoImpl(this);
        }
        return alraLiaHistoryDao;
      }
    }
  }

  @Override
  public final TagDao tagDao() {
    // Same lazy single-instance pattern as documentDao().
    if (userSignatureDao != null) {
      return userSignatureDao;
    } else {
      synchronized(this) {
        if(userSignatureDao == null) {
          userSignatureDao = new UserSignatureDaoImpl(this);
        }
        return userSignatureDao;
      }
    }
  }
}

/*
 * Defines the SQLite schema of the app's Room database and the hooks Room calls while opening it.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates eight tables and their indexes on
 * a fresh database, drops them on a destructive migration, and turns on foreign keys and
 * invalidation tracking on every open. After a migration, onValidateSchema checks each table
 * against an expected TableInfo. createInvalidationTracker names the same eight tables, and
 * clearAllTables empties them all in one transaction. The DAO getters each lazily build one
 * implementation, cached in a volatile field under the database's own lock. The table text in
 * createAllTables and the expected TableInfo in onValidateSchema describe the same schema, so a
 * change to one has to be made in the other as well.
 */
package com.dranovel.docscanner.data.room;


import android.content.Context;

import androidx.annotation.NonNull;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Generated Room database: centralizes schema, tables, indexes, migration callback. */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, built on first call to documentDao(); volatile so the unlocked first read in that
   * getter sees either null or a fully constructed instance.
   */
  public volatile DocumentDaoImpl documentDao;

  /**
   * Cached FolderDaoImpl, built lazily by folderDao() with the same double-checked locking as
   * documentDao.
   */
  public volatile FolderDaoImpl folderDao;

  /**
   * Holds the UserSignatureDaoImpl instance that tagDao() creates and returns; stays null until
   * tagDao() is first called.
   */
  public volatile UserSignatureDaoImpl userSignatureDao;

  /**
   * Holds the AlraLiaHistoryDaoImpl instance that signatureDao() creates and returns; stays null
   * until signatureDao() is first called.
   */
  public volatile AlraLiaHistoryDaoImpl alraLiaHistoryDao;

  /**
   * Builds the tracker that records writes to the listed tables so observers of those tables can
   * be told after a change.
   */
  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist in this schema, so both maps stay empty and are sized 0.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The eight names match the tables made in createAllTables; a table added to the schema but
    // left out here would never notify observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scan_document","scan_document_page","scan_document_page_ocr_data","document_page_signature_ref","document_page_signature_data","folder","gifted_premium_history","user_signature");
  }

  /**
   * Returns the platform open helper that Room uses for every connection, with the delegate below
   * as its lifecycle callback.
   */
  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 6. RoomOpenHelper compares the first hash string passed
    // after the delegate with the identity_hash stored in room_master_table when it opens the
    // database.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // Creates every table and index on a fresh database. Parents come before the tables whose
        // foreign keys point at them, and IF NOT EXISTS lets a partly built database be finished
        // without errors.
        execSQL(_db,
            "CREATE TABLE IF NOT EXISTS `scan_document` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentFolderId` INTEGER, `pending` INTEGER NOT NULL, `title` TEXT NOT NULL, `pageWidth_mm` INTEGER NOT NULL, `pageHeight_mm` INTEGER NOT NULL, `pageOrientation` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `thumbnailImageId` TEXT NOT NULL, `thumbnailRotation` INTEGER NOT NULL, `thumbnailVersion` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_parentFolderId` ON `scan_document` (`parentFolderId`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_pending` ON `scan_document` (`pending`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_title` ON `scan_document` (`title`)");
        execSQL(_db,
            "CREATE INDEX IF NOT EXISTS `index_scan_document_createdAt` ON `scan_document` (`createdAt`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_updatedAt` ON `scan_document` (`updatedAt`)",
            "CREATE TABLE IF NOT EXISTS `scan_document_page` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `documentId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `title` TEXT NOT NULL, `memo` TEXT NOT NULL, `cropPoints` TEXT NOT NULL, `autoCropPoints` TEXT, `rotation` INTEGER NOT NULL, `imageFilterType` INTEGER NOT NULL, `brightness` INTEGER NOT NULL, `contrast` INTEGER NOT NULL, `sharpness` INTEGER NOT NULL, `originalImageId` TEXT NOT NULL, `finalImageId` TEXT NOT NULL, `hasOcrData` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, FOREIGN KEY(`documentId`) REFERENCES `scan_document`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_documentId` ON `scan_document_page` (`documentId`)");
        // The OCR table has a foreign key only on pageId, so its rows go away when their page is
        // deleted; its documentId has no constraint of its own.
        execSQL(_db,
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_order` ON `scan_document_page` (`order`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_createdAt` ON `scan_document_page` (`createdAt`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_updatedAt` ON `scan_document_page` (`updatedAt`)",
            "CREATE TABLE IF NOT EXISTS `scan_document_page_ocr_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `documentId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `ocrData` TEXT NOT NULL, `searchText` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, FOREIGN KEY(`pageId`) REFERENCES `scan_document_page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index on pageId allows at most one OCR row per page, so a second insert for
        // the same page fails unless the DAO uses a replacing conflict strategy.
        execSQL(_db,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_scan_document_page_ocr_data_pageId` ON `scan_document_page_ocr_data` (`pageId`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_ocr_data_documentId` ON `scan_document_page_ocr_data` (`documentId`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_ocr_data_createdAt` ON `scan_document_page_ocr_data` (`createdAt`)",
            "CREATE INDEX IF NOT EXISTS `index_scan_document_page_ocr_data_updatedAt` ON `scan_document_page_ocr_data` (`updatedAt`)");
        // The three-column primary key stores a given signature once per page. Both foreign keys
        // cascade, so deleting either the document or the page removes the reference. The data
        // table keys on pageId alone, giving one signatures row per page.
        execSQL(_db,
            "CREATE TABLE IF NOT EXISTS `document_page_signature_ref` (`documentId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `signatureId` TEXT NOT NULL, PRIMARY KEY(`documentId`, `pageId`, `signatureId`), FOREIGN KEY(`documentId`) REFERENCES `scan_document`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`pageId`) REFERENCES `scan_document_page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_page_sign_ref_documentId` ON `document_page_signature_ref` (`documentId`)",
            "CREATE INDEX IF NOT EXISTS `index_page_sign_ref_documentId_pageId` ON `document_page_signature_ref` (`documentId`, `pageId`)",
            "CREATE TABLE IF NOT EXISTS `document_page_signature_data` (`pageId` INTEGER NOT NULL, `documentId` INTEGER NOT NULL, `signatures` TEXT NOT NULL, PRIMARY KEY(`pageId`), FOREIGN KEY(`documentId`) REFERENCES `scan_document`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`pageId`) REFERENCES `scan_document_page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // folder.parentFolderId, like scan_document.parentFolderId, is nullable and has no foreign
        // key, so SQLite neither checks nor cascades folder nesting; code elsewhere keeps it
        // consistent.
        execSQL(_db,
            "CREATE INDEX IF NOT EXISTS `index_page_sign_data_documentId` ON `document_page_signature_data` (`documentId`)",
            "CREATE TABLE IF NOT EXISTS `folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentFolderId` INTEGER, `name` TEXT NOT NULL, `childFolderCount` INTEGER NOT NULL, `childDocumentCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)",
            "CREATE INDEX IF NOT EXISTS `index_folder_parentFolderId` ON `folder` (`parentFolderId`)",
            "CREATE INDEX IF NOT EXISTS `index_folder_name` ON `folder` (`name`)");
        // gifted_premium_history and user_signature use TEXT primary keys without AUTOINCREMENT,
        // so callers must supply the id and a duplicate id breaks the key.
        execSQL(_db,
            "CREATE INDEX IF NOT EXISTS `index_folder_createdAt` ON `folder` (`createdAt`)",
            "CREATE INDEX IF NOT EXISTS `index_folder_updatedAt` ON `folder` (`updatedAt`)",
            "CREATE TABLE IF NOT EXISTS `gifted_premium_history` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `data` TEXT NOT NULL, `durationDays` INTEGER NOT NULL, `newExpiresAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE INDEX IF NOT EXISTS `index_gifted_premium_history_category` ON `gifted_premium_history` (`category`)");
        // softDeleted is indexed so signatures marked as deleted can be filtered without a full
        // scan.
        execSQL(_db,
            "CREATE INDEX IF NOT EXISTS `index_gifted_premium_history_createdAt` ON `gifted_premium_history` (`createdAt`)",
            "CREATE TABLE IF NOT EXISTS `user_signature` (`id` TEXT NOT NULL, `imageType` INTEGER NOT NULL, `imageWidth` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, `softDeleted` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE INDEX IF NOT EXISTS `index_user_signature_softDeleted` ON `user_signature` (`softDeleted`)",
            "CREATE INDEX IF NOT EXISTS `index_user_signature_createdAt` ON `user_signature` (`createdAt`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_signature_updatedAt` ON `user_signature` (`updatedAt`)");
        // room_master_table holds the identity hash that RoomOpenHelper reads on open to check
        // that the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed primary key together with INSERT OR REPLACE keeps exactly one row, overwritten
        // rather than duplicated if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80df949b8029a97d59d07c7f1381d57a')");
      }

      // Called when Room falls back to a destructive migration; IF EXISTS keeps it from failing
      // when some tables were never created.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        execSQL(_db, "DROP TABLE IF EXISTS `scan_document`",
            "DROP TABLE IF EXISTS `scan_document_page`",
            "DROP TABLE IF EXISTS `scan_document_page_ocr_data`",
            "DROP TABLE IF EXISTS `document_page_signature_ref`");
        execSQL(_db,
            "DROP TABLE IF EXISTS `document_page_signature_data`", "DROP TABLE IF EXISTS `folder`",
            "DROP TABLE IF EXISTS `gifted_premium_history`", "DROP TABLE IF EXISTS `user_signature`");
        // Each registered callback is told of the destructive migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand new file and forwards the event to every registered
      // callback in order.
      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs on each open, after creation or migration has finished.
      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first so that code reached from the steps and callbacks below
        // already works on this connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The invalidation tracker is set up on this connection before user callbacks run.
        internalInitInvalidationTracker(_db);
        // A local copy of the callback list is iterated, so the loop uses one list from start to
        // end.
        final List _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) _callbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Before migrations run, DBUtil removes any full-text-search sync triggers so that migration
      // statements do not fire them.
      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table in creation order and returns at the first mismatch, so one run reports
      // at most one broken table; the result is true only when all eight match.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(13);
        // Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom): the position is
        // 0 when the column is not part of the primary key, which gives 1 for the single-column id.
        // notNull is false for nullable columns such as parentFolderId.
        _columnsDocument.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDocument.put("parentFolderId", new TableInfo.Column("parentFolderId", "INTEGER", false, 0, null, 1));
        _columnsDocument.put("pending", new TableInfo.Column("pending", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsDocument.put("pageWidth_mm", new TableInfo.Column("pageWidth_mm", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("pageHeight_mm", new TableInfo.Column("pageHeight_mm", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("pageOrientation", new TableInfo.Column("pageOrientation", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("pageCount", new TableInfo.Column("pageCount", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("thumbnailImageId", new TableInfo.Column("thumbnailImageId", "TEXT", true, 0, null, 1));
        _columnsDocument.put("thumbnailRotation", new TableInfo.Column("thumbnailRotation", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("thumbnailVersion", new TableInfo.Column("thumbnailVersion", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        // An empty set means any foreign key found on the existing scan_document table makes
        // validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(0);
        // Each index is listed with "ASC" because the CREATE INDEX statements give no order and
        // SQLite defaults to ascending.
        final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(5);
        _indicesDocument.add(new TableInfo.Index("index_scan_document_parentFolderId", false, Arrays.asList("parentFolderId"), Arrays.asList("ASC")));
        _indicesDocument.add(new TableInfo.Index("index_scan_document_pending", false, Arrays.asList("pending"), Arrays.asList("ASC")));
        _indicesDocument.add(new TableInfo.Index("index_scan_document_title", false, Arrays.asList("title"), Arrays.asList("ASC")));
        _indicesDocument.add(new TableInfo.Index("index_scan_document_createdAt", false, Arrays.asList("createdAt"), Arrays.asList("ASC")));
        _indicesDocument.add(new TableInfo.Index("index_scan_document_updatedAt", false, Arrays.asList("updatedAt"), Arrays.asList("ASC")));
        final TableInfo _infoDocument = new TableInfo("scan_document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        // TableInfo.read inspects the live table; a missing table reads back with no columns, so
        // the comparison fails and the message shows an empty Found part.
        final TableInfo _existingDocument = TableInfo.read(_db, "scan_document");
        // equals compares columns, foreign keys and indexes together, so an extra or renamed index
        // fails validation just as a changed column does.
        if (!_infoDocument.equals(_existingDocument)) {
          // The message joins the table name, its entity class, and the expected and found
          // schemas, each printed on its own lines.
          return new RoomOpenHelper.ValidationResult(false, "scan_document(com.dranovel.docscanner.data.room.entities.DocumentEntity).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        // Seventeen columns are expected, matching the scan_document_page CREATE TABLE statement
        // one for one.
        final HashMap<String, TableInfo.Column> _columnsScanDocumentPage = new HashMap<String, TableInfo.Column>(17);
        _columnsScanDocumentPage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScanDocumentPage.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, 1));
        _columnsScanDocumentPage.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsScanDocumentPage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsScanDocumentPage.put("memo", new TableInfo.Column("memo", "TEXT", true, 0, null, 1));
        _columnsScanDocumentPage.put("cropPoints", new TableInfo.Column("cropPoints", "TEXT", true, 0, null, 1));
        // autoCropPoints is the only nullable page column, so notNull is false here.
        _columnsScanDocumentPage.put("autoCropPoints", new TableInfo.Column("autoCropPoints", "TEXT", false, 0, null, 1));
        _columnsScanDocumentPage.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0, null, 1));
        _columnsScanDocumentPage.put("imageFilterType", new TableInfo.Column("imageFilterType", "INTEGER", true, 0, null, 1));
        _columnsScanDocumentPage.put("brightness", new TableInfo.Column("brightness", "INTEGER", true, 0, null, 1));
        _columnsScanDocumentPage.put("contrast", new TableInfo.Column("contrast", "INTEGER", true, 0, null, 1));
        _columnsScanDocumentPage.put("sharpness", new TableInfo.Column("sharpness", "INTEGER", true, 0, null, 1));
        _columnsScanDocumentPage.put("originalImageId", new TableInfo.Column("originalImageId", "TEXT", true, 0, null, 1));
        _columnsScanDocumentPage.put("finalImageId", new TableInfo.Column("finalImageId", "TEXT", true, 0, null, 1));
        _columnsScanDocumentPage.put("hasOcrData", new TableInfo.Column("hasOcrData", "INTEGER", true, 0, null, 1));
        _columnsScanDocumentPage.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsScanDocumentPage.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanDocumentPage = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are referenced table, onDelete, onUpdate, local columns and referenced
        // columns, so "CASCADE" then "NO ACTION" mirrors ON DELETE CASCADE ON UPDATE NO ACTION.
        _foreignKeysScanDocumentPage.add(new TableInfo.ForeignKey("scan_document", "CASCADE", "NO ACTION", Arrays.asList("documentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesScanDocumentPage = new HashSet<TableInfo.Index>(4);
        _indicesScanDocumentPage.add(new TableInfo.Index("index_scan_document_page_documentId", false, Arrays.asList("documentId"), Arrays.asList("ASC")));
        _indicesScanDocumentPage.add(new TableInfo.Index("index_scan_document_page_order", false, Arrays.asList("order"), Arrays.asList("ASC")));
        _indicesScanDocumentPage.add(new TableInfo.Index("index_scan_document_page_createdAt", false, Arrays.asList("createdAt"), Arrays.asList("ASC")));
        _indicesScanDocumentPage.add(new TableInfo.Index("index_scan_document_page_updatedAt", false, Arrays.asList("updatedAt"), Arrays.asList("ASC")));
        final TableInfo _infoScanDocumentPage = new TableInfo("scan_document_page", _columnsScanDocumentPage, _foreignKeysScanDocumentPage, _indicesScanDocumentPage);
        final TableInfo _existingScanDocumentPage = TableInfo.read(_db, "scan_document_page");
        if (!_infoScanDocumentPage.equals(_existingScanDocumentPage)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_document_page(com.dranovel.docscanner.data.room.entities.DocumentPageEntity).\n"
                  + " Expected:\n" + _infoScanDocumentPage + "\n"
                  + " Found:\n" + _existingScanDocumentPage);
        }
        final HashMap<String, TableInfo.Column> _columnsScanDocumentPageOcrData = new HashMap<String, TableInfo.Column>(7);
        _columnsScanDocumentPageOcrData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScanDocumentPageOcrData.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, 1));
        _columnsScanDocumentPageOcrData.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, 1));
        _columnsScanDocumentPageOcrData.put("ocrData", new TableInfo.Column("ocrData", "TEXT", true, 0, null, 1));
        _columnsScanDocumentPageOcrData.put("searchText", new TableInfo.Column("searchText", "TEXT", true, 0, null, 1));
        _columnsScanDocumentPageOcrData.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsScanDocumentPageOcrData.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanDocumentPageOcrData = new HashSet<TableInfo.ForeignKey>(1);
        // Only the pageId foreign key is expected; a constraint added on documentId would fail
        // this check.
        _foreignKeysScanDocumentPageOcrData.add(new TableInfo.ForeignKey("scan_document_page", "CASCADE", "NO ACTION", Arrays.asList("pageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesScanDocumentPageOcrData = new HashSet<TableInfo.Index>(4);
        // The true flag marks the index as unique, matching CREATE UNIQUE INDEX on pageId.
        _indicesScanDocumentPageOcrData.add(new TableInfo.Index("index_scan_document_page_ocr_data_pageId", true, Arrays.asList("pageId"), Arrays.asList("ASC")));
        _indicesScanDocumentPageOcrData.add(new TableInfo.Index("index_scan_document_page_ocr_data_documentId", false, Arrays.asList("documentId"), Arrays.asList("ASC")));
        _indicesScanDocumentPageOcrData.add(new TableInfo.Index("index_scan_document_page_ocr_data_createdAt", false, Arrays.asList("createdAt"), Arrays.asList("ASC")));
        _indicesScanDocumentPageOcrData.add(new TableInfo.Index("index_scan_document_page_ocr_data_updatedAt", false, Arrays.asList("updatedAt"), Arrays.asList("ASC")));
        final TableInfo _infoScanDocumentPageOcrData = new TableInfo("scan_document_page_ocr_data", _columnsScanDocumentPageOcrData, _foreignKeysScanDocumentPageOcrData, _indicesScanDocumentPageOcrData);
        final TableInfo _existingScanDocumentPageOcrData = TableInfo.read(_db, "scan_document_page_ocr_data");
        if (!_infoScanDocumentPageOcrData.equals(_existingScanDocumentPageOcrData)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_document_page_ocr_data(com.dranovel.docscanner.data.room.entities.DocumentPageOcrDataEntity).\n"
                  + " Expected:\n" + _infoScanDocumentPageOcrData + "\n"
                  + " Found:\n" + _existingScanDocumentPageOcrData);
        }
        final HashMap<String, TableInfo.Column> _columnsDocumentPageSignatureRef = new HashMap<String, TableInfo.Column>(3);
        // Key positions 1, 2 and 3 follow the PRIMARY KEY(documentId, pageId, signatureId) order,
        // so a table with the same columns keyed in another order fails validation.
        _columnsDocumentPageSignatureRef.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 1, null, 1));
        _columnsDocumentPageSignatureRef.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 2, null, 1));
        _columnsDocumentPageSignatureRef.put("signatureId", new TableInfo.Column("signatureId", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentPageSignatureRef = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysDocumentPageSignatureRef.add(new TableInfo.ForeignKey("scan_document", "CASCADE", "NO ACTION", Arrays.asList("documentId"), Arrays.asList("id")));
        _foreignKeysDocumentPageSignatureRef.add(new TableInfo.ForeignKey("scan_document_page", "CASCADE", "NO ACTION", Arrays.asList("pageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDocumentPageSignatureRef = new HashSet<TableInfo.Index>(2);
        _indicesDocumentPageSignatureRef.add(new TableInfo.Index("index_page_sign_ref_documentId", false, Arrays.asList("documentId"), Arrays.asList("ASC")));
        // A composite index lists one sort order per column, here two "ASC" entries for documentId
        // and pageId.
        _indicesDocumentPageSignatureRef.add(new TableInfo.Index("index_page_sign_ref_documentId_pageId", false, Arrays.asList("documentId", "pageId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDocumentPageSignatureRef = new TableInfo("document_page_signature_ref", _columnsDocumentPageSignatureRef, _foreignKeysDocumentPageSignatureRef, _indicesDocumentPageSignatureRef);
        final TableInfo _existingDocumentPageSignatureRef = TableInfo.read(_db, "document_page_signature_ref");
        if (!_infoDocumentPageSignatureRef.equals(_existingDocumentPageSignatureRef)) {
          return new RoomOpenHelper.ValidationResult(false, "document_page_signature_ref(com.dranovel.docscanner.data.room.entities.DocumentPageSignatureRefEntity).\n"
                  + " Expected:\n" + _infoDocumentPageSignatureRef + "\n"
                  + " Found:\n" + _existingDocumentPageSignatureRef);
        }
        final HashMap<String, TableInfo.Column> _columnsDocumentPageSignatureData = new HashMap<String, TableInfo.Column>(3);
        // pageId is the sole primary key column, so its position is 1 while documentId and
        // signatures are 0.
        _columnsDocumentPageSignatureData.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 1, null, 1));
        _columnsDocumentPageSignatureData.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, 1));
        _columnsDocumentPageSignatureData.put("signatures", new TableInfo.Column("signatures", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentPageSignatureData = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysDocumentPageSignatureData.add(new TableInfo.ForeignKey("scan_document", "CASCADE", "NO ACTION", Arrays.asList("documentId"), Arrays.asList("id")));
        _foreignKeysDocumentPageSignatureData.add(new TableInfo.ForeignKey("scan_document_page", "CASCADE", "NO ACTION", Arrays.asList("pageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDocumentPageSignatureData = new HashSet<TableInfo.Index>(1);
        _indicesDocumentPageSignatureData.add(new TableInfo.Index("index_page_sign_data_documentId", false, Arrays.asList("documentId"), Arrays.asList("ASC")));
        final TableInfo _infoDocumentPageSignatureData = new TableInfo("document_page_signature_data", _columnsDocumentPageSignatureData, _foreignKeysDocumentPageSignatureData, _indicesDocumentPageSignatureData);
        final TableInfo _existingDocumentPageSignatureData = TableInfo.read(_db, "document_page_signature_data");
        if (!_infoDocumentPageSignatureData.equals(_existingDocumentPageSignatureData)) {
          return new RoomOpenHelper.ValidationResult(false, "document_page_signature_data(com.dranovel.docscanner.data.room.entities.DocumentPageSignatureDataEntity).\n"
                  + " Expected:\n" + _infoDocumentPageSignatureData + "\n"
                  + " Found:\n" + _existingDocumentPageSignatureData);
        }
        final HashMap<String, TableInfo.Column> _columnsFolder = new HashMap<String, TableInfo.Column>(7);
        _columnsFolder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFolder.put("parentFolderId", new TableInfo.Column("parentFolderId", "INTEGER", false, 0, null, 1));
        _columnsFolder.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFolder.put("childFolderCount", new TableInfo.Column("childFolderCount", "INTEGER", true, 0, null, 1));
        _columnsFolder.put("childDocumentCount", new TableInfo.Column("childDocumentCount", "INTEGER", true, 0, null, 1));
        _columnsFolder.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsFolder.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        // folder declares no foreign keys, so the expected set is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFolder = new HashSet<TableInfo.Index>(4);
        _indicesFolder.add(new TableInfo.Index("index_folder_parentFolderId", false, Arrays.asList("parentFolderId"), Arrays.asList("ASC")));
        _indicesFolder.add(new TableInfo.Index("index_folder_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        _indicesFolder.add(new TableInfo.Index("index_folder_createdAt", false, Arrays.asList("createdAt"), Arrays.asList("ASC")));
        _indicesFolder.add(new TableInfo.Index("index_folder_updatedAt", false, Arrays.asList("updatedAt"), Arrays.asList("ASC")));
        final TableInfo _infoFolder = new TableInfo("folder", _columnsFolder, _foreignKeysFolder, _indicesFolder);
        final TableInfo _existingFolder = TableInfo.read(_db, "folder");
        if (!_infoFolder.equals(_existingFolder)) {
          return new RoomOpenHelper.ValidationResult(false, "folder(com.dranovel.docscanner.data.room.entities.FolderEntity).\n"
                  + " Expected:\n" + _infoFolder + "\n"
                  + " Found:\n" + _existingFolder);
        }
        final HashMap<String, TableInfo.Column> _columnsAlraLiaHistory = new HashMap<String, TableInfo.Column>(6);
        // A TEXT column can hold the primary key, at position 1, just as the INTEGER ids do.
        _columnsAlraLiaHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAlraLiaHistory.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsAlraLiaHistory.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        _columnsAlraLiaHistory.put("durationDays", new TableInfo.Column("durationDays", "INTEGER", true, 0, null, 1));
        _columnsAlraLiaHistory.put("newExpiresAt", new TableInfo.Column("newExpiresAt", "INTEGER", true, 0, null, 1));
        _columnsAlraLiaHistory.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlraLiaHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlraLiaHistory = new HashSet<TableInfo.Index>(2);
        _indicesAlraLiaHistory.add(new TableInfo.Index("index_gifted_premium_history_category", false, Arrays.asList("category"), Arrays.asList("ASC")));
        _indicesAlraLiaHistory.add(new TableInfo.Index("index_gifted_premium_history_createdAt", false, Arrays.asList("createdAt"), Arrays.asList("ASC")));
        final TableInfo _infoAlraLiaHistory = new TableInfo("gifted_premium_history", _columnsAlraLiaHistory, _foreignKeysAlraLiaHistory, _indicesAlraLiaHistory);
        final TableInfo _existingAlraLiaHistory = TableInfo.read(_db, "gifted_premium_history");
        if (!_infoAlraLiaHistory.equals(_existingAlraLiaHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "gifted_premium_history(com.dranovel.docscanner.data.room.entities.AlraLiaHistoryEntity).\n"
                  + " Expected:\n" + _infoAlraLiaHistory + "\n"
                  + " Found:\n" + _existingAlraLiaHistory);
        }
        // Seven user_signature columns are expected, all NOT NULL, with the TEXT id as key.
        final HashMap<String, TableInfo.Column> _columnsUserSignature = new HashMap<String, TableInfo.Column>(7);
        _columnsUserSignature.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUserSignature.put("imageType", new TableInfo.Column("imageType", "INTEGER", true, 0, null, 1));
        _columnsUserSignature.put("imageWidth", new TableInfo.Column("imageWidth", "INTEGER", true, 0, null, 1));
        _columnsUserSignature.put("imageHeight", new TableInfo.Column("imageHeight", "INTEGER", true, 0, null, 1));
        _columnsUserSignature.put("softDeleted", new TableInfo.Column("softDeleted", "INTEGER", true, 0, null, 1));
        _columnsUserSignature.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsUserSignature.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSignature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSignature = new HashSet<TableInfo.Index>(3);
        _indicesUserSignature.add(new TableInfo.Index("index_user_signature_softDeleted", false, Arrays.asList("softDeleted"), Arrays.asList("ASC")));
        _indicesUserSignature.add(new TableInfo.Index("index_user_signature_createdAt", false, Arrays.asList("createdAt"), Arrays.asList("ASC")));
        _indicesUserSignature.add(new TableInfo.Index("index_user_signature_updatedAt", false, Arrays.asList("updatedAt"), Arrays.asList("ASC")));
        final TableInfo _infoUserSignature = new TableInfo("user_signature", _columnsUserSignature, _foreignKeysUserSignature, _indicesUserSignature);
        final TableInfo _existingUserSignature = TableInfo.read(_db, "user_signature");
        if (!_infoUserSignature.equals(_existingUserSignature)) {
          return new RoomOpenHelper.ValidationResult(false, "user_signature(com.dranovel.docscanner.data.room.entities.UserSignatureEntity).\n"
                  + " Expected:\n" + _infoUserSignature + "\n"
                  + " Found:\n" + _existingUserSignature);
        }
        // Reached only after all eight tables compared equal; a null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "80df949b8029a97d59d07c7f1381d57a", "0b02ca5a683c341dabdc809420ed69fe");
    // The helper factory from the configuration builds the real open helper, with the
    // RoomOpenHelper above receiving its create, upgrade and open events.
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openHelper, false, false);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Auto-migrations are not used, so Room gets an empty list and relies on migrations supplied in
   * the configuration.
   */
  @Override
  public final List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No AutoMigrationSpec classes are required, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to an empty list, telling Room that none of them needs a type
    // converter instance.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DocumentDao.class, Collections.emptyList());
    _typeConvertersMap.put(FolderDao.class, Collections.emptyList());
    _typeConvertersMap.put(TagDao.class, Collections.emptyList());
    _typeConvertersMap.put(SignatureDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /** Runs the given statements in order (the generated code hands them over a few at a time). */
  private static void execSQL(SupportSQLiteDatabase _db, String... _sqls) {
    // Statements run one by one; if one throws, the rest are skipped and earlier ones stay applied
    // unless the caller holds a transaction.
    for (String _sql : _sqls) {
      _db.execSQL(_sql);
    }
  }

  @Override
  public void clearAllTables() {
    // Room refuses to clear tables on the main thread; the assertion throws there instead of
    // blocking the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deferring foreign key checks to commit lets parent rows be deleted before their children
      // without failing partway; every child table is emptied too, so the check passes at commit.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      super.beginTransaction();
      // All eight tables are emptied inside one transaction, so a failure rolls back every delete.
      execSQL(_db, "DELETE FROM `scan_document`", "DELETE FROM `scan_document_page`",
          "DELETE FROM `scan_document_page_ocr_data`", "DELETE FROM `document_page_signature_ref`",
          "DELETE FROM `document_page_signature_data`", "DELETE FROM `folder`",
          "DELETE FROM `gifted_premium_history`", "DELETE FROM `user_signature`");
      // Without this mark, endTransaction below rolls back all the deletes.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is closed even when a delete throws.
      super.endTransaction();
      // A full WAL checkpoint writes pending pages back into the main file; the cursor is closed
      // at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final DocumentDao documentDao() {
    // Double-checked locking: the unlocked read serves the common case, and the locked re-check
    // makes sure only one instance is built when threads race.
    if (documentDao != null) {
      return documentDao;
    } else {
      // All four DAO getters lock on this same database object, so building one DAO briefly blocks
      // the others.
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
    // The interface getter returns the AlraLiaHistoryDaoImpl kept in alraLiaHistoryDao, created
    // once under the shared lock.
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
    // The interface getter returns the UserSignatureDaoImpl kept in userSignatureDao, using the
    // same double-checked locking as the other getters.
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

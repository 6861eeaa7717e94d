package com.dranovel.docscanner.data.room

import d2.l_2
import app.data.dao.DocumentDao
import app.data.dao.FolderDao
import app.data.dao.SignatureDao
import app.data.dao.TagDao

/**
 * Abstract: a concrete subclass must supply every DAO accessor below.
 */
abstract class AppDatabase : l_2() {

    abstract fun documentDao(): DocumentDao

    abstract fun signatureDao(): SignatureDao

    abstract fun folderDao(): FolderDao

    abstract fun tagDao(): TagDao
}

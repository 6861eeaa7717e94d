/*
 * Declares the Room database as an abstract class whose four abstract accessors return the
 * document, signature, folder and tag DAOs.
 */
package com.dranovel.docscanner.data.room

import androidx.room.RoomDatabase
import app.data.dao.DocumentDao
import app.data.dao.FolderDao
import app.data.dao.SignatureDao
import app.data.dao.TagDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun documentDao(): DocumentDao

    abstract fun signatureDao(): SignatureDao

    abstract fun folderDao(): FolderDao

    abstract fun tagDao(): TagDao
}

package com.dranovel.docscanner.ui.imagepicker

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The device's image store for the picker tests (authority "media"): rows put in with [insert]
 * (the columns the picker reads), sorted as a query's sort arguments ask, each row's image a JPEG
 * of a page on a desk.
 */
class FakeMediaStore : ContentProvider() {
    private val rows = ArrayList<ContentValues>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = rows.size + 1L
        rows += ContentValues(values).apply { put(MediaStore.Images.Media._ID, id) }
        return ContentUris.withAppendedId(uri, id)
    }

    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val sortColumn = queryArgs?.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)?.firstOrNull()
        val descending = queryArgs?.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
        var sorted: List<ContentValues> = if (sortColumn == null) rows else rows.sortedBy { it.getAsLong(sortColumn) }
        if (descending) sorted = sorted.reversed()
        return MatrixCursor(projection).apply { for (row in sorted) addRow(projection!!.map { row.get(it) }) }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
        query(uri, projection, null as Bundle?, null)

    // Synchronized: the grid's thumbnails and the import open the same image on different threads,
    // and a reader must not get the file while it is still being written.
    @Synchronized
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(context!!.cacheDir, "media-${uri.lastPathSegment}.jpg")
        if (!file.exists()) {
            val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
            for (x in 40 until 260) for (y in 50 until 350) bitmap.setPixel(x, y, Color.WHITE)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri) = "image/jpeg"
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        val imagesUri: Uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)

        /** Registers the store and puts in one image per modification time given; returns the ids. */
        fun install(vararg dateModified: Long): List<Long> {
            Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
            val resolver = RuntimeEnvironment.getApplication().contentResolver
            return dateModified.map { time ->
                ContentUris.parseId(resolver.insert(imagesUri, ContentValues().apply {
                    put(MediaStore.Images.Media.BUCKET_ID, 7L)
                    put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera")
                    put(MediaStore.Images.Media.DATE_MODIFIED, time)
                })!!)
            }
        }
    }
}

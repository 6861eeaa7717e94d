/*
 * Checks that ExternalFileCreator, built over ExternalFileStore, saves exported files through
 * MediaStore into public storage. MediaStoreProvider is registered under MediaStore.AUTHORITY, so
 * the store's insert, openFile, update and query calls reach it. It keeps each inserted
 * ContentValues row and backs each content Uri with a file in the cache directory. The test
 * creates a PDF and a JPG and reads their bytes back from the returned files. It then checks the
 * two recorded rows for display name, MIME type, relative path and the pending flag.
 */
package com.dranovel.docscanner.domain.document

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import app.async2.ResultOk
import app.files.ExternalFileStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Saving to public storage: a PDF goes to Documents, images to Pictures, each in the app's folder. */
@RunWith(RobolectricTestRunner::class)
class ExternalExportTest {
  /** The device's MediaStore, reduced to what the store uses: insert, write, publish, look up the path. */
  class MediaStoreProvider : ContentProvider() {
    /**
     * Rows in insertion order. The Uri that insert returns ends in the row's 1-based position, and
     * update and query depend on that number.
     */
    val rows = mutableListOf<ContentValues>()
    private fun file(uri: Uri) = File(context!!.cacheDir, "media-${uri.lastPathSegment}")
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
      // The ContentValues copy constructor stores a separate copy, so later changes to the
      // caller's values do not alter the recorded row.
      rows += ContentValues(values)
      // The first insert returns <uri>/1 and the second <uri>/2.
      return Uri.withAppendedPath(uri, rows.size.toString())
    }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
      ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
      // Turns the Uri's last segment back into a list index ("2" becomes 1) and merges the new
      // values into that row. Values set after insert therefore also show up in the recorded row.
      rows[uri.lastPathSegment!!.toInt() - 1].putAll(values)
      return 1
    }
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
      MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)).apply {
        // Answers every query with one row: the first selection argument as the id, and the cache
        // path that file() gives for that id. The queried Uri and the selection are ignored.
        addRow(arrayOf(args!![0], file(Uri.parse("content://media/x/${args[0]}")).path))
      }
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null
  }

  @Test
  fun pdfGoesToDocumentsAndImagesToPictures() = runBlocking {
    // Registers the provider under the MediaStore authority so the store's resolver calls reach
    // it; the returned instance exposes rows for the assertions.
    val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    val creator = DocumentExporter.ExternalFileCreator(ExternalFileStore(RuntimeEnvironment.getApplication()))

    // The block writes the bytes to the stream it receives and returns true; the result is
    // expected to be ResultOk.
    val pdf = creator.createFile("Receipt", "pdf") { it.write("%PDF".toByteArray()); true }
    // An upper-case extension still leads to image/jpeg and the Pictures folder, per the
    // assertions on jpgRow.
    val jpg = creator.createFile("Receipt-01", "JPG") { it.write(byteArrayOf(1, 2)); true }

    assertEquals("%PDF", (pdf as ResultOk).value.readText())
    assertEquals(2, (jpg as ResultOk).value.length())
    // The first row is the PDF because it was created first.
    val (pdfRow, jpgRow) = media.rows
    assertEquals("Receipt.pdf", pdfRow.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    assertEquals("application/pdf", pdfRow.getAsString(MediaStore.MediaColumns.MIME_TYPE))
    assertEquals("Documents/Doc Scanner", pdfRow.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    assertEquals(0, pdfRow.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
    assertEquals("image/jpeg", jpgRow.getAsString(MediaStore.MediaColumns.MIME_TYPE))
    assertEquals("Pictures/Doc Scanner", jpgRow.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
  }
}

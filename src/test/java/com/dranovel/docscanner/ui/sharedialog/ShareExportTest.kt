package com.dranovel.docscanner.ui.sharedialog

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.data.DataFixture
import com.dranovel.docscanner.domain.document.ExternalExportTest
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.waitFor
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J19: the share sheet's exports, from the document screen in MainActivity: share as PDF, save as images. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h1600dp") // tall enough for every row of the sheet to be laid out
class ShareExportTest {
    private val f = DataFixture()
    private val media = Robolectric.setupContentProvider(ExternalExportTest.MediaStoreProvider::class.java, MediaStore.AUTHORITY)

    /**
     * FileProvider keeps its roots in a static cache that outlives a test within one Robolectric sandbox
     * (robolectric#8773), while each test has its own data folders: each test here starts and ends with it empty.
     */
    private fun clearFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @Before
    fun setUp() = clearFileProviderRoots()

    @After
    fun close() {
        f.db.close()
        clearFileProviderRoots()
    }

    @Test
    fun shareAsPdfHandsARealPdfToTheChooserThroughTheFileProvider() {
        val sheet = openSheet(f, MainActivity::class.java, "a", "b")
        assertEquals("2 pages selected", sheet.header())
        sheet.row("Share as PDF").performClick()

        val app = RuntimeEnvironment.getApplication()
        val chooser = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.dranovel.docscanner.fileprovider", uri.authority)
        val bytes = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertEquals("%PDF", bytes.copyOf(4).decodeToString())
        assertTrue(eventually { sheet.isRemoving || !sheet.isAdded })
    }

    @Test
    fun saveAsImagesWritesOneJpegPerPageToPictures() {
        val sheet = openSheet(f, MainActivity::class.java, "a", "b")
        sheet.row("Save as images").performClick()

        assertTrue(eventually { media.rows.size == 2 })
        assertTrue(media.rows.all { it.getAsString(MediaStore.MediaColumns.MIME_TYPE) == "image/jpeg" })
        val dir = RuntimeEnvironment.getApplication().cacheDir
        assertTrue(eventually { dir.listFiles { file -> file.name.startsWith("media-") && file.length() > 0 }!!.size == 2 })
    }
}

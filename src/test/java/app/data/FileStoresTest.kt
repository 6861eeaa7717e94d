/*
 * Checks the image, temp and share file stores directly on a plain Application, with no DI and no
 * database. One test saves a bitmap for an owner, then purges it and deletes the owner's images;
 * the other creates files in the temp and share stores and clears both.
 */
package app.data

import android.graphics.Bitmap
import app.async2.ResultOk
import app.files.ShareFileManager
import app.files.TempFileManager
import app.image2.ImageStoreImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Without the app's start, whose cache clean-up runs in the background over the same folders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileStoresTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun imageStore_savesPerOwnerAndPurges() = runBlocking {
        val store = ImageStoreImpl(context)
        // The store returns the new image id, which ends with the given "page" suffix after an
        // underscore.
        val id = store.saveBitmap(7, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "page")()!!
        assertTrue(id.endsWith("_page"))
        val file = store.fileFor(7, id)
        // Images of owner 7 live in a folder named "b_7".
        assertEquals("b_7", file.parentFile!!.name)
        assertTrue(file.length() > 0)
        // purge removes the owner's files but keeps the folder, while deleteImages removes the
        // folder itself.
        assertTrue(store.purge(7) is ResultOk)
        assertFalse(file.exists())
        assertTrue(file.parentFile!!.exists())
        store.deleteImages(7)
        assertFalse(file.parentFile!!.exists())
    }

    @Test
    fun tempAndShareStores_makeFilesInTheirGroupsAndDeleteAll() = runBlocking {
        val temp = TempFileManager(context)
        val cached = temp.makeFile("workbench_image_store", "p:1")()!!
        // The name "p:1" becomes "p_1.jpg": the colon is replaced and ".jpg" is appended, inside
        // the group folder.
        assertEquals("workbench_image_store/p_1.jpg", "${cached.parentFile!!.name}/${cached.name}")
        // The file is written before listing, so the listing sees a file on disk.
        cached.writeText("x")
        assertEquals(listOf(cached), temp.listWorkbenchImageStore())
        temp.deleteAllFiles()
        assertTrue(temp.listWorkbenchImageStore().isEmpty())

        val share = ShareFileManager(context)
        val shared = share.makeFile("My/Doc", "pdf")()!!
        // "My/Doc" becomes "My_Doc" with the extension appended, so the slash makes no subfolder.
        assertEquals("My_Doc.pdf", shared.name)
        shared.writeText("x")
        share.deleteAllFiles()
        assertFalse(shared.exists())
    }
}

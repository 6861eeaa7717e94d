package app.main.navigation

import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The authority PdfOpenAction and the share intents use must hand out the app's share and export files. */
@RunWith(RobolectricTestRunner::class)
class FileProviderPathsTest {
  private val authority = "com.dranovel.docscanner.fileprovider"

  @Test
  fun shareFilesAndExportedPdfsGetContentUris() {
    val app = RuntimeEnvironment.getApplication()
    val shared = File(app.externalCacheDir, "shared/Scan.pdf")
    assertEquals("content://$authority/shared/Scan.pdf", FileProvider.getUriForFile(app, authority, shared).toString())

    val exported = File(Environment.getExternalStorageDirectory(), "Documents/NomadScan/Scan.pdf")
    val uri = FileProvider.getUriForFile(app, authority, exported)
    assertEquals(authority, uri.authority)
    assertEquals("/external/Documents/NomadScan/Scan.pdf", uri.path)
  }
}

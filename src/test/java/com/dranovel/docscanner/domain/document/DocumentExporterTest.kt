/*
 * Checks two export paths. The share creator writes a named file under the external cache's shared
 * folder, and a write that reports false becomes FileShareFailed with no file left. createPdfFile
 * is run with a recording PdfWriter, an ImageStore with fixed paths and proxy fakes for Document
 * and DocumentPage. The test then checks the page settings and the list of page images the writer
 * receives.
 */
package com.dranovel.docscanner.domain.document

import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.document.ui.ImageQuality
import app.document.ui.PageOrientation
import app.files.ShareFileManager
import app.image.ImageStore
import app.image2.ImageStoreImpl
import app.image.Rotation
import app.util4.FileShareFailed
import com.dranovel.docscanner.domain.scanner.CropPoints
import docscanner.share.ShareFileWorkbench
import java.io.File
import java.io.OutputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sharing writes through the share workbench into the folder the FileProvider serves (shared/); the PDF gets the document's page settings. */
@RunWith(RobolectricTestRunner::class)
class DocumentExporterTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Both tests share this creator, so both write into the real external cache of the Robolectric
   * application.
   */
  private val shareCreator = DocumentExporter.ShareFileCreator(ShareFileWorkbench(ShareFileManager(app)))

  /** A Document or DocumentPage answering the members export reads. */
  private inline fun <reified T> fake(vararg values: Pair<String, Any>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
      if (method.name == "equals") proxy === args!![0] else values.toMap()[method.name] ?: method.name.hashCode()
    } as T

  @Test
  fun sharedFileIsWrittenForTheFileProviderAndAFailedWriteIsAShareFailure() = runBlocking {
    // The lambda writes to the stream and returns true to report success.
    val ok = shareCreator.createFile("Scan 1", "pdf") { it.write("%PDF".toByteArray()); true }
    val file = (ok as ResultOk).value
    assertEquals(File(app.externalCacheDir, "shared"), file.parentFile)
    assertEquals("%PDF", file.readText())

    // Returning false without writing makes createFile give an error instead of a file.
    val failed = shareCreator.createFile("Broken", "jpg") { false }
    assertEquals(FileShareFailed, (failed as ResultErr).error)
    // A failed write leaves no file in the shared folder.
    assertFalse(File(app.externalCacheDir, "shared/Broken.jpg").exists())
  }

  @Test
  fun pdfUsesTheDocumentPageSettingsAndEachPageImage() = runBlocking {
    var config: PdfWriter.PdfPageConfig? = null
    var recordedPages: List<PdfWriter.PdfPage> = emptyList()
    // Keeps the config and the pages it is given and writes a small body, so the test can inspect
    // what createPdfFile passes on.
    val pdfWriter = object : PdfWriter {
      override suspend fun write(pageConfig: PdfWriter.PdfPageConfig, pdfPages: ArrayList<PdfWriter.PdfPage>, outputStream: OutputStream): Outcome<Unit, Exception> {
        config = pageConfig
        recordedPages = pdfPages.toList()
        outputStream.write("%PDF".toByteArray())
        return ResultOk(Unit)
      }
    }
    val imageStore = object : ImageStore by ImageStoreImpl(RuntimeEnvironment.getApplication()) {
      // Paths are built from owner and id without touching disk: owner 7 and id final-0 give
      // /images/7/final-0.
      override fun fileFor(owner: Long, imageId: String) = File("/images/$owner/$imageId")
    }
    val document = fake<Document>("getProperty" to Document.Property("Receipt", 210, 297, PageOrientation.Landscape))
    val crop = CropPoints(PointF(0f, 0f), PointF(1f, 0f), PointF(0f, 1f), PointF(1f, 1f))
    // The two pages carry different rotations (R90 then R0) and distinct image ids, so order and
    // the per-page rotation can be checked.
    val pages = listOf(Rotation.R90, Rotation.R0).mapIndexed { i, rotation ->
      fake<DocumentPage>(
        "getDocumentId" to 7L,
        "getProperty" to DocumentPage.Property("", "", crop, null, rotation, PostProcessingAttr.DEFAULT, "original-$i", "final-$i"),
      )
    }

    val result = createPdfFile(document, pages, shareCreator, "Receipt", DocumentExporter(pdfWriter, imageStore), ImageQuality.Normal)

    // The name is the given title plus the pdf extension.
    assertEquals("Receipt.pdf", (result as ResultOk).value.name)
    assertEquals(PdfWriter.PdfPageConfig(210, 297, PageOrientation.Landscape), config)
    // Each page's final image is used, not the original, in document order with its own rotation
    // and the requested quality.
    assertEquals(
      listOf(
        PdfWriter.PdfPage("/images/7/final-0", Rotation.R90, ImageQuality.Normal),
        PdfWriter.PdfPage("/images/7/final-1", Rotation.R0, ImageQuality.Normal),
      ),
      recordedPages,
    )
  }
}

/*
 * Tests the PDF and JPG export use cases with fakes: a proxy-backed repository, document and
 * pages, an image store that makes small PNG files on demand, and a PDF writer that only writes a
 * marker with the page count. The use cases load the document and its pages from the repository,
 * then the exporter reads page images from the store and writes the file through the share
 * creator. The checks cover the output names and page counts, plus errors for a missing document,
 * a missing page and an empty selection.
 */
package app.document.usecase

import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.document.ui.PageOrientation
import app.files.ShareFileManager
import app.image.ImageStore
import app.image2.ImageStoreImpl
import app.image.Rotation
import app.util4.DocumentNotFound
import app.util4.GeneralFailure
import app.util4.PageNotFound
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentExporter
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.PdfWriter
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.scanner.CropPoints
import docscanner.share.ShareFileWorkbench
import java.io.File
import java.io.OutputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Share/save as PDF or images: which pages go out, under which names, and the errors. */
@RunWith(RobolectricTestRunner::class)
class ExportPagesUseCaseTest {
  private val app = RuntimeEnvironment.getApplication()

  /**
   * Builds a dynamic proxy of interface T: equals compares identity, hashCode is 0, and every
   * other method is looked up by name in values. A Function1 value is called with the first
   * argument; a missing name throws from getValue. Kotlin property reads reach the proxy as getX
   * methods.
   */
  private inline fun <reified T> fake(values: Map<String, Any?>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
      when (method.name) {
        "equals" -> proxy === args!![0]
        "hashCode" -> 0
        else -> values.getValue(method.name).let { if (it is Function1<*, *>) (it as (Any?) -> Any?)(args!![0]) else it }
      }
    } as T

  private val crop = CropPoints(PointF(0f, 0f), PointF(1f, 0f), PointF(0f, 1f), PointF(1f, 1f))
  /**
   * Each page belongs to document 7, has the given order, and uses "o" or "f" plus its id as its
   * image ids.
   */
  private fun page(id: Long, order: Int) = fake<DocumentPage>(mapOf(
    "getId" to id, "getDocumentId" to 7L, "getOrder" to order,
    "getProperty" to DocumentPage.Property("", "", crop, null, Rotation.R0, PostProcessingAttr.DEFAULT, "o$id", "f$id"),
  ))
  private val pages = listOf(page(11, 0), page(12, 1), page(13, 2))
  /**
   * Document 7 has three pages and is titled "Receipt".
   */
  private val document = fake<Document>(mapOf(
    "getId" to 7L, "getPageCount" to 3,
    "getProperty" to Document.Property("Receipt", 210, 297, PageOrientation.Portrait),
  ))
  /**
   * getDocument knows only id 7, and listPages returns all three pages whatever id it is given.
   */
  private val repository = fake<DocumentRepository>(mapOf(
    "getDocument" to { id: Any? -> if (id == 7L) ResultOk(document) else ResultErr<Document, DocumentRepository.Error>(DocumentRepository.Error.NotFound) },
    "listPages" to { _: Any? -> ResultOk<List<DocumentPage>, DocumentRepository.Error>(pages) },
    "getPage" to { id: Any? -> pages.firstOrNull { it.id == id }?.let { ResultOk(it) } ?: ResultErr<DocumentPage, DocumentRepository.Error>(DocumentRepository.Error.NotFound) },
  ))

  private val imageDir = File(app.cacheDir, "images").apply { mkdirs() }
  /**
   * Delegates to ImageStoreImpl, but fileFor ignores the owner and writes a 4×4 PNG into
   * cache/images the first time an id is asked for.
   */
  private val imageStore = object : ImageStore by ImageStoreImpl(app) {
    override fun fileFor(owner: Long, imageId: String) = File(imageDir, imageId).apply {
      if (!exists()) outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
  }
  /**
   * The writer records only the page count, so "%PDF 3" means three pages were passed to it.
   */
  private val pdfWriter = object : PdfWriter {
    override suspend fun write(pageConfig: PdfWriter.PdfPageConfig, pdfPages: ArrayList<PdfWriter.PdfPage>, outputStream: OutputStream): Outcome<Unit, Exception> {
      outputStream.write("%PDF ${pdfPages.size}".toByteArray())
      return ResultOk(Unit)
    }
  }
  private val exporter = DocumentExporter(pdfWriter, imageStore)
  val exporterForTest get() = exporter
  val repositoryForTest get() = repository
  private val share = DocumentExporter.ShareFileCreator(ShareFileWorkbench(ShareFileManager(app)))
  private val pdf = ExportPagesAsPdfUseCase(repository, exporter)
  private val jpg = ExportPagesAsJpgUseCase(repository, exporter)

  @Test
  fun pdfHoldsTheChosenPagesAndOnePageOfSeveralIsNumbered() = runBlocking {
    // With no page list the whole document goes out, named after its title.
    val whole = (pdf(share, 7L) as ResultOk).value
    assertEquals("Receipt.pdf" to "%PDF 3", whole.name to whole.readText())
    // Page 12 has order 1 of three pages, so the single exported page is named with "-02".
    val second = (pdf(share, 7L, listOf(12L)) as ResultOk).value
    assertEquals("Receipt-02.pdf" to "%PDF 1", second.name to second.readText())
  }

  @Test
  fun missingDocumentPageOrSelectionFail() = runBlocking {
    // Document 8 does not exist.
    assertEquals(DocumentNotFound, (pdf(share, 8L) as ResultErr).error)
    // Page 99 is not one of the pages, so the whole JPG export fails.
    assertEquals(PageNotFound, (jpg(share, 7L, listOf(11L, 99L)) as ResultErr).error)
    // An empty list fails, while leaving the list out exports every page.
    assertEquals(GeneralFailure, (pdf(share, 7L, emptyList()) as ResultErr).error)
  }
}

package com.dranovel.docscanner.ui.main

import android.os.Looper
import android.provider.MediaStore
import app.document.usecase.ExportPagesAsJpgUseCase
import app.document.usecase.ExportPagesAsPdfUseCase
import app.document.usecase.ExportPagesUseCaseTest
import app.files.ExternalFileStore
import app.files.ShareFileManager
import app.main.navigation.ShareState
import app.util4.PageNotFound
import com.airbnb.mvrx.Mavericks
import com.dranovel.docscanner.domain.document.DocumentExporter
import com.dranovel.docscanner.domain.document.ExternalExportTest
import com.dranovel.docscanner.ui.main.ShareViewModel.ShareEffect
import docscanner.share.ShareFileWorkbench
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Saving from the document menu: a PDF is reported as a saved file, images as files saved to the gallery, failures as an error. */
@RunWith(RobolectricTestRunner::class)
class ShareViewModelTest {
  private val app = RuntimeEnvironment.getApplication()
  private val fixture = ExportPagesUseCaseTest()

  private fun viewModel(): ShareViewModel {
    Mavericks.initialize(app)
    Robolectric.setupContentProvider(ExternalExportTest.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    val exporter = fixture.exporterForTest
    return ShareViewModel(
      ShareState(),
      ExportPagesAsPdfUseCase(fixture.repositoryForTest, exporter),
      ExportPagesAsJpgUseCase(fixture.repositoryForTest, exporter),
      DocumentExporter.ShareFileCreator(ShareFileWorkbench(ShareFileManager(app))),
      DocumentExporter.ExternalFileCreator(ExternalFileStore(app)),
    )
  }

  private fun ShareViewModel.nextEffect(tries: Int = 500): ShareEffect? {
    var effect: ShareEffect? = null
    CoroutineScope(Dispatchers.Default).launch { effect = effectFlow.first() }
    repeat(tries) {
      shadowOf(Looper.getMainLooper()).idle()
      effect?.let { return it }
      Thread.sleep(10)
    }
    return if (tries < 500) null else error("no effect")
  }

  @Test
  fun aSecondSaveWhileOneRunsIsRefused() {
    val vm = viewModel()
    vm.saveDocument(listOf(12L), asJpg = false, documentId = 7L)
    vm.saveDocuments(listOf(7L), asJpg = true)
    assertTrue(vm.nextEffect() is ShareEffect.SaveFilesEffect)
    assertNull(vm.nextEffect(tries = 100))
  }

  @Test
  fun pdfIsSavedImagesGoToTheGalleryAndFailuresAreErrors() {
    val vm = viewModel()
    vm.saveDocument(listOf(12L), asJpg = false, documentId = 7L)
    val pdf = vm.nextEffect() as ShareEffect.SaveFilesEffect
    assertEquals(listOf("%PDF 1"), pdf.files.map { it.readText() })

    vm.saveDocument(listOf(11L, 13L), asJpg = true, documentId = 7L)
    assertEquals(2, (vm.nextEffect() as ShareEffect.ShareFilesEffect).files.size)

    vm.saveDocument(listOf(99L), asJpg = false, documentId = 7L)
    assertEquals(PageNotFound, (vm.nextEffect() as ShareEffect.ErrorEffect).error)

    var busy = true
    com.airbnb.mvrx.withState(vm) { busy = it.isSharingOrSaving }
    assertTrue(!busy)
  }
}

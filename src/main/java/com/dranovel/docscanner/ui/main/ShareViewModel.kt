/*
 * Exports a document's pages to PDF or JPG files for saving or sharing, and reports each result
 * once through a channel of ShareEffect values. Every public entry point checks state, sets
 * isSaving or isSharing, and runs the export on viewModelScope. It then clears both flags before
 * it sends a success or error effect. Saving writes through externalFileCreator. Sharing writes
 * through shareFileCreator, after first passing the old share files on for deletion.
 */
package com.dranovel.docscanner.ui.main

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.document.DocumentExporter
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.util4.ResourceId
import app.util4.UnexpectedFailure
import results.map
import app.main.navigation.ShareState
import app.document.usecase.ExportPagesAsJpgUseCase
import app.document.usecase.ExportPagesAsPdfUseCase

class ShareViewModel(
  initialState: ShareState,
  internal val exportPagesAsPdfUseCase: ExportPagesAsPdfUseCase,
  internal val exportPagesAsJpgUseCase: ExportPagesAsJpgUseCase,
  internal val shareFileCreator: DocumentExporter.ShareFileCreator,
  private val externalFileCreator: DocumentExporter.ExternalFileCreator,
) : MavericksViewModel<ShareState>(initialState) {

  /**
   * Each dependency is a Koin delegate on the activity, resolved when it is read as a constructor
   * argument.
   */
  companion object : MavericksViewModelFactory<ShareViewModel, ShareState> {
    @JvmStatic
    override fun create(viewModelContext: ViewModelContext, state: ShareState): ShareViewModel {
      val activity = viewModelContext.activity
      val exportPagesAsPdfUseCase: ExportPagesAsPdfUseCase by activity.inject()
      val exportPagesAsJpgUseCase: ExportPagesAsJpgUseCase by activity.inject()
      val shareFileCreator: DocumentExporter.ShareFileCreator by activity.inject()
      val externalFileCreator: DocumentExporter.ExternalFileCreator by activity.inject()
      return ShareViewModel(
        state,
        exportPagesAsPdfUseCase,
        exportPagesAsJpgUseCase,
        shareFileCreator,
        externalFileCreator,
      )
    }
  }

  /**
   * One-shot events for the UI: files to share or save, files with a MIME type, or an error
   * message resource.
   */
  sealed class ShareEffect {
    class ShareFilesEffect(val files: List<File>) : ShareEffect()
    class SaveFilesEffect(val files: List<File>) : ShareEffect()
    class ShareFileWithNameEffect(val files: List<File>, val name: String) : ShareEffect()
    class ErrorEffect(val error: ResourceId) : ShareEffect()
  }

  /**
   * With a BUFFERED channel, send only suspends once the buffer is full, so effects sent while no
   * collector is active are kept rather than lost.
   */
  internal val effectChannel = Channel<ShareEffect>(capacity = Channel.BUFFERED)
  /**
   * receiveAsFlow hands each effect to one collector only; lazy makes every caller get the same
   * flow.
   */
  val effectFlow by lazy { effectChannel.receiveAsFlow() }

  fun saveDocument(pageIds: List<Long>, asJpg: Boolean, documentId: Long) {
    withState { state ->
      // An empty selection or a share or save already running drops the call.
      if (pageIds.isEmpty() || state.isSharingOrSaving) return@withState
      // The flag is set before the coroutine starts, so a second call made during the export fails
      // the guard.
      setState { copy(isSaving = true) }
      viewModelScope.launch {
        val outcome = if (asJpg) {
          exportPagesAsJpgUseCase(externalFileCreator, documentId, pageIds)
        } else {
          // A PDF export yields one file, which is wrapped in a list so both branches give
          // List<File>.
          exportPagesAsPdfUseCase(externalFileCreator, documentId, pageIds).map { listOf(it) }
        }

        // The flags are cleared before the effect is sent, so the UI sees an idle state when it
        // handles the result.
        setState { copy(isSharing = false, isSaving = false) }

        // A failure with a null error is reported as UnexpectedFailure.
        when (outcome) {
          is ResultOk -> {
            // When the export succeeds, JPG files are sent as ShareFilesEffect and the PDF as
            // SaveFilesEffect.
            if (asJpg) {
              effectChannel.send(ShareEffect.ShareFilesEffect(outcome.value))
            } else {
              effectChannel.send(ShareEffect.SaveFilesEffect(outcome.value))
            }
          }
          is ResultErr -> effectChannel.send(
            ShareEffect.ErrorEffect(
              outcome.error ?: UnexpectedFailure,
            ),
          )
        }
      }
    }
  }

  /**
   * Same flow as saveDocument, but every listed document is exported through exportPages.
   */
  fun saveDocuments(documentIds: List<Long>, asJpg: Boolean) {
    withState { state ->
      if (documentIds.isEmpty() || state.isSharingOrSaving) return@withState
      setState { copy(isSaving = true) }
      viewModelScope.launch {
        val outcome = exportPages(documentIds, asJpg)

        setState { copy(isSharing = false, isSaving = false) }

        when (outcome) {
          is ResultOk -> {
            if (asJpg) {
              effectChannel.send(ShareEffect.ShareFilesEffect(outcome.value))
            } else {
              effectChannel.send(ShareEffect.SaveFilesEffect(outcome.value))
            }
          }
          is ResultErr -> effectChannel.send(
            ShareEffect.ErrorEffect(
              outcome.error ?: UnexpectedFailure,
            ),
          )
        }
      }
    }
  }

  /**
   * Shares the given pages of one document, in the given order:
   * nothing happens for an empty selection or while a share or save runs.
   */
  fun shareDocument(pageIds: List<Long>, asJpg: Boolean, documentId: Long) {
    withState { state ->
      if (pageIds.isNotEmpty() && !state.isSharingOrSaving) {
        setState { copy(isSharing = true) }
        viewModelScope.launch { sendShareOutcome(exportPagesAndResetCache(listOf(documentId), asJpg, pageIds), asJpg) }
      }
    }
  }

  /** Shares every page of the given documents, with the same guard as shareDocument. */
  fun shareDocuments(documentIds: List<Long>, asJpg: Boolean) {
    withState { state ->
      if (documentIds.isNotEmpty() && !state.isSharingOrSaving) {
        setState { copy(isSharing = true) }
        viewModelScope.launch { sendShareOutcome(exportPagesAndResetCache(documentIds, asJpg), asJpg) }
      }
    }
  }

  /** The files go out with their MIME type, for the share intent. */
  private suspend fun sendShareOutcome(outcome: Outcome<List<File>, ResourceId>, asJpg: Boolean) {
    setState { copy(isSharing = false, isSaving = false) }
    when (outcome) {
      is ResultOk -> effectChannel.send(
        ShareEffect.ShareFileWithNameEffect(outcome.value, if (asJpg) "image/jpeg" else "application/pdf"),
      )
      is ResultErr -> effectChannel.send(ShareEffect.ErrorEffect(outcome.error ?: UnexpectedFailure))
    }
  }

  /**
   * Exports documents one at a time, in list order, and stops at the first failure. For example,
   * with ids [1, 2, 3] and document 2 failing, it returns document 2's error, never exports
   * document 3, and drops document 1's files from the result.
   */
  private suspend fun exportPages(
    documentIds: List<Long>,
    asJpg: Boolean,
  ): Outcome<List<File>, ResourceId> {
    // The capacity is only an initial size; a JPG export can add several files per document.
    val files = ArrayList<File>(documentIds.size)
    for (documentId in documentIds) {
      val subOutcome = if (asJpg) {
        exportPagesAsJpgUseCase(externalFileCreator, documentId)
      } else {
        exportPagesAsPdfUseCase(externalFileCreator, documentId).map { listOf(it) }
      }
      when (subOutcome) {
        is ResultOk -> files += subOutcome.value
        is ResultErr -> return ResultErr(subOutcome.error)
      }
    }
    return ResultOk(files)
  }

  /**
   * The same pageIds are forwarded for every document. shareDocument passes a single document with
   * its selection, and shareDocuments passes null.
   */
  internal suspend fun exportPagesAndResetCache(
    documentIds: List<Long>,
    asJpg: Boolean,
    pageIds: List<Long>? = null,
  ): Outcome<List<File>, ResourceId> {
    val files = ArrayList<File>(documentIds.size)
    // Hand the previously created share files over for deletion before exporting new ones
    val workbench = shareFileCreator.workbench
    // toList takes a copy first, because clear empties the list that would otherwise be sent.
    workbench.files.toList().also {
      workbench.files.clear()
      // trySend does not suspend, so handing off the old files never delays the new export.
      workbench.deleteJobQueue.trySend(it)
    }
    for (documentId in documentIds) {
      val subOutcome = if (asJpg) {
        exportPagesAsJpgUseCase(shareFileCreator, documentId, pageIds)
      } else {
        exportPagesAsPdfUseCase(shareFileCreator, documentId, pageIds).map { listOf(it) }
      }
      // Stops at the first failing document, as exportPages does.
      when (subOutcome) {
        is ResultOk -> files += subOutcome.value
        is ResultErr -> return ResultErr(subOutcome.error)
      }
    }
    return ResultOk(files)
  }
}

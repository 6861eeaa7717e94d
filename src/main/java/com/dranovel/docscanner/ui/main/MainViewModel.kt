/*
 * A Mavericks view model that runs the main screen's deletes (folders, documents, pages), PDF
 * page-setting updates and text extraction through injected use cases. Each outcome becomes a
 * one-shot Event that is sent on a buffered channel and exposed as the events flow. Delete flows
 * also reset the selection lists in ImageSelectionState, whether the use case succeeded or failed.
 * The companion factory resolves the use cases from Koin through the hosting activity.
 */
package com.dranovel.docscanner.ui.main

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.EntityId
import app.document.ui.EntityType
import app.document.ui.PageOrientation
import app.document.ui.PaperSize
import app.util4.ResourceId as AppError
import app.util4.NoTextFoundError
import app.util4.PageNotFound as PageNotFoundError
import app.util4.UnexpectedError as UnknownAppError
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.async2.ResultErr
import app.main.navigation.ImageSelectionState
import app.document.usecase.DeleteDocumentPageUseCase
import app.document.usecase.DeleteEntitiesUseCase
import app.document.usecase.ExtractTextDocumentPageUseCase
import usecase.GetDocumentPageUseCase
import app.document.usecase.UpdateDocumentPropertyUseCase

class MainViewModel(
  initialState: ImageSelectionState,
  private val deleteEntitiesUseCase: DeleteEntitiesUseCase,
  private val deleteDocumentPageUseCase: DeleteDocumentPageUseCase,
  private val updateDocumentPropertyUseCase: UpdateDocumentPropertyUseCase,
  private val getDocumentPageUseCase: GetDocumentPageUseCase,
  private val extractTextDocumentPageUseCase: ExtractTextDocumentPageUseCase,
) : MavericksViewModel<ImageSelectionState>(initialState) {

  /**
   * Lazy because properties initialize in declaration order, so eventChannel is still unset when
   * this line runs; an eager initializer would read it before it exists.
   */
  val events: Flow<Event> by lazy { eventChannel.receiveAsFlow() }

  /**
   * With a buffer, sends do not suspend until the buffer fills, so events sent while nothing
   * collects wait to be read; receiveAsFlow hands each event to a single collector.
   */
  private val eventChannel = Channel<Event>(Channel.BUFFERED)

  private val isBusy = MutableStateFlow(false)

  /**
   * While true the tab host pads its content by the bottom system bar.
   */
  val bottomPaddingEnabled = MutableStateFlow(true)

  /** The tab screens that show their bottom bar (their edit mode), by name. */
  val bottomBarRequests = mutableSetOf<String>()

  /** True while any tab screen shows its bottom bar (BottomBarSnackbarCollector). */
  val bottomBarRequested = MutableStateFlow(false)

  /**
   * True while the tab screens are in selection mode; the tab host locks its tabs meanwhile.
   */
  val isSelectionMode: Flow<Boolean> get() = bottomBarRequested

  private val pendingIds = mutableSetOf<Long>()

  /**
   * One-shot outcomes for the UI; OnError falls back to UnknownAppError when a failed result
   * carries no error.
   */
  sealed class Event {
    data class OnEntitiesDeleted(val entityIds: List<EntityId>) : Event()
    data class OnPagesDeleted(val pageIds: List<Long>) : Event()
    data class OnTextExtracted(val pageId: Long) : Event()
    data class OnNoTextFound(val pageId: Long) : Event()
    data class OnError(val error: AppError) : Event()
  }

  /**
   * Runs on both success and failure: it clears isDeleting and the selection first, then reports
   * either the error or the requested ids.
   */
  private suspend fun deleteEntitiesAndNotify(entityIds: List<EntityId>) {
    val result = deleteEntitiesUseCase(entityIds)
    val event = when (result) {
      is ResultErr -> Event.OnError(result.error ?: UnknownAppError)
      else -> Event.OnEntitiesDeleted(entityIds)
    }
    setState { copy(isDeleting = false, selectedEntityIds = persistentListOf()) }
    eventChannel.send(event)
  }

  /** Deletes the folder with everything in it (the folder menu's delete). */
  fun deleteFolder(folderId: Long) = deleteEntities(listOf(EntityId(EntityType.Folder, folderId)))

  /** Deletes the selected folders (with their contents) and documents (the folder screen's delete). */
  fun deleteEntities(entityIds: List<EntityId>) {
    // While a delete runs, another call is dropped; the flag shows the deleting dialog.
    withState { state ->
      if (state.isDeleting) return@withState
      // Setting the flag inside withState, before the launch, is what makes a second call during
      // the delete see isDeleting and return.
      setState { copy(isDeleting = true) }
      viewModelScope.launch { deleteEntitiesAndNotify(entityIds) }
    }
  }

  /** Saves the document's PDF page size and orientation together (the PDF settings sheet). */
  fun updatePageSettings(documentId: Long, pageSize: PaperSize, pageOrientation: PageOrientation) {
    // Fire-and-forget: the use case result is not checked and no event is sent.
    viewModelScope.launch {
      updateDocumentPropertyUseCase(documentId) {
        // Width and height both come from the PaperSize; the orientation is stored separately and
        // is not applied to them here.
        it.copy(pageWidth_mm = pageSize.width, pageHeight_mm = pageSize.height, pageOrientation = pageOrientation)
      }
    }
  }

  /**
   * Deletes the pages one at a time, in list order, and stops early in two cases. On the first
   * error, pages already deleted stay deleted and only the error is returned. A Deleted result
   * means the page's document was removed as well, so the remaining ids are skipped. For example,
   * with [5, 6, 7], if deleting 6 yields Deleted(documentId = 2), the return is
   * OnEntitiesDeleted([Document 2]) and 7 is never processed.
   */
  private suspend fun deletePages(pageIds: List<Long>): Event {
    for (pageId in pageIds) {
      val result = deleteDocumentPageUseCase(pageId)
      when (result) {
        is ResultErr -> return Event.OnError(error = result.error ?: UnknownAppError)
        else -> {
          // Any non-error result is expected to hold a value; other DeleteResult kinds fall
          // through and the loop continues.
          val deleteResult = result()!!
          @Suppress("IMPLICIT_CAST_TO_ANY")
          when {
            // Removing the page also removed its document, so report the document instead.
            deleteResult is DeleteDocumentPageUseCase.DeleteResult.Deleted -> {
              val entityId = EntityId(
                EntityType.Document,
                deleteResult.documentId,
              )
              return Event.OnEntitiesDeleted(listOf(entityId))
            }
          }
        }
      }
    }
    // Reached only when every page was deleted without an error and without removing its document.
    return Event.OnPagesDeleted(pageIds)
  }

  /**
   * Suspends in the caller's scope. The page selection is cleared whatever event results.
   */
  suspend fun deletePagesAndNotify(pageIds: List<Long>) {
    val event = deletePages(pageIds)
    setState { copy(selectedPageIds = persistentListOf()) }
    eventChannel.send(event)
  }

  suspend fun startTextExtraction(pageId: Long, reportSuccess: Boolean) {
    // Looks up the page first so that a missing id is reported as PageNotFoundError before
    // extraction is attempted.
    val page: DocumentPage? = getDocumentPageUseCase.repository.getPage(pageId)()
    if (page == null) {
      eventChannel.send(Event.OnError(PageNotFoundError))
      return
    }

    val extractionResult = extractTextDocumentPageUseCase(page.id)
    when {
      extractionResult is ResultErr -> {
        @Suppress("IMPLICIT_CAST_TO_ANY")
        val event = when {
          // A page with no recognizable text is reported as its own event rather than as an error.
          extractionResult.error is NoTextFoundError ->
            Event.OnNoTextFound(page.id)
          else -> Event.OnError(extractionResult.error as AppError? ?: UnknownAppError)
        }
        eventChannel.send(event)
      }
      // Errors are always sent; success is sent only when the caller asks for it.
      reportSuccess -> {
        eventChannel.send(Event.OnTextExtracted(page.id))
      }
    }
  }

  companion object : MavericksViewModelFactory<MainViewModel, ImageSelectionState> {
    @JvmStatic
    override fun create(
      viewModelContext: ViewModelContext,
      state: ImageSelectionState,
    ): MainViewModel {
      val activity = viewModelContext.activity
      // Each inject delegate resolves lazily, on first read, which here is the constructor call
      // below.
      val deleteEntitiesUseCase: DeleteEntitiesUseCase by activity.inject()
      val deleteDocumentPageUseCase: DeleteDocumentPageUseCase by activity.inject()
      val updateDocumentPropertyUseCase: UpdateDocumentPropertyUseCase by activity.inject()
      val getDocumentPageUseCase: GetDocumentPageUseCase by activity.inject()
      val extractTextDocumentPageUseCase: ExtractTextDocumentPageUseCase by activity.inject()
      return MainViewModel(
        initialState = state,
        deleteEntitiesUseCase = deleteEntitiesUseCase,
        deleteDocumentPageUseCase = deleteDocumentPageUseCase,
        updateDocumentPropertyUseCase = updateDocumentPropertyUseCase,
        getDocumentPageUseCase = getDocumentPageUseCase,
        extractTextDocumentPageUseCase = extractTextDocumentPageUseCase,
      )
    }
  }
}

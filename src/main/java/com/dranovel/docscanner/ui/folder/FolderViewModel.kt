/*
 * Holds the state of a folder screen and the one-off actions it sends to the UI. Collectors
 * started in init feed the folder, its subfolders, its documents, the sort order and
 * locale-dependent sort functions into FolderState. Selection and edit-mode methods rewrite
 * selectedEntityIds through setState. Workbench effects go out through actionChannel, and the
 * companion factory builds the view model with an initial state and dependencies taken from the
 * activity.
 */
package com.dranovel.docscanner.ui.folder

import app.async2.AsyncEmpty
import app.async2.AsyncOk
import app.async2.ValueSupplier
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import android.net.Uri
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.domain.document.defaultSortOrder
import app.folder.callbacks.SortDocumentsFunction
import app.folder.callbacks.SortDocumentsReverseFunction
import app.folder.callbacks.SortDocumentsWithPrefsFunction
import app.folder.callbacks.SortDocumentsWithPrefsReverseFunction
import app.folder.callbacks.FolderState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import localization.AppLocaleManager
import app.memo.BinaryMemoizer
import org.koin.android.ext.android.inject
import app.util4.ResourceId
import app.document.usecase.GetFolderUseCase
import app.document.usecase.ListDocumentsUseCase
import app.document.usecase.ListFoldersUseCase
import app.document.usecase.SortOrderUseCase
import app.workbench2.AddItemsToWorkbenchUseCase
import app.workbench2.CreateWorkbenchUseCase
import app.workbench2.DiscardWorkbenchUseCase

class FolderViewModel
  internal constructor(
    initialState: FolderState,
    val folderId: Long,
    @JvmField internal val appLocaleManager: AppLocaleManager,
    val createWorkbenchUseCase: CreateWorkbenchUseCase,
    val addItemsToWorkbenchUseCase: AddItemsToWorkbenchUseCase,
    val deleteWorkbenchUseCase: DiscardWorkbenchUseCase,
    private val getFolderUseCase: GetFolderUseCase,
    private val listFoldersUseCase: ListFoldersUseCase,
    private val listDocumentsUseCase: ListDocumentsUseCase,
    private val sortOrderValueStore: SortOrderUseCase.ValueStore,
  ) : MavericksViewModel<FolderState>(initialState) {

    // Lazy, so actionChannel below is already set when this is first read; receiveAsFlow hands
    // each effect to only one collector.
    val events by lazy { actionChannel.receiveAsFlow() }

    // trySend on this buffered channel does not suspend, so the non-suspending methods below can
    // send into it.
    val actionChannel = Channel<Effect>(Channel.BUFFERED)

    // Five child coroutines of viewModelScope each fold one source into state and are cancelled
    // with the scope; collectLatest drops work for a value that a newer one replaces.
    init {
      viewModelScope.launch {
        launch {
          // Rebuild the memoized sort functions whenever the app locale changes
          appLocaleManager.updates.debounce(100).collectLatest {
            val sortDocuments = BinaryMemoizer(SortDocumentsReverseFunction(this@FolderViewModel))
            val sortFolders = BinaryMemoizer(SortDocumentsFunction(this@FolderViewModel))
            setState {
              copy(sortDocuments = sortDocuments, sortFolders = sortFolders)
            }
          }
        }

        launch {
          getFolderUseCase.getFolder(folderId).collectLatest { folderOrNull ->
            setState { copy(currentFolderResult = folderOrNull as ValueSupplier<Folder, Any?>) }
          }
        }

        launch {
          listFoldersUseCase(folderId).collectLatest { folders ->
            setState { copy(foldersResult = folders) }
          }
        }

        launch {
          listDocumentsUseCase(folderId).collectLatest { documents ->
            setState { copy(documentsResult = documents) }
          }
        }

        launch {
          sortOrderValueStore.asFlow().collectLatest { sortOrder ->
            setState { copy(sortOrder = sortOrder) }
          }
        }
      }
    }

    // Lets code outside the view model apply a reducer to FolderState.
    fun updateState(reducer: FolderState.() -> FolderState) = setState(reducer)

    fun toggleSelection(folder: Folder) = toggleSelection(folder.entityId)

    fun toggleSelection(document: Document) = toggleSelection(document.entityId)

    // Flips membership, for example {a, b} toggling a gives {b}, and toggling c gives {a, b, c}.
    private fun toggleSelection(id: EntityId) = setState {
        copy(selectedEntityIds = if (id in selectedEntityIds) selectedEntityIds - id else selectedEntityIds + id)
    }

    /** Edit mode starts with the long-pressed item selected. */
    fun enterEditMode(folder: Folder) = setState { copy(isEditMode = true, selectedEntityIds = setOf(folder.entityId)) }

    fun enterEditMode(document: Document) = setState { copy(isEditMode = true, selectedEntityIds = setOf(document.entityId)) }

    // Documents may be null and then add nothing; toSet removes duplicate ids, and false clears
    // the selection.
    fun setAllSelected(selected: Boolean) = setState {
        copy(selectedEntityIds = if (selected) (folders.map { it.entityId } + documents.orEmpty().map { it.entityId }).toSet() else setOf())
    }

    /** Scans the picked images into a new workbench for this folder, then opens it. */
    fun importImages(uris: List<Uri>) {
        // Progress is reset before the scan coroutine starts, so the UI shows scanning from zero
        // at once.
        setState { copy(isScanningImages = true, scanningProgress = 0f) }
        viewModelScope.launch { ScanAndOpenWorkbench(this@FolderViewModel, uris)() }
    }

    /** A new workbench for a document in this folder, handed to the camera. */
    fun openCamera() {
        // The workbench is created for this folder, and only its id goes into the effect.
        val workbench = createWorkbenchUseCase.createWorkbenchForPage(folderId).value
        actionChannel.trySend(Effect.DeleteWorkbench(workbench.id))
    }

    /** A new workbench for a document in this folder, handed to the image picker. */
    fun openGallery() {
        val workbench = createWorkbenchUseCase.createWorkbenchForPage(folderId).value
        actionChannel.trySend(Effect.CreateWorkbench(workbench.id))
    }

    // One-shot instructions for the screen, sent through actionChannel rather than kept in
    // FolderState.
    sealed class Effect {
      class OpenWorkbench(
        val workbench: ResourceId,
      ) : Effect()

      class DeleteWorkbench(
        val workbenchId: String,
      ) : Effect()

      class CreateWorkbench(
        val workbenchId: String,
      ) : Effect()

      class OpenWorkbenchById(
        val workbenchId: String,
      ) : Effect()
    }

    // Mavericks calls create with the state built from the fragment arguments and uses the
    // returned view model.
    companion object : MavericksViewModelFactory<FolderViewModel, FolderState> {
      @JvmStatic
      override fun create(
        viewModelContext: ViewModelContext,
        state: FolderState,
      ): FolderViewModel {
        // Supplies folderId and an optional cached folder.
        val args: FolderFragment.Arguments = viewModelContext.args()
        val activity = viewModelContext.activity
        // inject returns a Lazy that is unwrapped with .value in the constructor call; the
        // delegated vals below resolve when first read there.
        val appLocaleManager = activity.inject<AppLocaleManager>()
        val createWorkbenchUseCase: CreateWorkbenchUseCase by activity.inject()
        val addItemsToWorkbenchUseCase: AddItemsToWorkbenchUseCase by activity.inject()
        val deleteWorkbenchUseCase: DiscardWorkbenchUseCase by activity.inject()
        val getFolderUseCase: GetFolderUseCase by activity.inject()
        val listFoldersUseCase: ListFoldersUseCase by activity.inject()
        val listDocumentsUseCase: ListDocumentsUseCase by activity.inject()
        val sortOrderUseCase: SortOrderUseCase by activity.inject()
        // The store starts from defaultSortOrder, and its resolved value seeds the initial state
        // before the init collector reports updates.
        val sortOrderValueStore = sortOrderUseCase.createValueStore(defaultSortOrder)
        val folder: Folder? = args.cachedFolder

        return FolderViewModel(
          initialState =
            state.copy(
              currentFolderResult = folder?.let { AsyncOk(folder) } ?: AsyncEmpty,
              sortOrder = sortOrderValueStore.resolveSortOrder(),
              sortDocuments =
                BinaryMemoizer(
                  SortDocumentsWithPrefsReverseFunction(appLocaleManager),
                ),
              sortFolders =
                BinaryMemoizer(
                  SortDocumentsWithPrefsFunction(appLocaleManager),
                ),
            ),
          folderId = args.folderId,
          appLocaleManager = appLocaleManager.value,
          createWorkbenchUseCase = createWorkbenchUseCase,
          addItemsToWorkbenchUseCase = addItemsToWorkbenchUseCase,
          deleteWorkbenchUseCase = deleteWorkbenchUseCase,
          getFolderUseCase = getFolderUseCase,
          listFoldersUseCase = listFoldersUseCase,
          listDocumentsUseCase = listDocumentsUseCase,
          sortOrderValueStore = sortOrderValueStore,
        )
      }
    }
  }

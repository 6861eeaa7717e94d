/*
 * Drives the tab host's workbench flows: it creates workbenches through the use cases, imports
 * images with progress kept in TabHostState, and reports outcomes as WorkbenchAction events.
 * Events go into a buffered channel read through eventFlow, and tab choices into a conflated one
 * read through tabSelectionRequests. The companion factory builds the view model with use cases
 * taken from Koin on the activity.
 */
package app.main.navigation

import android.net.Uri
import android.os.Build
import app.async2.ResultOk
import app.util4.ResourceId
import app.workbench2.AddItemsToWorkbenchUseCase
import app.workbench2.CreateWorkbenchUseCase
import app.workbench2.DiscardWorkbenchUseCase
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class WorkbenchViewModel(
  initialState: TabHostState,
  private val createWorkbenchUseCase: CreateWorkbenchUseCase,
  private val addItemsToWorkbenchUseCase: AddItemsToWorkbenchUseCase,
  private val deleteWorkbenchUseCase: DiscardWorkbenchUseCase
) : MavericksViewModel<TabHostState>(initialState) {
  /**
   * Each workbenchId sent from this class names a workbench it has just created.
   */
  sealed class WorkbenchAction {
    object OnPermissionsDenied : WorkbenchAction()

    class WorkbenchCreated(val workbenchId: String) : WorkbenchAction()

    class LegacyPhotoPickerLaunched(val workbenchId: String) : WorkbenchAction()

    class ImagesPicked(val images: ResourceId) : WorkbenchAction()

    class ImagesScanned(val workbenchId: String) : WorkbenchAction()

    data object OnLaunchPhotoPicker : WorkbenchAction()
  }

  private val lazyDependencies = lazy(this::launchPhotoPicker)
  /**
   * trySend queues events here without suspending; receiveAsFlow hands each event to a single
   * collector, so a second collector would split the events.
   */
  private val events = Channel<WorkbenchAction>(Channel.BUFFERED)

  /**
   * The actions for the tab host, which navigates on each (SetupEventsCollector).
   */
  val eventFlow: Flow<WorkbenchAction> by lazy { events.receiveAsFlow() }

  /**
   * CONFLATED keeps only the latest tab id until it is read.
   */
  private val tabSelectionChannel = Channel<Int>(Channel.CONFLATED)

  /**
   * Menu item ids of the tab the tab host should select.
   */
  val tabSelectionRequests: Flow<Int> = tabSelectionChannel.receiveAsFlow()

  /**
   * The refresh job MainActivity runs between onResume and onPause.
   */
  var refreshJob: Job? = null

  val scope: CoroutineScope
    get() = viewModelScope

  /**
   * Run by MainActivity while it is resumed (the job is cancelled on pause); the code does not show
   * its work.
   */
  suspend fun refresh() {}

  fun setActiveTab(tab: com.dranovel.docscanner.ui.main.MainTab) {
    setState { copy(activeTab = tab) }
  }

  fun setIgnoreBottomNavRequests(ignore: Boolean) {
    setState { copy(ignoreRequests = ignore) }
  }

  /**
   * Imports images sent to the app: a new workbench gets one page per image, with the progress in
   * scanningProgress, then the tab host opens it.
   */
  fun scanImages(uris: List<Uri>) {
    viewModelScope.launch {
      setState { copy(isScanningImages = true, scanningProgress = 0f) }
      // The !! throws a NullPointerException when the use case yields no value.
      val workbench = createWorkbenchUseCase.createWorkbenchForPage(null).value!!
      val outcome = addItemsToWorkbenchUseCase.addItems(workbench, uris) { progress ->
        setState(scanningProgressUpdate(progress))
      }
      // Cleared before the outcome check, so the progress state ends whether the import succeeded
      // or not.
      setState { copy(isScanningImages = false) }
      if (outcome is ResultOk) {
        events.trySend(WorkbenchAction.ImagesScanned(workbench.id))
      } else {
        // On any non-ResultOk outcome the new workbench is discarded and no event is sent, so the
        // tab host opens nothing.
        deleteWorkbenchUseCase.discard(workbench.id)
      }
    }
  }

  /**
   * Runs on the caller's thread, not in viewModelScope, and reports the new id as
   * WorkbenchCreated.
   */
  fun createWorkbench() {
    val workbench =
      createWorkbenchUseCase.createWorkbenchForPage(null).value!!
    events.trySend(WorkbenchAction.WorkbenchCreated(workbench.id))
  }

  fun launchPhotoPicker() {
    // On API 33 and up no workbench is made here and the event only asks the tab host to launch
    // the photo picker; older versions get a workbench first, with its id in
    // LegacyPhotoPickerLaunched.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      events.trySend(WorkbenchAction.OnLaunchPhotoPicker)
    } else {
      val workbench =
        createWorkbenchUseCase.createWorkbenchForPage(null).value!!
      events.trySend(WorkbenchAction.LegacyPhotoPickerLaunched(workbench.id))
    }
  }

  companion object : MavericksViewModelFactory<WorkbenchViewModel, TabHostState> {
    @JvmStatic
    override fun create(
      viewModelContext: ViewModelContext,
      state: TabHostState,
    ): WorkbenchViewModel {
      val activity = viewModelContext.activity

      // These delegated locals resolve from Koin when first read, which is at the constructor call
      // below.
      val createWorkbenchUseCase: CreateWorkbenchUseCase by activity.inject()
      val addItemsToWorkbenchUseCase: AddItemsToWorkbenchUseCase by activity.inject()
      val deleteWorkbenchUseCase: DiscardWorkbenchUseCase by activity.inject()

      return WorkbenchViewModel(
        initialState = state,
        createWorkbenchUseCase,
        addItemsToWorkbenchUseCase,
        deleteWorkbenchUseCase
      )
    }

    /**
     * Returning null lets Mavericks build the initial state itself; every TabHostState field has a
     * default.
     */
    override fun initialState(viewModelContext: ViewModelContext): TabHostState? = null
  }
}

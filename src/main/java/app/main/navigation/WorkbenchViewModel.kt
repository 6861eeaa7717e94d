package app.main.navigation

import android.os.Build
import app.util4.ResourceId
import app.workbench2.AddItemsToWorkbenchUseCase
import app.workbench2.CreateWorkbenchUseCase
import app.workbench2.DiscardWorkbenchUseCase
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.channels.Channel
import org.koin.android.ext.android.inject

/**
 * Actions go to the UI through the events channel, not through TabHostState.
 */
class WorkbenchViewModel(
  initialState: TabHostState,
  private val createWorkbenchUseCase: CreateWorkbenchUseCase,
  private val addItemsToWorkbenchUseCase: AddItemsToWorkbenchUseCase,
  private val deleteWorkbenchUseCase: DiscardWorkbenchUseCase
) : MavericksViewModel<TabHostState>(initialState) {
  sealed class WorkbenchAction {
    object OnPermissionsDenied : WorkbenchAction()

    class WorkbenchCreated(val workbenchId: String) : WorkbenchAction()

    class LegacyPhotoPickerLaunched(val workbenchId: String) : WorkbenchAction()

    class ImagesPicked(val images: ResourceId) : WorkbenchAction()

    class WorkbenchDeleted(val workbenchId: String) : WorkbenchAction()

    data object OnLaunchPhotoPicker : WorkbenchAction()
  }

  private val lazyDependencies = lazy(this::launchPhotoPicker)
  /**
   * trySend fails once the buffer is full or the channel is closed, and no result is checked, so
   * such an action is dropped.
   */
  private val events = Channel<WorkbenchAction>(Channel.BUFFERED)

  fun createWorkbench() {
    // A null value throws NullPointerException here instead of sending an action.
    val workbench =
      createWorkbenchUseCase.createWorkbenchForPage(null).value!!
    events.trySend(WorkbenchAction.WorkbenchCreated(workbench.id))
  }

  fun launchPhotoPicker() {
    // On API 33 (TIRAMISU) and up no workbench is created here; older versions create one first
    // and send its id.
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

      // Lazy Koin delegates; each is first resolved when passed to the constructor below.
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
     * Null leaves building the initial state to Mavericks.
     */
    override fun initialState(viewModelContext: ViewModelContext): TabHostState? = null
  }
}

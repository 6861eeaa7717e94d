/*
 * Shows a three-column grid of media images for a workbench, lets the user toggle selections, and
 * previews the selected image before confirming. State lives in an activity-scoped view model: the
 * fragment subscribes to its fields to drive visibility, enabled flags and the preview, and clicks
 * feed back through updateState and confirmSelection. Storage permission is requested on the first
 * resume. The grant is re-read on every start and after each request result, and two stubs switch
 * between a permission prompt and an empty-list view. One-off events from the view model's flow
 * trigger navigation to the workbench or error messages.
 */
package com.dranovel.docscanner.ui.imagepicker

import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import backpress.BackPressHandler
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.databinding.FragmentImagePickerBinding
import com.dranovel.docscanner.domain.mediadatabase.MediaImage
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import app.features.showConfirmDialog
import app.features.showDomainError
import app.util4.ResourceId
import app.util4.GenericError
import app.util4.PageLimitReachedError
import com.dranovel.docscanner.ui.main.MainActivity
import insets.doOnApplyWindowInsets
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import app.ui.launchInRepeatOnLifecycle
import app.ui.navigateSafe
import app.ui.navigateToHome
import app.ui.navigateUpSafe
import org.koin.android.ext.android.inject
import permissiondialogs.PermissionDialogs
import permissionstatus.PermissionResults
import permissions.PermissionRequester
import app.imagepicker.state.ImagePickerState
import app.imagepicker.state.ToggleSelectionUpdater
import app.imagepicker.state.recyclerViewSelectionCoroutine
import app.imagepicker.state.ImagePickerToWorkbenchAction
import app.sharedstate.SharedStateManager

/**
 * Serves as a Mavericks view that is invalidated on state changes, as a back-press handler and as
 * the permission requester's listener.
 */
class ImagePickerFragment :
    BaseAppFragment<FragmentImagePickerBinding>(ImagePickerInflater::inflate),
    AppMavericksView,
    BackPressHandler,
    PermissionRequester.Listener {
    private val args: Arguments by args()
    private val viewModel: ImagePickerViewModel by activityViewModel()

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it is null whenever no view
     * exists; every use goes through a null-safe call.
     */
    internal var adapter: ImagePickerAdapter? = null
    /**
     * Guards the permission request so it runs on the first onResume of this fragment instance
     * only, not on every return to the screen.
     */
    private var pickerStarted: Boolean = false

    private val sharedStateManager: SharedStateManager by inject()

    private val permissionRequester by lazy { PermissionRequester(this) }

    private val itemClickListener =
        object : ImagePickerAdapter.OnImageClickListener {
            override fun onImageClick(
                view: View,
                item: MediaImage
            ) {
                // Taps toggle selection only when the view model has a workbench id; otherwise
                // they do nothing.
                if (viewModel.workbenchId != null) {
                    viewModel.updateState(ToggleSelectionUpdater(item.id, viewModel))
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // notifyDataSetChanged rebinds every grid item rather than specific positions; if the view
        // is gone the adapter is null and nothing happens. The listener is removed again in
        // onDestroy.
        setFragmentResultListener("imagePicker::imageSelection") { _, _ ->
            adapter?.notifyDataSetChanged()
        }

        args.transitionOptions.applyTransition(this)

        // The ad slot loads only when the host is MainActivity; any other host skips it.
        val activity = activity as? MainActivity
        if (activity != null) {
            activity.fsiAdSlot.load()
        }

        // Registration in onCreate comes before the first invoke in onResume and before any click
        // on the permission stub.
        permissionRequester.register(this)
    }

    override fun onPermissionsResult(result: ArrayList<*>) {
        // The grant is read back from the system instead of from result; 0 is
        // checkSelfPermission's granted value.
        val hasPermission = ContextCompat.checkSelfPermission(
            viewModel.application,
            "android.permission.READ_EXTERNAL_STORAGE"
        ) == 0
        viewModel.updateState { copy(hasReadImagesPermission = hasPermission) }

        val context = context
        // Both dialogs need an attached context. A permanent denial takes precedence, so the
        // rationale dialog appears only when nothing was permanently denied.
        if (context != null && PermissionResults.anyPermanentlyDenied(result)) {
            PermissionDialogs.showSettingsDialog(2131952226, requireActivity())
        } else if (context != null && PermissionResults.anyShouldShowRationale(result)) {
            PermissionDialogs.showRationaleDialog(requireActivity(), 2131952226, permissionRequester)
        }
    }

    /**
     * Pushes the full image list to the adapter on each invalidation and is skipped when the view
     * has been destroyed.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            adapter?.setData(state.mediaImages)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.adapter = null
    }

    override fun onResume() {
        super.onResume()

        if (!pickerStarted) {
            permissionRequester.invoke()
            pickerStarted = true
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-checked on every start so that a grant made outside the app, such as in system
        // settings, shows up on return.
        val hasPermission = ContextCompat.checkSelfPermission(
            viewModel.application,
            "android.permission.READ_EXTERNAL_STORAGE"
        ) == 0
        viewModel.updateState { copy(hasReadImagesPermission = hasPermission) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Leave the screen when no workbench is set.
        if (viewModel.workbenchId == null) {
            showDomainError(GenericError)
            navigateToHome()
            // Returns before any binding work, so the adapter stays null and no state
            // subscriptions are made.
            return
        }

        val binding = binding

        // The grid and two frames each get bottom padding equal to the navigation bar inset, so
        // their content clears that bar.
        binding.recyclerView.doOnApplyWindowInsets { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        }
        binding.frameOne.doOnApplyWindowInsets { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        }
        binding.frameThree.doOnApplyWindowInsets { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        }

        // stubOne shows only when permission is granted and the list is empty; for example,
        // granted with zero images shows it, while denied with zero images hides it and leaves
        // stubTwo visible instead.
        viewModel.onEach(ImagePickerState::mediaImages, ImagePickerState::hasReadImagesPermission) { items, hasStoragePermission ->
            binding.stubOne.isVisible = hasStoragePermission && items.isEmpty()
        }

        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        // Seeded with the current list at once; later lists arrive through invalidate.
        adapter =
            ImagePickerAdapter(requireContext(), itemClickListener).apply {
                setData(withState(viewModel) { it.mediaImages })
            }

        viewModel.onEach(ImagePickerState::isAnySelected) {
            binding.actionButton.isEnabled = it
        }

        viewModel.onEach(ImagePickerState::selectedItemIds, action = recyclerViewSelectionCoroutine(this))

        viewModel.onEach(ImagePickerState::isScanningImages) {
            binding.frameTwo.isVisible = it
        }

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@ImagePickerFragment.adapter
            // With no item animator, selection changes rebind without animation.
            itemAnimator = null
        }

        // stubTwo's content exists only after inflation, so its click handler is attached in the
        // inflate listener; tapping it requests permission again.
        binding.stubTwo.setOnInflateListener { _, inflated ->
            inflated.setOnClickListener { permissionRequester.invoke() }
        }

        // The current selection is applied once before subscribing, with false as the second
        // argument; later changes pass true.
        val image = withState(viewModel) { it.selectedImage }
        if (image != null) {
            binding.pictureCollectionView.setImage(image.imageUri, false)
        }

        viewModel.onEach(ImagePickerState::hasReadImagesPermission) {
            binding.stubTwo.isVisible = !it
        }

        viewModel.onEach(ImagePickerState::selectedImage) { selectedImage ->
            if (selectedImage != null) {
                binding.pictureCollectionView.setImage(selectedImage.imageUri, true)
            }
        }

        // The preview tap and the action button both confirm; the button is enabled only while
        // something is selected.
        binding.pictureCollectionView.setOnClickListener {
            viewModel.confirmSelection()
        }

        binding.actionButton.setOnClickListener {
            viewModel.confirmSelection()
        }

        // Local to this view creation, these hold the last error shown and the time it was shown,
        // and are used to suppress repeats.
        var eventlog: ResourceId? = null
        var eventtime = 0L
        // The collector goes to launchInRepeatOnLifecycle with the view lifecycle owner and the
        // STARTED state, which ties it to the view, not the fragment.
        viewModel.eventFlow
            .onEach {
                when (it) {
                    is ImagePickerViewModel.Event.NavigateToWorkbench -> {
                        // The exit transition is set on this fragment before navigating, and the
                        // same options travel to the workbench; the id passed is args.workbenchId,
                        // not the view model's.
                        val transitionOptions = TransitionOptions.SharedAxis(0, false)
                        transitionOptions.applyExitTransition(this)
                        val arguments = WorkbenchFragment.Arguments(
                            transitionOptions,
                            args.workbenchId,
                            true,
                            null
                        )
                        navigateSafe(ImagePickerToWorkbenchAction(arguments))
                    }
                    is ImagePickerViewModel.Event.ScanResult -> {
                        // Example: error A at 10000 ms is shown; A again at 11000 is dropped (1000
                        // < 2500); A at 12600 is shown (2600 ≥ 2500); error B at 11000 is shown at
                        // once because it differs.
                        val currentTime = SystemClock.elapsedRealtime()
                        // The same error is shown again only after 2.5 seconds.
                        if (eventlog != it.error ||
                            currentTime - eventtime >= 2500L
                        ) {
                            showDomainError(it.error ?: GenericError)
                            eventlog = it.error
                            eventtime = currentTime
                        }
                    }
                    is ImagePickerViewModel.Event.LimitReached -> showDomainError(PageLimitReachedError)
                }
            }.let { launchInRepeatOnLifecycle(it, viewLifecycleOwner, Lifecycle.State.STARTED) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the listener set in onCreate.
        parentFragmentManager.clearFragmentResultListener("imagePicker::imageSelection")
    }

    /**
     * Shared by the toolbar navigation button and system back. When anything is selected, a
     * confirm dialog guards leaving, and navigation happens only from its callback.
     */
    fun handleBackPress() {
        if (withState(viewModel) { it.isAnySelected }) {
            requireActivity().showConfirmDialog {
                navigateUpSafe()
            }
        } else {
            navigateUpSafe()
        }
    }

    /**
     * Returns true in every case, after the same confirm-or-leave logic.
     */
    override fun onBackPressed(): Boolean {
        handleBackPress()
        return true
    }

    /**
     * Parcelable so it can be carried in fragment arguments and read back through args().
     */
    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val workbenchId: String
    ) : Parcelable
}

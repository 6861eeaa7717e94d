package com.dranovel.docscanner.ui.folder

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import backpress.BackPressHandler
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.databinding.FragmentFolderBinding
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment
import com.dranovel.docscanner.ui.main.FolderNavigationRequests
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.main.observe
import com.dranovel.docscanner.ui.shared.AdState
import com.dranovel.docscanner.ui.shared.AdViewModel
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.CustomMavericksView
import com.dranovel.docscanner.ui.shared.ImagePickerLauncher
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.SnackbarAnchorProvider
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.sortorderdialog.SortOrderDialogFragment
import flowutil.collectOnLifecycle
import app.ui.epoxy.DocumentItemView
import folderlist.FolderEmptyView
import folderlist.FolderItemView
import app.folder.callbacks.FolderState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

class FolderFragment :
    BaseAppFragment<FragmentFolderBinding>(FragmentFolderBinding::inflate),
    CustomMavericksView,
    SnackbarAnchorProvider,
    BackPressHandler,
    AddPagesDialogFragment.Listener,
    SortOrderDialogFragment.Listener {

    /**
     * cachedFolder may be null. Only folderId is required to identify the folder.
     */
    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val folderId: Long,
        val cachedFolder: Folder?,
    ) : Parcelable

    private val args: Arguments by args()
    private val viewModel: FolderViewModel by fragmentViewModel()
    private val mainViewModel: MainViewModel by activityViewModel()
    private val adViewModel: AdViewModel by fragmentViewModel()

    private val folderNavigationRequests: FolderNavigationRequests by inject()

    private val epoxyController: MavericksEpoxyController by lazy { createEpoxyController() }

    // Photo picker used on Android 13+ for adding pages from the gallery
    private val imagePickerLauncher = ImagePickerLauncher(this) { uris -> viewModel.importImages(uris) }

    /**
     * In edit mode a tap toggles selection. Long-press and the more button only act outside edit
     * mode, so nothing opens while items are being selected.
     */
    private val folderItemListener = object : FolderItemView.Listener {
        override fun onClick(folder: Folder) {
            withState(viewModel) { state ->
                if (state.isEditMode) viewModel.toggleSelection(folder) else navigateToFolder(folder)
            }
        }

        override fun onLongClick(folder: Folder) {
            withState(viewModel) { state ->
                if (!state.isEditMode) viewModel.enterEditMode(folder)
            }
        }

        override fun onMoreClick(folder: Folder) {
            withState(viewModel) { state ->
                if (!state.isEditMode) showFolderMenu(folder)
            }
        }
    }

    private val documentItemListener = object : DocumentItemView.Listener {
        override fun onClick(document: Document) {
            withState(viewModel) { state ->
                if (state.isEditMode) viewModel.toggleSelection(document) else openDocument(document)
            }
        }

        override fun onMoreClick(document: Document) {
            withState(viewModel) { state ->
                if (!state.isEditMode) showDocumentMenu(document)
            }
        }

        override fun onShareClick(document: Document) {
            withState(viewModel) { state ->
                if (!state.isEditMode) shareDocument(document)
            }
        }

        override fun onLongClick(document: Document) {
            withState(viewModel) { state ->
                if (!state.isEditMode) viewModel.enterEditMode(document)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.transitionOptions.applyTo(this)
        setFragmentResultListener("folder_folderSelectResult", ::onFolderSelectResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { rootView, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            rootView.updatePadding(top = systemBars.top)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.epoxyRecyclerView) { recyclerView, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The bottom bar takes the system-bar inset itself while visible, so the list adds
            // none then. It only gets the inset when the bottom bar is hidden.
            recyclerView.updatePadding(bottom = if (binding.bottomBar.isVisible) 0 else systemBars.bottom)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomBar) { bottomBar, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            bottomBar.updatePadding(bottom = systemBars.bottom)
            insets
        }

        // Re-dispatch the insets whenever the ad or the edit mode changes the layout
        merge(
            adViewModel.stateFlow.map { it.showAd },
            viewModel.stateFlow.map { it.isEditMode },
        )
            .onEach { ViewCompat.requestApplyInsets(binding.rootLayout) }
            .collectOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED)

        // Adding pages is blocked while images are still being scanned.
        viewModel.onEach(FolderState::scanningImages, FolderState::scanningProgress) { scanningImages, _ ->
            binding.addButton.isEnabled = !scanningImages
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbarTitle.setOnClickListener { showRenameFolderDialog() }
        // Only user presses are forwarded. The isChecked assignment driven by state below does not
        // call setAllSelected again.
        binding.selectAllCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) viewModel.setAllSelected(isChecked)
        }

        viewModel.onEach(FolderState::folder) { folder ->
            binding.toolbarTitle.text = folder?.name
        }
        // The selected count replaces the toolbar title in edit mode. Otherwise the title is null
        // and the folder name shows in toolbarTitle.
        viewModel.onEach(FolderState::isEditMode, FolderState::selectedEntityCount) { isEditMode, selectedCount ->
            binding.toolbar.title = if (isEditMode) selectedCount.toString() else null
        }
        viewModel.onEach(FolderState::isEditMode, FolderState::isAllSelected) { isEditMode, isAllSelected ->
            binding.selectAllCheckBox.isVisible = isEditMode
            binding.selectAllCheckBox.isChecked = isAllSelected
        }

        binding.epoxyRecyclerView.apply {
            layoutManager = CustomLinearLayoutManager(context)
            setControllerAndBuildModels(epoxyController)
        }

        binding.addButton.setOnClickListener { showAddPagesDialog() }
        viewModel.onEach(FolderState::isEditMode) { isEditMode ->
            binding.addButton.isVisible = !isEditMode
        }

        binding.shareButton.setOnClickListener { viewModel.shareSelectedDocuments() }
        binding.moveButton.setOnClickListener { showFolderSelectDialog() }
        binding.deleteButton.setOnClickListener { showDeleteConfirmDialog() }
        viewModel.onEach(FolderState::isEditMode) { isEditMode ->
            binding.bottomBar.isVisible = isEditMode
        }
        viewModel.onEach(
            FolderState::isEditMode,
            FolderState::isAnyFolderSelected,
            FolderState::isAnyDocumentSelected,
        ) { _, isAnyFolderSelected, isAnyDocumentSelected ->
            binding.shareButton.isEnabled = isAnyDocumentSelected && !isAnyFolderSelected
            binding.moveButton.isEnabled = isAnyFolderSelected || isAnyDocumentSelected
            binding.deleteButton.isEnabled = isAnyFolderSelected || isAnyDocumentSelected
        }

        val adSlot = adViewModel.adSlot
        // Without an ad slot the ad views keep their layout visibility and no showAd observer is
        // registered.
        if (adSlot != null) {
            binding.nativeAdView.apply {
                visibility = View.VISIBLE
                this.adSlot = adSlot
                onAdImpression = {}
                onAdClick = {}
                onFallbackAdClick = { openPremium() }
            }
            binding.adContainer.visibility = View.VISIBLE
            adViewModel.onEach(AdState::showAd) { showAd ->
                binding.nativeAdView.isVisible = showAd
            }
        }

        viewModel.events
            .onEach { event -> handleEvent(event) }
            .collectOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED)

        folderNavigationRequests.observe(this, this::navigateToFolder)

        // A successful load that returns null means this folder no longer exists, so the screen
        // leaves the back stack.
        viewModel.onEach(FolderState::folderResult, UniqueOnly("watchForDeletion")) { folderResult ->
            if (folderResult is Success && folderResult() == null) parentFragmentManager.popBackStack()
        }
        // When the folder has nothing left to select, edit mode is dropped.
        viewModel.onEach(
            FolderState::folders,
            FolderState::documents,
            UniqueOnly("watchForDeletion"),
        ) { folders, documents ->
            if (folders.isEmpty() && documents.isEmpty()) viewModel.updateState { copy(isEditMode = false) }
        }
    }

    /**
     * The ad is resumed and loaded only while the screen is in the foreground. onPause pauses it
     * again.
     */
    override fun onResume() {
        super.onResume()
        adViewModel.setPaused(false)
        adViewModel.loadAdIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        adViewModel.setPaused(true)
    }

    override fun onDestroyView() {
        binding.nativeAdView.destroy()
        super.onDestroyView()
        adViewModel.onViewDestroyed()
    }

    /**
     * Any state change rebuilds the list models.
     */
    override fun invalidate() {
        epoxyController.requestModelBuild()
    }

    /**
     * Edit mode shows the bottom bar and hides the add button, and normal mode does the reverse.
     * The anchor is always the visible one of the two.
     */
    override fun getSnackbarAnchorView(): View =
        withState(viewModel) { state -> if (state.isEditMode) binding.bottomBar else binding.addButton }

    /**
     * Returning true consumes the back press, so the first press only leaves edit mode. The second
     * press goes to the default handling.
     */
    override fun onBackPressed(): Boolean {
        if (withState(viewModel) { it.isEditMode }) {
            viewModel.updateState { copy(isEditMode = false) }
            return true
        }
        return false
    }

    override fun onAddPagesOptionSelected(option: AddPagesDialogFragment.Option) {
        when (option) {
            AddPagesDialogFragment.Option.CAMERA -> {
                // Assumes the folder entity is already available; value!! throws if it is not.
                val result = viewModel.folderRepository.getFolderEntity(viewModel.folderId)
                viewModel.eventChannel.trySend(FolderViewModel.Event.OpenCamera(result.value!!.id))
            }
            AddPagesDialogFragment.Option.GALLERY -> {
                // API 33 and above use the in-app image picker. Older versions route through the
                // OpenGallery event with the folder's id.
                if (Build.VERSION.SDK_INT >= 33) {
                    imagePickerLauncher.launch(200)
                } else {
                    val result = viewModel.folderRepository.getFolderEntity(viewModel.folderId)
                    viewModel.eventChannel.trySend(FolderViewModel.Event.OpenGallery(result.value!!.id))
                }
            }
        }
    }

    override fun onSortOrderSelected(order: SortOrder) {
        viewModel.appSettings.folderSortOrder.set(order)
    }

    /**
     * Only a successful move leaves edit mode. Any other result keeps the current selection.
     */
    private fun onFolderSelectResult(key: String, bundle: Bundle) {
        if (bundle.getBoolean("success")) {
            viewModel.updateState { copy(isEditMode = false) }
        }
    }

    /**
     * Clamps the empty view's bottom edge to the list's inner bottom and pushes the overflow into
     * its bottom padding. For example, with height 1000 and paddingBottom 100, maxBottom is 900,
     * so a child ending at 1050 is laid out to 900 and given 150 px of padding.
     */
    class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun layoutDecoratedWithMargins(child: View, left: Int, top: Int, right: Int, bottom: Int) {
            if (child is FolderEmptyView) {
                // Keeps the empty view inside the visible area and moves the overflow into its padding
                val maxBottom = height - paddingBottom
                val overflow = bottom - maxBottom
                // Posted so the padding change happens after the current layout pass rather than
                // during it.
                child.post { child.updatePadding(bottom = overflow) }
                super.layoutDecoratedWithMargins(child, left, top, right, maxBottom)
            } else {
                super.layoutDecoratedWithMargins(child, left, top, right, bottom)
            }
        }
    }
}

/*
 * Shows one folder's subfolders and documents as an Epoxy list, and lets the user add pages,
 * rename the folder, and share, move or delete a selection. State comes from FolderViewModel
 * through Mavericks. Each state change triggers invalidate, which rebuilds the list, while
 * separate onEach subscriptions drive the toolbar, the add button, the bottom bar and the
 * select-all box. Edit mode starts on a long press. It ends on back, on delete, on a successful
 * move reported through the folder_folderSelectResult fragment result, or when the folder becomes
 * empty. A custom layout manager keeps the empty-folder placeholder inside the visible area.
 */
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
import app.async2.AsyncErr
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
import com.dranovel.docscanner.ui.main.EventBus
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.shared.AdState
import com.dranovel.docscanner.ui.shared.AdViewModel
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.PhotoPickerLauncher
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import app.ui.snackbar.SnackbarAnchorProvider
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import app.document.ui.SortOrderStore
import app.ui.launchInRepeatOnLifecycle
import app.ui.epoxy.DocumentItemView
import app.ui.epoxy.FolderItemView2
import app.ui.epoxy.PlaceholderItemView as FolderEmptyView
import app.folder.callbacks.FolderState
import app.document.ui.EntityType
import app.features.launchPurchasing
import app.folder.callbacks.FolderToDocumentAction
import app.folder.callbacks.FolderToFolderSelectAction
import app.ui.epoxy.DocumentListItemViewModel
import app.ui.epoxy.EmptyFolderPlaceholderViewModel
import app.ui.epoxy.FolderListItemModel
import app.ui.navigateSafe
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.document.DocumentFragment
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment
import com.dranovel.docscanner.ui.folderrenamedialog.FolderRenameDialogFragment
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Acts as a Mavericks view, a snackbar anchor, a back-press handler and the listener that receives
 * the chosen source from the add-pages dialog.
 */
class FolderFragment :
    BaseAppFragment<FragmentFolderBinding>(FragmentFolderBinding::inflate),
    AppMavericksView,
    SnackbarAnchorProvider,
    BackPressHandler,
    AddPagesDialogFragment.Listener {

    /**
     * Read through Mavericks args(). transitionOptions is applied in onCreate, and folderId
     * identifies the folder this screen shows.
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
    /**
     * Scoped to this fragment, so each folder screen keeps its own ad state, while mainViewModel
     * is shared across the activity.
     */
    private val adViewModel: AdViewModel by fragmentViewModel()

    /**
     * Delivers requests to open a folder, which are observed in onViewCreated and routed to
     * navigateToFolder.
     */
    private val folderNavigationRequests: EventBus by inject()

    private val epoxyController: MavericksEpoxyController by lazy { createEpoxyController() }

    // Photo picker used on Android 13+ for adding pages from the gallery
    private val imagePickerLauncher = PhotoPickerLauncher(this) { uris -> viewModel.importImages(uris) }

    /**
     * Outside edit mode a tap opens the subfolder, a long press starts edit mode with that folder
     * selected, and "more" opens its menu. In edit mode only taps act, and they toggle selection.
     */
    private val folderItemListener = object : FolderItemView2.Listener {
        override fun onFolderClick(folder: Folder) {
            withState(viewModel) { state ->
                if (state.isEditMode) viewModel.toggleSelection(folder) else navigateToFolder(folder)
            }
        }

        override fun onFolderLongClick(folder: Folder) {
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

    /**
     * Follows the same rules as the folder listener. Share and more are also ignored in edit mode,
     * so row actions never compete with the bottom bar.
     */
    private val documentItemListener = object : DocumentItemView.DocumentItemListener {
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
        // Applies the transition passed in by the previous screen, before any view exists.
        args.transitionOptions.applyTransition(this)
        // The key must match the one passed to FolderSelectFragment in showFolderSelectDialog, or
        // move results never arrive.
        setFragmentResultListener("folder_folderSelectResult", ::onFolderSelectResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The three inset listeners split the system bars between views: the root takes the top
        // inset, and the bottom inset goes either to the list or to the bottom bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { rootView, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            rootView.updatePadding(top = systemBars.top)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.epoxyRecyclerView) { recyclerView, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // When the bottom bar is visible it already pads itself by the bottom inset (see the
            // next listener), so the list uses 0 to avoid counting the inset twice.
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
            .let { launchInRepeatOnLifecycle(it, viewLifecycleOwner, Lifecycle.State.STARTED) }

        // Adding pages is blocked while images are being scanned. The progress value is only a
        // trigger and is ignored.
        viewModel.onEach(FolderState::isScanningImages, FolderState::scanningProgress) { scanningImages, _ ->
            binding.addButton.isEnabled = !scanningImages
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbarTitle.setOnClickListener { showRenameFolderDialog() }
        // isPressed is true only for a user touch. Setting isChecked from state further down
        // therefore does not echo back into setAllSelected.
        binding.selectAllCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) viewModel.setAllSelected(isChecked)
        }

        viewModel.onEach(FolderState::folder) { folder ->
            binding.toolbarTitle.text = folder?.name
        }
        viewModel.onEach(FolderState::isEditMode, FolderState::selectedEntityCount) { isEditMode, selectedCount ->
            binding.toolbar.title = if (isEditMode) selectedCount.toString() else null
        }
        viewModel.onEach(FolderState::isEditMode, FolderState::isAllSelected) { isEditMode, isAllSelected ->
            binding.selectAllCheckBox.isVisible = isEditMode
            binding.selectAllCheckBox.isChecked = isAllSelected
        }

        binding.epoxyRecyclerView.apply {
            // CustomLinearLayoutManager, below, clamps the empty placeholder to the visible
            // height.
            layoutManager = CustomLinearLayoutManager(context)
            setControllerAndBuildModels(epoxyController)
        }

        binding.addButton.setOnClickListener { showAddPagesDialog() }
        viewModel.onEach(FolderState::isEditMode) { isEditMode ->
            binding.addButton.isVisible = !isEditMode
        }

        binding.shareButton.setOnClickListener { shareSelectedDocuments() }
        binding.moveButton.setOnClickListener { showFolderSelectDialog() }
        binding.deleteButton.setOnClickListener { showDeleteConfirmDialog() }
        viewModel.onEach(FolderState::isEditMode) { isEditMode ->
            binding.bottomBar.isVisible = isEditMode
        }
        // With two documents and one folder selected, share is off but move and delete are on,
        // since sharing works only on documents. With nothing selected, all three are off.
        viewModel.onEach(
            FolderState::isEditMode,
            FolderState::isAnyFolderSelected,
            FolderState::isAnyDocumentSelected,
        ) { _, isAnyFolderSelected, isAnyDocumentSelected ->
            binding.shareButton.isEnabled = isAnyDocumentSelected && !isAnyFolderSelected
            binding.moveButton.isEnabled = isAnyFolderSelected || isAnyDocumentSelected
            binding.deleteButton.isEnabled = isAnyFolderSelected || isAnyDocumentSelected
        }

        // The ad views are set up only when a slot exists. Without one they keep their layout
        // defaults.
        val adSlot = adViewModel.adSlot
        if (adSlot != null) {
            binding.nativeAdView.apply {
                visibility = View.VISIBLE
                setAdSlot(adSlot)
                onAdImpression = {}
                onAdClick = {}
                // A click on the fallback ad opens the purchase flow, tagged with this screen's
                // source string.
                onFallbackAdClick = { openPremium() }
            }
            binding.adContainer.visibility = View.VISIBLE
            adViewModel.onEach(AdState::showAd) { showAd ->
                binding.nativeAdView.isVisible = showAd
            }
        }

        // Each event is wrapped in a new FolderEventHandler and run at once. Collection runs only
        // while the view is at least STARTED.
        viewModel.events
            .onEach { event -> FolderEventHandler(this, event)() }
            .let { launchInRepeatOnLifecycle(it, viewLifecycleOwner, Lifecycle.State.STARTED) }

        folderNavigationRequests.observeNavigateToFolder(this, this::navigateToFolder)

        // A load that fails means this folder no longer exists, so the screen leaves the back stack.
        viewModel.onEach(FolderState::currentFolderResult, UniqueOnly("watchForDeletion")) { folderResult ->
            if (folderResult is AsyncErr<*, *>) parentFragmentManager.popBackStack()
        }
        // Once the last item is gone, edit mode ends on its own. A null documents list counts as
        // empty here, so empty folders plus not-yet-loaded documents also ends it.
        viewModel.onEach(
            FolderState::folders,
            FolderState::documents,
            UniqueOnly("watchForEmpty"),
        ) { folders, documents ->
            if (folders.isEmpty() && documents.orEmpty().isEmpty()) viewModel.updateState { copy(isEditMode = false) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Ads are unpaused on every resume and paused on every pause, so they only run while this
        // screen is in the foreground.
        adViewModel.setPaused(false)
        adViewModel.loadAdIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        adViewModel.setPaused(true)
    }

    override fun onDestroyView() {
        // The native ad is released before the superclass teardown, while binding still refers to
        // the live view.
        binding.nativeAdView.release()
        super.onDestroyView()
        adViewModel.onViewDestroyed()
    }

    override fun invalidate() {
        // Mavericks calls this on every state change, and the whole list model is rebuilt from
        // current state.
        epoxyController.requestModelBuild()
    }

    override fun getSnackbarAnchorView(): View =
        withState(viewModel) { state -> if (state.isEditMode) binding.bottomBar else binding.addButton }

    /**
     * Returning true consumes the back press only to leave edit mode. Otherwise false lets normal
     * back navigation run.
     */
    override fun onBackPressed(): Boolean {
        if (withState(viewModel) { it.isEditMode }) {
            viewModel.updateState { copy(isEditMode = false) }
            return true
        }
        return false
    }

    override fun onSourceSelected(source: AddPagesDialogFragment.Source) {
        when (source) {
            AddPagesDialogFragment.Source.Camera -> {
                viewModel.openCamera()
            }
            AddPagesDialogFragment.Source.Gallery -> {
                // API 33 and above use the system photo picker. Older versions open the app's own
                // image picker with a workbench for this folder.
                if (Build.VERSION.SDK_INT >= 33) {
                    imagePickerLauncher.launch(200)
                } else {
                    viewModel.openGallery()
                }
            }
        }
    }

    /**
     * The store is fetched from Koin on each call rather than held in a field.
     */
    fun onSortOrderSelected(order: SortOrder) {
        get<SortOrderStore>().setSortOrder(order)
    }

    private fun onFolderSelectResult(key: String, bundle: Bundle) {
        // getBoolean returns false when "success" is absent, so a cancelled selection keeps edit
        // mode and the current selection.
        if (bundle.getBoolean("success")) {
            viewModel.updateState { copy(isEditMode = false) }
        }
    }

    /**
     * Used both by list taps and by EventBus navigation requests.
     */
    private fun navigateToFolder(folder: Folder) = FolderNavigator.navigateToFolder(folder, this)

    private fun showFolderMenu(folder: Folder) =
        FolderMenuDialogFragment.newInstance(folder.folderId).show(childFragmentManager, null)

    private fun showDocumentMenu(document: Document) =
        DocumentMenuDialogFragment.newInstance(document.id).show(childFragmentManager, null)

    private fun shareDocument(document: Document) =
        ShareDialogFragment.newInstance(ShareDialogFragment.Mode.Document(document.id), null).show(childFragmentManager, null)

    private fun shareSelectedDocuments() = withState(viewModel) { state ->
        val documentIds = state.selectedItems.filter { it.type == EntityType.Document }.map { it.entityId }
        ShareDialogFragment.newInstance(ShareDialogFragment.Mode.Documents(documentIds), null).show(childFragmentManager, null)
    }

    private fun openDocument(document: Document) {
        // The same options are applied to this fragment's exit and passed to DocumentFragment, so
        // both sides of the navigation use one transition.
        val transitionOptions = TransitionOptions.SharedAxis(0, false)
        transitionOptions.applyExitTransition(this)
        navigateSafe(FolderToDocumentAction(DocumentFragment.Arguments(transitionOptions, document.id, false)))
    }

    private fun showRenameFolderDialog() = withState(viewModel) { state ->
        val folder = state.folder ?: return@withState
        FolderRenameDialogFragment().apply { arguments = FolderRenameDialogFragment.Arguments(folder).asMavericksArgs() }
            .show(childFragmentManager, null)
    }

    private fun showAddPagesDialog() =
        AddPagesDialogFragment.newInstance(R.string.folder_addPages).show(childFragmentManager, null)

    /** The selection goes to the folder-select screen; its result comes back under folder_folderSelectResult. */
    private fun showFolderSelectDialog() = withState(viewModel) { state ->
        val transitionOptions = TransitionOptions.SharedAxis(1, false)
        // The current selection and this folder's id go to the picker. Leaving edit mode waits for
        // its success result.
        transitionOptions.applyExitTransition(this)
        navigateSafe(
            FolderToFolderSelectAction(
                FolderSelectFragment.Arguments(transitionOptions, "folder_folderSelectResult", viewModel.folderId, state.selectedItems),
            ),
        )
    }

    private fun showDeleteConfirmDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.folder_deleteConfirm)
            .setPositiveButton(R.string.folder_delete) { _, _ ->
                mainViewModel.deleteEntities(withState(viewModel) { it.selectedItems })
                viewModel.updateState { copy(isEditMode = false) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun openPremium() = launchPurchasing(requireActivity(), "folder")

    /** Subfolders first, then documents, each in the chosen order; a placeholder when both are empty. */
    private fun createEpoxyController() = MavericksEpoxyController {
        // Builds no models until both sorted lists are non-null, so the placeholder never flashes
        // while either list is still loading.
        val state = withState(viewModel) { it }
        val folders = state.sortedFolders ?: return@MavericksEpoxyController
        val documents = state.sortedDocuments ?: return@MavericksEpoxyController
        folders.forEach { folder ->
            FolderListItemModel().apply {
                // Ids are prefixed by kind, so a folder and a document with the same numeric id
                // stay distinct Epoxy models.
                id("folder", folder.folderId)
                setFolder(folder)
                isEditMode = state.isEditMode
                // Selection is matched by entity id against the state set, so it survives list
                // rebuilds.
                isSelected = folder.entityId in state.selectedEntityIds
                eventListener = folderItemListener
            }.addTo(this)
        }
        documents.forEach { document ->
            DocumentListItemViewModel().apply {
                id("document", document.id)
                this.document = document
                assignedProperties.set(0)
                isEditMode = state.isEditMode
                isSelected = document.entityId in state.selectedEntityIds
                eventListener = documentItemListener
            }.addTo(this)
        }
        // The placeholder appears only when both lists have loaded and are empty.
        if (folders.isEmpty() && documents.isEmpty()) {
            EmptyFolderPlaceholderViewModel().apply { id("empty") }.addTo(this)
        }
    }

    /**
     * Lays out every row normally except the empty placeholder, which is clipped to the list's
     * visible bottom.
     */
    class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun layoutDecoratedWithMargins(child: View, left: Int, top: Int, right: Int, bottom: Int) {
            if (child is FolderEmptyView) {
                // Keeps the empty view inside the visible area and moves the overflow into its padding
                val maxBottom = height - paddingBottom
                val overflow = (bottom - maxBottom).coerceAtLeast(0)
                // The padding change is posted rather than applied inside this layout pass.
                child.post { child.updatePadding(bottom = overflow) }
                super.layoutDecoratedWithMargins(child, left, top, right, minOf(bottom, maxBottom))
            } else {
                super.layoutDecoratedWithMargins(child, left, top, right, bottom)
            }
        }
    }
}

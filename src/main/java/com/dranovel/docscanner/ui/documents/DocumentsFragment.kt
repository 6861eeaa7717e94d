/*
 * Shows a tab's folders and documents in an Epoxy list built from DocumentsViewModel state, and
 * handles an edit mode in which items are selected, then shared, moved or deleted. Taps on items
 * reach folderCallbacks and documentCallbacks. These read the current state and either change the
 * selection, enter edit mode, open the item or show a menu. invalidate rebuilds the list models
 * and the empty-or-list content state. The onEach subscriptions set up in onViewCreated drive the
 * toolbar, select-all checkbox, fab, bottom bar and empty view. The selection exists only as
 * selectedEntityIds in the view model, and every path that leaves edit mode also empties it.
 */
package com.dranovel.docscanner.ui.documents

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import app.analytics.Events
import app.async2.AsyncEmpty
import app.databinding.DocumentListBinding
import app.document.ui.EntityType
import app.document.ui.SortOrderStore
import app.documentsui.DocumentsFabVisibilityCollector
import app.documentsui.DocumentsViewModel
import app.documentsui.EmptyStateCollector
import app.documentsui.SelectAllCheckboxCollector
import app.documentsui.ToolbarEditModeCollector
import app.main.navigation.TabHostToDocumentDirections
import app.main.navigation.TabHostToFolderSelectDirections
import app.main.navigation.WorkbenchViewModel as TabHostViewModel
import app.ui.epoxy.DocumentListItemViewModel
import app.ui.epoxy.FolderItemView2 as FolderItemView
import app.ui.epoxy.FolderListItemModel
import app.ui.epoxy.ListHeaderViewModel
import app.ui.epoxy.ListShimmerViewModel_
import app.ui.epoxy.ListSpaceViewModel
import app.ui.navigateSafe
import backpress.BackPressHandler
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.domain.document.nameAndCreatedFields
import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment
import com.dranovel.docscanner.ui.document.DocumentFragment
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment
import com.dranovel.docscanner.ui.foldercreatedialog.FolderCreateDialogFragment
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment
import com.dranovel.docscanner.ui.main.EventBus
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment
import com.dranovel.docscanner.ui.sortorderdialog.SortOrderDialogFragment
import com.airbnb.mvrx.asMavericksArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.epoxy.DocumentItemView
import org.koin.android.ext.android.get
import tabhost.findTabHostFragment as findHostFragment
import tabs.TabPage as ScrollToTopListener
import tabs.scrollToTop
import viewprovider.TargetViewProvider as ScrollableViewProvider

/**
 * The fragment receives results from the sort order and add pages dialogs it opens on its child
 * fragment manager. It also answers scroll-to-top, back press and target-view requests.
 */
class DocumentsFragment :
    BaseAppFragment<DocumentListBinding>(DocumentListBinding::inflate),
    AppMavericksView,
    ScrollToTopListener,
    BackPressHandler,
    AddPagesDialogFragment.Listener,
    SortOrderDialogFragment.SortOrderListener,
    ScrollableViewProvider {
    override fun onSortOrderSelected(order: SortOrder) {
        // The chosen order is written to the SortOrderStore from Koin, not into this fragment's
        // state, so this fragment keeps no copy of it.
        get<SortOrderStore>().setSortOrder(order)
    }

    /**
     * Before the view exists or after it is destroyed, binding is null and nothing happens.
     */
    override fun onRefresh() {
        binding?.let {
            scrollToTop(it.recycler)
            // Expands the app bar with animation along with the list scroll.
            it.appBar.setExpanded(true, true)
        }
    }

    val viewModel: DocumentsViewModel by fragmentViewModel()
    val mainViewModel: MainViewModel by activityViewModel()
    val tabHostViewModel: TabHostViewModel by activityViewModel()

    /**
     * This is the last content state applied to the views. It is the Okay/NoDocuments type, not
     * the view model's app.documentsui.DocumentsState. updateDocumentsState compares against it to
     * skip repeat updates.
     */
    var state: DocumentsState? = null

    /**
     * Each build reads the view model's current state through withState, so a requested build
     * always uses fresh state rather than a captured one.
     */
    val epoxyController: MavericksEpoxyController by lazy {
        MavericksEpoxyController { withState(viewModel) { state -> buildListModels(this, state) } }
    }

    /** The navigation icon shown in edit mode. */
    val editModeNavigationIcon by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_baseline_select_all_24) }

    /**
     * This one listener instance is shared by every folder model built in buildListModels.
     */
    val folderCallbacks =
        object : FolderItemView.Listener {
            // In edit mode a tap toggles the selection; otherwise the tab host opens the folder.
            override fun onFolderClick(folder: Folder) {
                withState(viewModel) { state ->
                    if (state.isEditMode) toggleSelection(folder.entityId) else get<EventBus>().post(EventBus.Event.OpenFolder(folder))
                }
            }

            // A long press starts edit mode with this folder as the only selected item. Inside
            // edit mode the long press is ignored.
            override fun onFolderLongClick(folder: Folder) {
                withState(viewModel) { state -> if (!state.isEditMode) enterEditMode(folder.entityId) }
            }

            // The menu opens only outside edit mode, on the child manager so it belongs to this screen.
            override fun onMoreClick(folder: Folder) {
                withState(viewModel) { state ->
                    if (!state.isEditMode) FolderMenuDialogFragment.newInstance(folder.folderId).show(childFragmentManager, null)
                }
            }
        }

    /**
     * This one listener instance is shared by every document model built in buildListModels.
     */
    val documentCallbacks =
        object : DocumentItemView.DocumentItemListener {
            // The click event is always sent. In edit mode a tap toggles the selection; otherwise the
            // document opens.
            override fun onClick(document: Document) {
                withState(viewModel) { state ->
                    Events.DocumentsEvents.click("document").send()
                    if (state.isEditMode) toggleSelection(document.entityId) else openDocument(document)
                }
            }

            override fun onLongClick(document: Document) {
                withState(viewModel) { state -> if (!state.isEditMode) enterEditMode(document.entityId) }
            }

            // Sharing a single document is offered whether or not edit mode is on, and it does not
            // touch the selection.
            override fun onShareClick(document: Document) =
                ShareDialogFragment.newInstance(ShareDialogFragment.Mode.Document(document.id), null).show(childFragmentManager, null)

            // The tap is always logged; the menu opens only outside edit mode.
            override fun onMoreClick(document: Document) {
                withState(viewModel) { state ->
                    Events.DocumentsEvents.event("itemMore").send()
                    if (!state.isEditMode) DocumentMenuDialogFragment.newInstance(document.id).show(childFragmentManager, null)
                }
            }
        }

    override fun onSourceSelected(source: AddPagesDialogFragment.Source) {
        // Camera starts a scan and Gallery an import.
        when (source) {
            AddPagesDialogFragment.Source.Camera -> tabHostViewModel.createWorkbench()
            AddPagesDialogFragment.Source.Gallery -> tabHostViewModel.launchPhotoPicker()
        }
    }

    /**
     * The view depends on the mode: the bottom bar in edit mode, the add fab otherwise. It returns
     * null while there is no binding.
     */
    override fun getTargetView(): View? =
        withState(viewModel) { state -> binding?.let { if (state.isEditMode) it.bottomBar else it.addFab } }

    /**
     * Both steps run on every state change. requestModelBuild leads to buildListModels, and
     * contentState decides between the list and the empty view.
     */
    override fun invalidate() {
        epoxyController.requestModelBuild()
        withState(viewModel) { state -> updateDocumentsState(contentState(state)) }
    }

    // Back press is consumed only when the current state asks for it; the view model then resets that state.
    override fun onBackPressed(): Boolean {
        // Outside edit mode it returns false, so the press is left unhandled here.
        if (withState(viewModel) { it.isEditMode }) {
            resetSelection()
            return true
        }
        return false
    }

    /**
     * The result listener is registered with this fragment as lifecycle owner, so results are
     * delivered only while this fragment is active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The folder selection result is delivered through the host fragment's parent fragment manager.
        // Only a successful move leaves edit mode.
        findHostFragment()?.parentFragmentManager?.setFragmentResultListener(
            "documents_folderSelectResult",
            this,
        ) { _, bundle -> if (bundle.getBoolean("success")) resetSelection() }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar lifts according to the recycler's scroll position.
        binding!!.appBar.setLiftOnScrollTargetView(binding!!.recycler)
        // The navigation icon shows in edit mode only; it leaves edit mode.
        binding!!.toolbar.setNavigationOnClickListener { resetSelection() }
        // Only user presses are forwarded, not the isChecked set from state below.
        binding!!.selectAllCheckBox.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) viewModel.updateState { if (isChecked) selectAll() else copy(selectedEntityIds = emptySet()) }
        }
        // The toolbar collector receives both edit mode and the selected count, so it runs again
        // when either one changes.
        viewModel.onEach(
            app.documentsui.DocumentsState::isEditMode,
            app.documentsui.DocumentsState::selectedEntityCount,
            action = ToolbarEditModeCollector(this)::emit,
        )
        // The select-all checkbox is set from state here. Its listener above ignores these changes
        // because the button is not pressed.
        viewModel.onEach(
            app.documentsui.DocumentsState::isEditMode,
            app.documentsui.DocumentsState::isAllSelected,
            action = SelectAllCheckboxCollector(this)::emit,
        )
        // The controller is attached and its first build runs now; later builds come from
        // invalidate.
        binding!!.recycler.setControllerAndBuildModels(epoxyController)
        binding!!.addFab.setOnClickListener {
            AddPagesDialogFragment.newInstance(R.string.addPagesDialog_title).show(childFragmentManager, null)
        }
        // The fab's visibility follows edit mode only.
        viewModel.onEach(app.documentsui.DocumentsState::isEditMode, action = DocumentsFabVisibilityCollector(this)::emit)
        binding!!.shareButton.setOnClickListener { shareSelection() }
        binding!!.moveButton.setOnClickListener { moveSelection() }
        binding!!.deleteButton.setOnClickListener { confirmDeleteSelection() }
        // The snackbar collector likewise reacts only to edit mode changes.
        viewModel.onEach(app.documentsui.DocumentsState::isEditMode, action = app.documentsui.BottomBarSnackbarCollector(this)::invoke)
        viewModel.onEach(
            app.documentsui.DocumentsState::isEditMode,
            app.documentsui.DocumentsState::isAnyDocumentSelected,
            app.documentsui.DocumentsState::isAnyFolderSelected,
        ) { isEditMode, isAnyDocumentSelected, isAnyFolderSelected ->
            // While hidden, the buttons keep their last enabled state. Only documents can be shared.
            if (isEditMode) {
                // With two documents and no folder selected, all three buttons are enabled. With
                // one document and one folder, share is disabled while move and delete stay
                // enabled.
                binding!!.shareButton.isEnabled = isAnyDocumentSelected && !isAnyFolderSelected
                binding!!.moveButton.isEnabled = isAnyDocumentSelected || isAnyFolderSelected
                binding!!.deleteButton.isEnabled = isAnyDocumentSelected || isAnyFolderSelected
            }
        }
        // The collector gets the loaded lists, or null for a result that has not loaded yet.
        viewModel.onEach(
            app.documentsui.DocumentsState::foldersResult,
            app.documentsui.DocumentsState::documentsResult,
        ) { folders, documents -> EmptyStateCollector(this).emit(folders(), documents()) }
        // The field is cleared because a recreated view starts with default visibility. Without
        // this, an unchanged content state would return early in updateDocumentsState and leave
        // the new views unset.
        state = null
        withState(viewModel) { state -> updateDocumentsState(contentState(state)) }
    }

    // Shows the list only for Okay and the empty placeholder only for NoDocuments.
    fun updateDocumentsState(state: DocumentsState) {
        // This early return skips redundant visibility writes when invalidate runs again with the
        // same content state.
        if (this.state == state) return
        this.state = state

        binding!!.recycler.isVisible = state == DocumentsState.Okay
        binding!!.emptyContainer.isVisible = state == DocumentsState.NoDocuments
    }

    // NoDocuments only when both lists are loaded and empty; a list not loaded yet gives Okay.
    private fun contentState(state: app.documentsui.DocumentsState): DocumentsState =
        if (state.foldersResult()?.isEmpty() == true && state.documentsResult()?.isEmpty() == true) {
            DocumentsState.NoDocuments
        } else {
            DocumentsState.Okay
        }

    /**
     * Any earlier selection is replaced by the single pressed item.
     */
    private fun enterEditMode(id: EntityId) =
        viewModel.updateState { copy(isEditMode = true, selectedEntityIds = setOf(id)) }

    /**
     * For example, toggling b in {a, b} gives {a}, and toggling c then gives {a, c}.
     */
    private fun toggleSelection(id: EntityId) =
        viewModel.updateState { copy(selectedEntityIds = if (id in selectedEntityIds) selectedEntityIds - id else selectedEntityIds + id) }

    /** Leaves edit mode and clears the selection. */
    private fun resetSelection() = viewModel.updateState { copy(isEditMode = false, selectedEntityIds = emptySet()) }

    // Selects every loaded folder and document.
    private fun app.documentsui.DocumentsState.selectAll() =
        copy(selectedEntityIds = (documents.map { it.entityId } + folders.map { it.entityId }).toSet())

    /**
     * Without a tab host the call returns and nothing opens. The same transition options object
     * sets the tab host's exit transition and is passed to the document screen.
     */
    private fun openDocument(document: Document) {
        val tabHost = findHostFragment() ?: return
        val transitionOptions = TransitionOptions.SharedAxis(0, false)
        transitionOptions.applyExitTransition(tabHost)
        tabHost.navigateSafe(TabHostToDocumentDirections(DocumentFragment.Arguments(transitionOptions, document.id, false)))
    }

    /**
     * The dialog is given the current sort order and the set of fields offered for sorting.
     */
    private fun showSortOrderDialog() = withState(viewModel) { state ->
        SortOrderDialogFragment.newInstance(state.sortOrder, nameAndCreatedFields).show(childFragmentManager, null)
    }

    /**
     * The dialog is shown on the child manager, so its result comes back to this screen.
     */
    private fun showCreateFolderDialog() =
        FolderCreateDialogFragment().apply { arguments = FolderCreateDialogFragment.Arguments(null).asMavericksArgs() }
            .show(childFragmentManager, null)

    /** One selected document opens its own share sheet, several are shared together; none does nothing. */
    private fun shareSelection() {
        Events.DocumentsEvents.click("editShare").send()
        // Only document-type ids are kept and folders are skipped. For example, a selection of
        // document A and folder F becomes [A] and then Mode.Document(A).
        val documentIds = withState(viewModel) { state ->
            state.selectedEntityIds.filter { it.type == EntityType.Document }.map { it.entityId }
        }
        if (documentIds.isEmpty()) return
        val mode = if (documentIds.size == 1) ShareDialogFragment.Mode.Document(documentIds[0])
        else ShareDialogFragment.Mode.Documents(documentIds)
        ShareDialogFragment.newInstance(mode, null).show(childFragmentManager, null)
    }

    /** The selection goes to the folder-select screen; its result comes back under documents_folderSelectResult. */
    private fun moveSelection() {
        val items = withState(viewModel) { it.selectedEntityIds.toList() }
        // With nothing selected the click does nothing.
        if (items.isEmpty()) return
        // Without a tab host the click does nothing, and the selection and edit mode stay as they
        // are.
        val tabHost = findHostFragment()
        val exitAnim = TransitionOptions.SharedAxis(1, false)
        if (tabHost != null) {
            exitAnim.applyExitTransition(tabHost)
            // The selected ids travel to the folder-select screen together with the result key
            // that onCreate listens for.
            tabHost.navigateSafe(
                TabHostToFolderSelectDirections(FolderSelectFragment.Arguments(exitAnim, "documents_folderSelectResult", null, items)),
            )
        }
    }

    /** The selection is deleted only once confirmed; cancel keeps it. */
    private fun confirmDeleteSelection() {
        Events.DocumentsEvents.click("editDelete").send()
        val items = withState(viewModel) { it.selectedEntityIds.toList() }
        if (items.isEmpty()) return
        // For example, two documents and one folder give folders = 1 and documents = 2, which
        // falls through to the mixed texts.
        val (title, message) = deleteConfirmTexts(items)
        MaterialAlertDialogBuilder(requireContext(), R.style.ConfirmDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.documentMenu_delete) { _, _ ->
                resetSelection()
                // The items list was copied from state before the dialog opened, so clearing the
                // selection first still deletes exactly the confirmed items.
                mainViewModel.deleteEntities(items)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    // Build the list: a shimmer while loading, then the header, folders, documents and, outside
    // edit mode, a bottom spacer.
    private fun buildListModels(controller: EpoxyController, state: app.documentsui.DocumentsState) {
        // The shimmer appears only while a result is still empty and loading may be shown.
        if ((state.foldersResult is AsyncEmpty || state.documentsResult is AsyncEmpty) && state.refreshing) {
            // The shimmer is the only model in this case; the return leaves out the header and all
            // items.
            ListShimmerViewModel_().apply { id("listShimmer") }.addTo(controller)
            return
        }
        // A list not loaded yet ends the build without models.
        if (state.foldersResult() == null || state.documentsResult() == null) return
        // Both lists are sorted by the state's own helpers, which are given the same state.
        val folders = state.sortedFolders(state)
        val documents = state.sortedDocuments(state)
        // When both lists are empty nothing is added, not even the header.
        if (folders.isEmpty() && documents.isEmpty()) return
        ListHeaderViewModel().apply {
            id("listHeader")
            assigned.set(0)
            sortOrder = state.sortOrder
            isEditMode = state.isEditMode
            onSortOrderClick = { showSortOrderDialog() }
            onAddFolderClick = { showCreateFolderDialog() }
            // This toggle flips edit mode and clears the selection in both directions.
            onEditModeClick = { viewModel.updateState { copy(isEditMode = !isEditMode, selectedEntityIds = emptySet()) } }
        }.addTo(controller)
        folders.forEach { folder ->
            FolderListItemModel().apply {
                // The f_ prefix keeps folder model ids apart from the ids given to other models in
                // the same list.
                id("f_" + folder.folderId)
                setFolder(folder)
                isEditMode = state.isEditMode
                isSelected = folder.entityId in state.selectedEntityIds
                eventListener = folderCallbacks
            }.addTo(controller)
        }
        documents.forEach { document ->
            DocumentListItemViewModel().apply {
                setIdValue(document.id)
                setDocument(document)
                isEditMode = state.isEditMode
                isSelected = document.entityId in state.selectedEntityIds
                eventListener = documentCallbacks
            }.addTo(controller)
        }
        if (!state.isEditMode) {
            // The spacer is left out in edit mode, when the list ends at the last item.
            ListSpaceViewModel().apply { id("bottomSpace") }.setHeightResId2(R.dimen.documentList_bottomSpaceHeight).addTo(controller)
        }
    }

    /**
     * deleteConfirmTexts depends only on its argument, so it needs no fragment instance.
     */
    companion object {
        /**
         * Title and message of the delete confirmation for the selection: one or several
         * documents, one or several folders, or both kinds.
         */
        fun deleteConfirmTexts(items: List<EntityId>): Pair<Int, Int> {
            // Every id that is not a folder counts as a document. For [document] the first branch
            // gives the single-document texts, and for [folder, folder] the fourth gives the
            // plural folder texts. An empty list reaches the second branch, though
            // confirmDeleteSelection returns before calling with one.
            val folders = items.count { it.type == EntityType.Folder }
            val documents = items.size - folders
            return when {
                folders == 0 && documents == 1 -> R.string.deleteConfirm_documentTitle to R.string.deleteConfirm_documentMessage
                folders == 0 -> R.string.deleteConfirm_documentsTitle to R.string.deleteConfirm_documentsMessage
                folders == 1 && documents == 0 -> R.string.deleteConfirm_folderTitle to R.string.deleteConfirm_folderMessage
                documents == 0 -> R.string.deleteConfirm_foldersTitle to R.string.deleteConfirm_foldersMessage
                else -> R.string.deleteConfirm_mixTitle to R.string.deleteConfirm_mixMessage
            }
        }
    }
}

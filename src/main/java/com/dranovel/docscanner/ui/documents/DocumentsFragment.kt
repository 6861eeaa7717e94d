package com.dranovel.docscanner.ui.documents

import actions.DeleteClickListener
import actions.FolderClickAction
import actions.FolderMoreClickAction
import actions.InvalidateAction
import actions.MoveClickListener
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import backpress.BackPressHandler
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.databinding.FragmentDocumentsBinding
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.main.TabHostViewModel
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.sortorderdialog.SortOrderDialogFragment
import fragments.findHostFragment
import handlers.DocumentLongClickAction
import handlers.ShareClickListener
import app.ui.epoxy.DocumentItemView
import listitems.FolderItemView
import navigation.NavigationClickListener
import scrolling.ScrollToTopListener
import scrolling.ScrollableViewProvider
import scrolling.scrollToPadding
import views.ScrollableViewSelector

class DocumentsFragment :
    BaseAppFragment<FragmentDocumentsBinding>(FragmentDocumentsBinding::inflate),
    AppMavericksView,
    ScrollToTopListener,
    BackPressHandler,
    AddPagesDialogFragment.Listener,
    SortOrderDialogFragment.SortOrderListener,
    ScrollableViewProvider {
    override fun onSortOrderSelected(order: SortOrder) {
        // The sort order is written to settings; the fragment keeps no copy of it.
        viewModel.settingsRepository.settings.setDocumentSortOrder(order)
    }

    override fun scrollToTop() {
        // The binding is null while no view exists, so scrolling to the top does nothing then.
        binding?.let {
            it.epoxyRecyclerView.scrollToPadding()
            // Collapses the app bar with animation along with the list scroll.
            it.appBarLayout.updateExpanded(expanded = false, animate = true)
        }
    }

    val viewModel: DocumentsViewModel by fragmentViewModel()
    val mainViewModel: MainViewModel by activityViewModel()
    val tabHostViewModel: TabHostViewModel by activityViewModel()

    /**
     * Last DocumentsState applied to the views; null means none has been applied to the current
     * view yet.
     */
    var state: DocumentsState? = null

    /**
     * Created on first use rather than at construction.
     */
    val epoxyController: MavericksEpoxyController by lazy(EpoxyControllerFactory(this, 0))

    val sortController by lazy(SortControllerFactory(this, 0))

    val folderCallbacks =
        object : FolderItemView.Listener {
            override fun onFolderClick(folder: Folder) {
                withState(viewModel, FolderClickAction(1, folder, this@DocumentsFragment))
            }

            override fun onFolderLongClick(folder: Folder) {
                withState(viewModel, ToolbarTarget(this@DocumentsFragment, folder))
            }

            override fun onMoreClick(folder: Folder) {
                withState(viewModel, FolderMoreClickAction(1, this@DocumentsFragment, folder))
            }
        }

    val documentCallbacks =
        object : DocumentItemView.DocumentItemListener {
            override fun onClick(document: Document) {
                withState(viewModel, DocumentClickAction(document, this@DocumentsFragment))
            }

            override fun onLongClick(document: Document) {
                withState(viewModel, DocumentLongClickAction(1, document, this@DocumentsFragment))
            }

            override fun onShareClick(document: Document) {
                withState(viewModel, DocumentShareClickAction(document, this@DocumentsFragment))
            }

            override fun onMoreClick(document: Document) {
                withState(viewModel, DocumentMoreClickAction(0, this@DocumentsFragment, document))
            }
        }

    override fun onOptionSelected(option: AddPagesDialogFragment.Option) {
        // Ordinal 0 starts a scan and 1 starts an import; any other ordinal throws instead of
        // being ignored.
        when (option.ordinal) {
            0 -> tabHostViewModel.startScan()
            1 -> tabHostViewModel.startImport()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The view returned depends on the view model's current state.
     */
    override fun getScrollableView(): View = withState(viewModel, ScrollableViewSelector(this, 1))

    override fun invalidate() {
        withState(viewModel, InvalidateAction(this, 2))
    }

    // Back press is consumed only when the current state asks for it; the view model then resets that state.
    override fun onBackPressed(): Boolean {
        if (withState(viewModel, BackPressCheck(0))) {
            viewModel.updateState(BackPressReducer(0))
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The folder selection result is delivered through the host fragment's parent fragment manager.
        findHostFragment(this)?.parentFragmentManager?.setFragmentResultListener(
            "documents_folderSelectResult",
            this,
            FolderSelectResultListener(this),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar's lifted look follows this list's scroll position.
        binding!!.appBarLayout.setLiftOnScrollTargetView(binding!!.epoxyRecyclerView)
        binding!!.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 1))
        binding!!.selectAllCheckBox.setOnCheckedChangeListener(SelectAllCheckedListener(this))
        // Each onEach runs its effect with the current values and again whenever any listed
        // property changes.
        viewModel.onEach(
            ToolbarStateProperty.INSTANCE,
            ToolbarItemsProperty.INSTANCE,
            action = ToolbarStateEffect(this, null),
        )
        viewModel.onEach(
            CheckBoxStateProperty.INSTANCE,
            CheckBoxItemsProperty.INSTANCE,
            action = CheckBoxStateEffect(this, null),
        )
        binding!!.noticeBanner.root.setOnClickListener(NoticeBannerClickListener(this, 0))
        // Attaches the controller and builds the models for this view.
        binding!!.epoxyRecyclerView.setControllerAndBuildModels(epoxyController)
        binding!!.addFab.setOnClickListener(AddFabClickListener(this, 0))
        viewModel.onEach(FabStateProperty.INSTANCE, action = FabStateEffect(this, null))
        binding!!.shareButton.setOnClickListener(ShareClickListener(this, 1))
        binding!!.moveButton.setOnClickListener(MoveClickListener(this, 1))
        binding!!.deleteButton.setOnClickListener(DeleteClickListener(this, 1))
        viewModel.onEach(ActionButtonsStateProperty.INSTANCE, action = ActionButtonsStateEffect(this, null))
        viewModel.onEach(
            ContentLocationProperty.INSTANCE,
            ContentItemsProperty.INSTANCE,
            ContentLoadedProperty.INSTANCE,
            action = ContentStateEffect(this, null),
        )
        viewModel.onEach(
            AppBarStateProperty.INSTANCE,
            AppBarItemsProperty.INSTANCE,
            action = AppBarStateEffect(this, null),
        )
        // Clears the cached state because a recreated view starts with fresh visibility; without
        // this, an unchanged DocumentsState would be skipped and the new views would never be set.
        state = null
        // Applies the current view model state once, right after the view and its listeners are
        // set up.
        withState(viewModel, ContextLambda(this, 0))
    }

    // Shows the list only for Okay and the empty placeholder only for NoDocuments.
    fun updateDocumentsState(state: DocumentsState) {
        // Skips repeated updates so visibility is only touched when the state actually changes.
        if (this.state == state) return
        this.state = state

        binding!!.epoxyRecyclerView.isVisible = state == DocumentsState.Okay
        binding!!.emptyPlaceholder.isVisible = state == DocumentsState.NoDocuments
    }
}

/*
 * Shows one document's pages as a two-column grid and forwards every user action to
 * DocumentViewModel, then renders that model's state back into the toolbar title, select-all box,
 * bottom action bar and ad banner. State changes reach the grid through invalidate, which asks the
 * Epoxy controller to rebuild models from the current state, while separate onEach subscriptions
 * update single views. One-shot UiEvents from the view model are collected while the view is
 * started and turned into dialogs, navigation or snackbars in onUiEvent. Edit mode changes what
 * gestures mean: click selects instead of opening, and long-click starts an ItemTouchHelper drag
 * whose start, moves and release PageDragCallback reports back. pendingScrollToBottom is set in
 * onCreate and consumed in onViewCreated, and itemTouchHelper lives only between onViewCreated and
 * onDestroyView.
 */
package com.dranovel.docscanner.ui.document

import app.analytics.Events
import app.features.launchPurchasing
import app.ui.epoxy.DocumentPageGridItemViewModel
import app.ui.epoxy.PageItemView
import app.ui.handlers.DocumentState
import app.ui.handlers.LoadingDialogCollector
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment
import com.dranovel.docscanner.ui.documentrenamedialog.DocumentRenameDialogFragment
import app.ui.handlers.OpenDocumentEditAction
import app.ui.launchInRepeatOnLifecycle
import app.ui.navigateUpSafe
import backpress.BackPressHandler
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.airbnb.epoxy.EpoxyModelTouchCallback
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.databinding.FragmentDocumentBinding
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment
import com.dranovel.docscanner.ui.main.EventBus
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.shared.AdHost
import com.dranovel.docscanner.ui.shared.AdState
import com.dranovel.docscanner.ui.shared.AdViewModel
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.PhotoPickerLauncher
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment
import insets.doOnApplyWindowInsets
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.parcelize.Parcelize
import logging.AppLog
import snackbar.SnackbarMessage
import org.koin.android.ext.android.inject
import snackbar.SnackbarHost
import snackbarhost.getSnackbarHost

/**
 * Implementing AddPagesDialogFragment.Listener lets the add-pages dialog report the chosen source
 * back through onSourceSelected.
 */
class DocumentFragment :
  BaseAppFragment<FragmentDocumentBinding>(FragmentDocumentBinding::inflate),
  AppMavericksView,
  BackPressHandler,
  AdHost,
  SnackbarHost,
  AddPagesDialogFragment.Listener {

  /**
   * scrollToBottom only takes effect when the fragment is created outside edit mode; see onCreate.
   */
  @Parcelize
  data class Arguments(val transitionOptions: TransitionOptions, val documentId: Long, val scrollToBottom: Boolean) :
    Parcelable

  private val args: Arguments by args()

  private val viewModel: DocumentViewModel by fragmentViewModel()

  /**
   * Scoped to the activity, unlike the two fragment-scoped models, so work launched in its scope,
   * such as page deletion, is not bound to this fragment.
   */
  private val mainViewModel: MainViewModel by activityViewModel()

  private val adViewModel: AdViewModel by fragmentViewModel()

  private val mainEventBus: EventBus by inject()

  /**
   * The build callback reads the view model's state at build time, so each rebuild uses the latest
   * state rather than a captured one.
   */
  private val controller: MavericksEpoxyController by lazy {
    MavericksEpoxyController { withState(viewModel) { state -> buildPageModels(this, state) } }
  }

  private val photoPickerLauncher = PhotoPickerLauncher(this) { uris -> viewModel.importImages(uris) }

  /**
   * Set in onCreate and cleared at the end of onViewCreated; onCreate does not rerun when only the
   * view is recreated, so returning to this screen does not scroll again.
   */
  private var pendingScrollToBottom: Boolean = false

  private var itemTouchHelper: ItemTouchHelper? = null

  /**
   * True only while state is being pushed into the checkbox, so that programmatic change is not
   * echoed back as a setAllSelected call.
   */
  private var isSyncingSelectAll: Boolean = false

  /**
   * Shared by every page model; each click reads the state at click time to decide between
   * selection and opening, or between dragging and entering edit mode.
   */
  val pageItemListener = object : PageItemView.PageItemListener {
    override fun onClick(page: DocumentPage) {
      withState(viewModel) { state ->
        if (state.isEditMode) viewModel.togglePageSelection(page.id) else viewModel.openPage(page)
      }
    }

    override fun onLongClick(page: DocumentPage) {
      withState(viewModel) { state ->
        if (state.isEditMode) startDrag(page.id) else viewModel.enterEditMode(page.id)
      }
    }
  }

  override val snackbarContainer: View?
    get() = bindingOrNull?.snackbarContainer

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // For example, scrollToBottom true with a view model already in edit mode gives false, so no
    // scroll is scheduled.
    pendingScrollToBottom = !withState(viewModel) { it.isEditMode } && args.scrollToBottom
    args.transitionOptions.applyTransition(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The new bottom padding is the provided padding's bottom plus the system-bar bottom inset;
    // left, top and right padding are kept.
    binding.bottomActionBar.doOnApplyWindowInsets { view, insets, padding -> view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding.bottom + insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars()).bottom) }

    // The title is blank in edit mode, and null outside it until the document has loaded.
    viewModel.onEach(DocumentState::document, DocumentState::isEditMode) { document, isEditMode ->
      binding.backButton.text = if (isEditMode) null else document?.property?.title
    }

    binding.toolbar.setNavigationOnClickListener { viewModel.onBackClicked() }
    // The title renames the document; the toolbar's navigation icon goes back.
    binding.backButton.setOnClickListener {
      Events.DocumentEvents.click("title").send()
      // The rename dialog opens only once a document is loaded.
      withState(viewModel) { it.document }?.let { DocumentRenameDialogFragment.newInstance(it).show(parentFragmentManager, null) }
    }

    binding.selectAllCheckBox.setOnCheckedChangeListener { _, isChecked -> if (!isSyncingSelectAll) viewModel.setAllSelected(isChecked) }

    viewModel.onEach(DocumentState::isEditMode) { isEditMode ->
      binding.selectAllCheckBox.visibility = if (isEditMode) View.VISIBLE else View.GONE
    }
    // Setting isChecked here also fires the select-all listener whenever the value changes, which
    // ignores it while syncing. With zero pages the box is always unchecked.
    viewModel.onEach(DocumentState::selectedPageIds, DocumentState::pages) { selectedPageIds, pages ->
      isSyncingSelectAll = true
      // With 3 pages and 3 selected ids the box is checked; with 2 selected it is unchecked.
      binding.selectAllCheckBox.isChecked = !pages.isNullOrEmpty() && selectedPageIds.size == pages.size
      isSyncingSelectAll = false
    }
    viewModel.onEach(DocumentState::isEditMode, DocumentState::selectedPageIds) { isEditMode, selectedPageIds ->
      val enabled = !isEditMode || selectedPageIds.isNotEmpty()
      binding.shareButton.isEnabled = enabled
      binding.deleteButton.isEnabled = enabled
    }

    // Copied into a local because the field is cleared at the end of this method.
    val scrollToBottom = pendingScrollToBottom
    binding.recycler.let { view ->
      val manager = GridLayoutManager(requireContext(), 2)
      view.layoutManager = manager
      view.setControllerAndBuildModels(controller)
    }

    // The callback works on the same controller that builds the page models, so its models are the
    // ones in the grid.
    val dragCallback = PageDragCallback(controller)
    itemTouchHelper = ItemTouchHelper(dragCallback).also {
      it.attachToRecyclerView(binding.recycler)
    }

    if (scrollToBottom) {
      val layoutManager = binding.recycler.layoutManager!!
      // filter skips the empty state before loading and distinctUntilChanged scrolls only when the
      // count changes: a count going from 0 to 4 scrolls to position 3, and a later rise to 5
      // scrolls to 4.
      viewModel.stateFlow
        .map { it.pages.orEmpty().size }
        .filter { it > 0 }
        .distinctUntilChanged()
        .onEach { pageCount -> layoutManager.scrollToPosition(pageCount - 1) }
        .launchIn(viewLifecycleOwner.lifecycleScope)
      // The view model is told right after the scroll collector is set up, which happens only for
      // a view created with the request pending.
      viewModel.clearScrollToBottom()
    }

    binding.addButton.setOnClickListener { viewModel.onAddClicked() }
    binding.moreButton.setOnClickListener { viewModel.onMoreClicked() }
    binding.shareButton.setOnClickListener { viewModel.onShareClicked() }
    binding.deleteButton.setOnClickListener { viewModel.onDeleteClicked() }
    binding.selectRow.setOnClickListener { viewModel.onSelectClicked() }

    // A new LoadingDialogCollector is made for each emission of the scanning flag and progress.
    viewModel.onEach(DocumentState::isScanningImages, DocumentState::scanningProgress) { isScanning, progress ->
      LoadingDialogCollector(this).invoke(isScanning, progress)
    }
    viewModel.onEach(DocumentState::isProcessing) { isProcessing ->
      binding.addButton.isEnabled = !isProcessing
    }
    viewModel.onEach(DocumentState::pages, DocumentState::isEditMode) { pages, isEditMode ->
      binding.selectRow.isEnabled = !pages.isNullOrEmpty() && !isEditMode
    }

    // Without an ad slot the banner and footer stay untouched; with one, both are shown and an
    // ad-free state later hides both, and nothing here shows them again in this view.
    adViewModel.adSlot?.let {
      binding.adBanner.let { view ->
        view.visibility = View.VISIBLE
        view.setAdSlot(it)
        view.onAdImpression = {
          AppLog.d("impression")
        }
        view.onAdClick = {
        }
        view.onFallbackAdClick = {
          viewModel.onFallbackAdClick()
        }
      }
      binding.footer.visibility = View.VISIBLE
      adViewModel.onEach(AdState::isAdFree) { isAdFree ->
        if (isAdFree) {
          binding.adBanner.visibility = View.GONE
          binding.footer.visibility = View.GONE
        }
      }
    }

    // Each DocumentUpdated event reloads the document; collection runs only while the view is at
    // least STARTED.
    launchInRepeatOnLifecycle(mainEventBus.flowOf(EventBus.Event.DocumentUpdated::class.java)
      .receiveAsFlow()
      .onEach { viewModel.reload() }, viewLifecycleOwner, Lifecycle.State.STARTED)

    launchInRepeatOnLifecycle(viewModel.events
      .onEach { onUiEvent(it) }, viewLifecycleOwner, Lifecycle.State.STARTED)

    // UniqueOnly with a fixed id keeps an already delivered deletion from being delivered again
    // when the view is recreated, so navigation up is not repeated.
    viewModel.onEach(DocumentState::isDeleted, UniqueOnly("watchForDeletion")) { isDeleted ->
      if (isDeleted) navigateUpSafe()
    }

    pendingScrollToBottom = false
  }

  override fun onResume() {
    super.onResume()
    // Ads are unpaused and refreshed on every resume and paused again in onPause.
    adViewModel.setPaused(false)
    adViewModel.refreshAd()
  }

  override fun onPause() {
    super.onPause()
    adViewModel.setPaused(true)
  }

  override fun onDestroyView() {
    // Released before super.onDestroyView so it is done with this view's binding.
    binding.adBanner.release()
    super.onDestroyView()
    itemTouchHelper = null
    adViewModel.onViewDestroyed()
  }

  override fun onBackPressed(): Boolean {
    // Always consumes the back press: in edit mode back only leaves edit mode, otherwise it leaves
    // the screen.
    if (withState(viewModel) { it.isEditMode }) {
      viewModel.exitEditMode()
    } else {
      navigateUpSafe()
    }
    return true
  }

  override fun invalidate() {
    // Called on state changes; the rebuild reads the latest state through the controller's
    // callback.
    controller.requestModelBuild()
  }

  override fun onSourceSelected(source: AddPagesDialogFragment.Source) {
    when (source) {
      AddPagesDialogFragment.Source.Camera -> viewModel.launchCamera()
      AddPagesDialogFragment.Source.Gallery -> {
        // On API 33 and above the photo picker limit shrinks by the document's page count: 5 pages
        // launch it with 195, and an unloaded document with 200; older versions go through
        // importFromGallery.
        if (Build.VERSION.SDK_INT >= 33) {
          val pageCount = withState(viewModel) { it.document?.pageCount }
          photoPickerLauncher.launch(200 - (pageCount ?: 0))
        } else {
          viewModel.importFromGallery()
        }
      }
    }
  }

  /**
   * Suspends because showDelayedMessage delays, and it runs inside the event collector, so later
   * events wait behind that delay.
   */
  private suspend fun onUiEvent(event: DocumentViewModel.UiEvent) {
    when (event) {
      DocumentViewModel.UiEvent.NavigateBackEvent -> navigateUpSafe()
      DocumentViewModel.UiEvent.ShowAddPagesEvent -> showAddPagesDialog(viewModel)
      DocumentViewModel.UiEvent.PagesUpdatingEvent -> showDelayedMessage()
      is DocumentViewModel.UiEvent.ConfirmDeletePagesEvent -> confirmDeletePages(event.pageIds)
      DocumentViewModel.UiEvent.OpenPurchasingEvent -> launchPurchasing(requireActivity(), "documentBanner")
      is DocumentViewModel.UiEvent.ShareEvent -> showShareDialog(event)
      is DocumentViewModel.UiEvent.ShowMenuEvent -> {
        Events.DocumentEvents.click("more").send()
        DocumentMenuDialogFragment.newInstance(event.documentId).show(childFragmentManager, null)
      }
      is DocumentViewModel.UiEvent.OpenPageEvent -> withState(viewModel) { state ->
        state.pages?.find { it.id == event.pageId }?.let { OpenDocumentEditAction(this, it).invoke(state) }
      }
      else -> SetupEventsHandler(this)(event)
    }
  }

  /**
   * The share sheet for this document, on the child manager: in edit mode with the selected pages
   * chosen, otherwise with no initial ids (every page chosen).
   */
  private fun showShareDialog(event: DocumentViewModel.UiEvent.ShareEvent) {
    // Empty ids mean a whole-document share; any ids mean a share from edit mode.
    Events.DocumentEvents.click(if (event.pageIds.isEmpty()) "share" else "editShare").send()
    // An empty id list becomes null rather than an empty set.
    ShareDialogFragment.newInstance(ShareDialogFragment.Mode.Document(event.documentId), event.pageIds.toSet().takeIf { it.isNotEmpty() })
      .show(childFragmentManager, null)
  }

  /** The selected pages are deleted only once confirmed; cancel keeps them. */
  private fun confirmDeletePages(pageIds: List<Long>) {
    Events.DocumentEvents.click("editDelete").send()
    MaterialAlertDialogBuilder(requireContext(), 2132017472)
      .setTitle(2131951732)
      .setMessage(2131951731)
      .setPositiveButton(2131951982) { _, _ ->
        viewModel.exitEditMode()
        // Launched in the activity-scoped model's scope so deletion continues after this fragment
        // leaves.
        mainViewModel.viewModelScope.launch { mainViewModel.deletePagesAndNotify(pageIds) }
      }
      .setNegativeButton(2131951974) { _, _ -> }
      .show()
  }

  internal suspend fun showDelayedMessage() {
    // The string is read before the delay; if no snackbar host is available after it, no message
    // is shown.
    val message = getString(2131952370)
    delay(250L)
    getSnackbarHost()?.show(SnackbarMessage(message))
  }

  // While a page is dragged the drag list is shown, so the grid follows the drag; page numbers
  // start at 1.
  private fun buildPageModels(controller: com.airbnb.epoxy.EpoxyController, state: DocumentState) {
    // A null list adds no models, so the grid stays empty until pages load.
    val pages = (if (state.draggingItemId != null) state.draggingItems else state.pages) ?: return
    pages.forEachIndexed { index, page ->
      val model = DocumentPageGridItemViewModel()
      // The model id is the page id, which startDrag matches against.
      model.id(page.id)
      model.assignedProperties.set(0)
      model.page = page
      model.index = index + 1
      model.isSelected = page.id in state.selectedItemIds
      model.eventListener = pageItemListener
      controller.add(model)
    }
  }

  // Starts dragging the page item whose model has the given id, if it is currently bound.
  private fun startDrag(modelId: Long) {
    // Only a model whose view holder is currently bound can be dragged; a page scrolled off screen
    // does nothing.
    val model = controller.adapter.copyOfModels.firstOrNull { it.id() == modelId }
    if (model != null && model is DocumentPageGridItemViewModel) {
      val holder = controller.adapter.boundViewHolders.getHolderForModel(model)
      if (holder != null) {
        itemTouchHelper?.startDrag(holder)
      }
    }
  }

  inner class PageDragCallback(epoxyController: MavericksEpoxyController) :
    EpoxyModelTouchCallback<DocumentPageGridItemViewModel>(epoxyController, DocumentPageGridItemViewModel::class.java) {

    /**
     * Drag is allowed in all four directions and swipe is disabled with zero swipe flags.
     */
    override fun getMovementFlagsForModel(model: DocumentPageGridItemViewModel, adapterPosition: Int): Int =
      ItemTouchHelper.Callback.makeMovementFlags(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        0
      )

    override fun onDragReleased(model: DocumentPageGridItemViewModel, itemView: View) {
      AppLog.d("onDragReleased")
      // Ends the drag in the view model, which then stops supplying draggingItems to
      // buildPageModels.
      viewModel.finishPageDrag()
    }

    override fun onDragStarted(model: DocumentPageGridItemViewModel, itemView: View, adapterPosition: Int) {
      AppLog.d("onDragStarted")
      Events.DocumentEvents.on("drag").send()
      // Starts the drag with the page id, which the view model uses to build the draggingItems
      // list rendered during the drag.
      viewModel.startPageDrag(model.id())
    }

    override fun onModelMoved(
      fromPosition: Int,
      toPosition: Int,
      modelBeingMoved: DocumentPageGridItemViewModel,
      itemView: View
    ) {
      AppLog.d("onModelMoved: $fromPosition -> $toPosition")
      // Only the target position is passed on; the view model moves the dragged page there in its
      // drag list.
      viewModel.movePageTo(toPosition)
    }
  }
}

/*
 * Shows a search screen. Each change to the SearchView text is sent to the view model as the
 * query, and an Epoxy controller draws the results into a recycler. Whenever the result list
 * changes, the recycler jumps back to the top. Tapping a document or folder hides the keyboard,
 * sets a shared-axis exit transition and navigates. Long presses and item actions open menu or
 * share dialogs as child fragments. The event bus can also ask for folder navigation.
 */
package com.dranovel.docscanner.ui.search

import app.analytics.Events
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.databinding.FragmentSearchBinding
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.document.DocumentFragment
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment
import com.dranovel.docscanner.ui.folder.FolderFragment
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment
import com.dranovel.docscanner.ui.main.EventBus
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment
import insets.doOnApplyWindowInsets
import app.search.SearchState
import app.search.SearchToDocumentNavArgs as OpenDocumentDirections
import app.search.SearchToFolderNavArgs as OpenFolderDirections
import app.search.SearchViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.ui.epoxy.DocumentListItemView
import app.ui.epoxy.FolderItemView
import org.koin.android.ext.android.inject
import app.ui.fragmentwindow.ResizeSoftInputModeProvider
import app.ui.fragmentwindow.SoftInputModeProvider
import app.ui.WindowUtils
import app.ui.navigateSafe

class SearchFragment :
  BaseAppFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate),
  AppMavericksView,
  SoftInputModeProvider by ResizeSoftInputModeProvider() {

  private val args by args<Arguments>()
  private val viewModel: SearchViewModel by fragmentViewModel()
  private val mainViewModel: EventBus by inject()
  /**
   * Lives on the fragment rather than the view, so it stays true after the view is recreated and
   * the search field is focused only once.
   */
  private var initialized = false

  /**
   * Lazy because the listener properties are declared further down; building the controller
   * eagerly would pass them before their initializers had run.
   */
  private val epoxyController: MavericksEpoxyController by lazy {
    buildSearchedEntitiesController(viewModel, documentListener, folderListener)
  }

  private var loadJob: Job? = null

  /**
   * Mavericks calls this on state changes, and the rebuild makes the controller read the current
   * state again.
   */
  override fun invalidate() {
    withState(viewModel) { epoxyController.requestModelBuild() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    args.transitionOptions.applyTransition(this)
  }

  /**
   * The query and focus listeners are detached before the view is torn down, so later callbacks
   * cannot reach setQuery or the binding.
   */
  override fun onDestroyView() {
    with(binding) {
      searchView.setOnQueryTextListener(null)
      searchView.setOnQueryTextFocusChangeListener(null)
    }
    super.onDestroyView()
    activity?.let { WindowUtils.hideKeyboard(it) }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {
      // The original padding is captured once, so each insets pass adds to the same base. For
      // example, 16 plus an inset of 48 always gives 64, never 112 on a second pass.
      val recyclerPadding = recycler.paddingBottom
      recycler.doOnApplyWindowInsets { insetView, _, insets ->
        insetView.updatePadding(bottom = recyclerPadding + insets.bottom)
      }
      val framePadding = frameTwo.paddingBottom
      frameTwo.doOnApplyWindowInsets { insetView, _, insets ->
        insetView.updatePadding(bottom = framePadding + insets.bottom)
      }
      toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
      searchView.setOnQueryTextListener(
        object : SearchView.OnQueryTextListener {
          // Search already happens on every text change, so submitting only drops focus, and the
          // focus listener below then hides the keyboard.
          override fun onQueryTextSubmit(query: String?): Boolean {
            searchView.clearFocus()
            return true
          }

          override fun onQueryTextChange(newText: String?): Boolean {
            // A null text becomes an empty string, so the view model always receives a non-null
            // query.
            viewModel.setQuery(newText.orEmpty())
            return true
          }
        },
      )
      searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
        if (!hasFocus) activity?.let { WindowUtils.hideKeyboard(it) }
      }
    }

    // Only focus the search field the first time the view is created
    if (!initialized) {
      // Runs in the view lifecycle scope, so the focus request is tied to this view instance.
      loadJob =
        viewLifecycleOwner.lifecycleScope.launch {
          binding.searchView.requestFocus()
        }
      initialized = true
    }

    binding.recycler.run {
      itemAnimator = null
      setControllerAndBuildModels(epoxyController)
    }

    // Fires when searchedEntities changes, so a new query's results start from the first row.
    viewModel.onEach(SearchState::searchedEntities, UniqueOnly("searchedEntities.resetScroll")) {
      binding.recycler.scrollToPosition(0)
    }

    // Routes folder requests from the event bus through the same path that folder taps use.
    mainViewModel.observeNavigateToFolder(this, ::navigateToFolder)
  }

  private val documentListener =
    object : DocumentListItemView.DocumentItemListener {
      override fun onItemOpen(document: Document) {
        Events.SearchEvents.click("item").send()
        val documentId = document.id
        WindowUtils.hideKeyboard(requireActivity())
        val transitionOptions = TransitionOptions.SharedAxis(0, false)
        // The exit transition is set on this fragment, and the same options are passed in the
        // destination arguments.
        transitionOptions.applyExitTransition(this@SearchFragment)
        val documentArgs = DocumentFragment.Arguments(transitionOptions, documentId, false)
        navigateSafe(OpenDocumentDirections(documentArgs))
      }

      override fun onItemAction(document: Document) {
        Events.SearchEvents.click("itemMore").send()
        // Uses the child fragment manager, so the dialog is scoped to this fragment.
        DocumentMenuDialogFragment
          .newInstance(document.id)
          .show(childFragmentManager, null)
      }

      override fun onItemMenu(document: Document) {
        Events.SearchEvents.click("itemShare").send()
        ShareDialogFragment
          .newInstance(ShareDialogFragment.Mode.Document(document.id), null)
          .show(childFragmentManager, null)
      }
    }

  private val folderListener =
    object : FolderItemView.FolderItemListener {
      override fun onLongClick(folder: Folder) {
        FolderMenuDialogFragment
          .newInstance(folder.folderId)
          .show(childFragmentManager, null)
      }

      override fun onClick(folder: Folder) {
        navigateToFolder(folder)
      }
    }

  /**
   * Public because it is passed by reference to the event bus. It passes both the folder id and
   * the folder object to the destination.
   */
  fun navigateToFolder(folder: Folder) {
    WindowUtils.hideKeyboard(requireActivity())
    val transitionOptions = TransitionOptions.SharedAxis(0, false)
    transitionOptions.applyExitTransition(this)
    val folderArgs = FolderFragment.Arguments(transitionOptions, folder.folderId, folder)
    navigateSafe(OpenFolderDirections(folderArgs))
  }

  /**
   * Holds the transition that onCreate applies on entry.
   */
  @Parcelize
  data class Arguments(
    val transitionOptions: TransitionOptions,
  ) : Parcelable
}

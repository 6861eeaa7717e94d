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
import com.dranovel.docscanner.ui.main.collectEvents
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment
import dialog.show
import insets.applyInsets
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.ui.epoxy.DocumentListItemView
import app.ui.epoxy.FolderItemView
import org.koin.android.ext.android.inject
import softinput.AdjustResizeSoftInputMode
import app.ui.fragmentwindow.SoftInputModeProvider
import util.hideKeyboard
import util.navigateSafe

class SearchFragment :
  BaseAppFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate),
  AppMavericksView,
  SoftInputModeProvider by AdjustResizeSoftInputMode() {

  private val args by args<Arguments>()
  private val viewModel: SearchViewModel by fragmentViewModel()
  private val mainViewModel: EventBus by inject()
  private var initialized = false

  /**
   * Lazy because this controller needs the listeners declared further down, which are not set yet
   * while the fragment is still being built.
   */
  private val epoxyController: MavericksEpoxyController by lazy {
    buildSearchedEntitiesController(viewModel, documentListener, folderListener)
  }

  private var loadJob: Job? = null

  override fun invalidate() {
    withState(viewModel) { epoxyController.requestModelBuild() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Applied in onCreate, before any view exists, so the enter transition takes effect.
    args.transitionOptions.applyTransition(this)
  }

  override fun onDestroyView() {
    with(binding) {
      // Listeners are detached before the view is torn down, so callbacks fired during teardown
      // don't reach the view model or the keyboard.
      searchView.setOnQueryTextListener(null)
      searchView.setOnQueryTextFocusChangeListener(null)
    }
    super.onDestroyView()
    // Hides any keyboard left open by the search field, which no longer exists at this point.
    activity?.hideKeyboard(null)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {
      recycler.applyInsets { insetView, insets, initialPadding ->
        insetView.updatePadding(bottom = initialPadding.bottom + insets.bottom)
      }
      frameTwo.applyInsets { insetView, insets, initialPadding ->
        insetView.updatePadding(bottom = initialPadding.bottom + insets.bottom)
      }
      toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
      searchView.setOnQueryTextListener(
        object : SearchView.OnQueryTextListener {
          override fun onQueryTextSubmit(query: String?): Boolean {
            // Results already follow every text change, so submitting only drops focus. Returning
            // true marks the submit as handled.
            searchView.clearFocus()
            return true
          }

          override fun onQueryTextChange(newText: String?): Boolean {
            // A null text becomes "", so the view model always gets a non-null query.
            viewModel.setQuery(newText.orEmpty())
            return true
          }
        },
      )
      searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
        if (!hasFocus) activity?.hideKeyboard(null)
      }
    }

    // Only focus the search field the first time the view is created
    if (!initialized) {
      loadJob =
        viewLifecycleOwner.lifecycleScope.launch {
          binding.searchView.requestFocus()
        }
      // This flag lives on the fragment, not the view, so coming back from the back stack doesn't
      // grab focus and raise the keyboard again.
      initialized = true
    }

    binding.recycler.run {
      // No item animator, so the list swaps straight to new results on every keystroke.
      itemAnimator = null
      setControllerAndBuildModels(epoxyController)
    }

    // Each new result list scrolls back to the top. UniqueOnly keeps a recreated view from seeing
    // the same list again and losing its scroll position.
    viewModel.onEach(SearchState::searchedEntities, UniqueOnly("searchedEntities.resetScroll")) {
      binding.recycler.scrollToPosition(0)
    }

    mainViewModel.collectEvents(this, ::navigateToFolder)
  }

  private val documentListener =
    object : DocumentListItemView.DocumentItemListener {
      override fun onItemOpen(document: Document) {
        Events.SearchEvents.action("item").log()
        val documentId = document.id
        requireActivity().hideKeyboard(null)
        val transitionOptions = TransitionOptions.SharedAxis(0, false)
        // Set on this fragment before navigating so the exit transition applies to the outgoing
        // screen.
        transitionOptions.setupExitTransition(this@SearchFragment)
        val documentArgs = DocumentFragment.Arguments(transitionOptions, documentId, false)
        navigateSafe(OpenDocumentDirections(documentArgs))
      }

      override fun onItemLongPress(document: Document) {
        Events.SearchEvents.action("itemMore").log()
        DocumentMenuDialogFragment
          .newInstance(document.id)
          .show(childFragmentManager)
      }

      override fun onItemMenu(document: Document) {
        Events.SearchEvents.action("itemShare").log()
        ShareDialogFragment
          .newInstance(ShareDialogFragment.Mode.Document(document.id), null)
          .show(childFragmentManager)
      }
    }

  private val folderListener =
    object : FolderItemView.FolderItemListener {
      override fun onClick(folder: Folder) {
        FolderMenuDialogFragment
          .newInstance(folder.id)
          .show(childFragmentManager)
      }

      override fun onLongClick(folder: Folder) {
        navigateToFolder(folder)
      }
    }

  fun navigateToFolder(folder: Folder) {
    requireActivity().hideKeyboard(null)
    val transitionOptions = TransitionOptions.SharedAxis(0, false)
    transitionOptions.setupExitTransition(this)
    val folderArgs = FolderFragment.Arguments(transitionOptions, folder.id, folder)
    navigateSafe(OpenFolderDirections(folderArgs))
  }

  @Parcelize
  data class Arguments(
    val transitionOptions: TransitionOptions,
  ) : Parcelable
}

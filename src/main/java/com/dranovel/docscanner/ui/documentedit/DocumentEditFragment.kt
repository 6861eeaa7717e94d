/*
 * Shows one document's pages in a ViewPager2 and keeps it in step with DocumentEditViewModel's
 * state, which decides the pages, the current index, the title, the bottom bars and whether a
 * loading dialog shows. onViewCreated wires the pager first, then subscribes to state, then
 * collects one-off effects and the main event bus while the view is STARTED, and last binds the
 * buttons. Most buttons send an analytics event and then act on the page at the state's current
 * index, doing nothing when no page is shown. The adapter lives only from onViewCreated to
 * onDestroyView.
 */
package com.dranovel.docscanner.ui.documentedit

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.Events
import app.features.launchPurchasing
import app.image.Rotation
import app.ui.binding.CropPageAction
import app.ui.binding.DocumentEditPageChangeListener
import app.ui.binding.DocumentEditState
import app.ui.binding.FlagReducer
import app.ui.binding.FlagStateReducer
import app.ui.binding.PageTitleCoroutine
import app.ui.binding.RotatePageCoroutine
import app.ui.binding.ViewModeVisibilityCoroutine
import app.ui.binding.ViewPagerScrollSync
import app.ui.binding.WatchForDeletionSync
import app.ui.binding.setupBottomBars
import app.ui.launchInRepeatOnLifecycle
import app.ui.navigateUpSafe
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentDocumentEditBinding
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment
import com.dranovel.docscanner.ui.main.EventBus
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import snackbar.SnackbarMessage
import snackbarhost.getSnackbarHost

/**
 * The page viewer: the document's pages side by side, opened at the tapped page, in image mode
 * (crop, rotate, filter, sign) or text mode (the recognised text: extract, copy, share).
 */
class DocumentEditFragment :
    BaseAppFragment<FragmentDocumentEditBinding>(FragmentDocumentEditBinding::inflate),
    AppMavericksView {

    /**
     * Read through Mavericks args; documentId goes to every page fragment and to the menu dialog,
     * and transitionOptions is applied in onCreate.
     */
    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val documentId: Long,
        val pageId: Long,
    ) : Parcelable

    private val args: Arguments by args()

    val viewModel: DocumentEditViewModel by fragmentViewModel()

    val mainViewModel: MainViewModel by activityViewModel()

    private val mainEventBus: EventBus by inject()

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it never outlives the view it was
     * set on.
     */
    var pageAdapter: PageAdapter? = null

    /** One DocumentEditItemFragment a page, kept by page id so a moved page keeps its fragment. */
    inner class PageAdapter : FragmentStateAdapter(this) {
        /**
         * Starts empty, so the pager shows no items until state supplies pages; every override
         * below reads this list.
         */
        var pages: List<DocumentPage> = emptyList()

        override fun getItemCount() = pages.size

        /**
         * Item ids are page ids, so FragmentStateAdapter matches kept fragments to pages by id
         * rather than by position.
         */
        override fun getItemId(position: Int) = pages[position].id

        /**
         * Must agree with getItemId: after page 8 is deleted from ids [7, 8, 9], containsItem(8)
         * is false and its fragment is dropped instead of being reused for another page.
         */
        override fun containsItem(itemId: Long) = pages.any { it.id == itemId }

        override fun createFragment(position: Int): Fragment = DocumentEditItemFragment().apply {
            // The position is read only when the fragment is created; afterwards the fragment
            // knows its page by id.
            arguments = DocumentEditItemFragment.Arguments(args.documentId, pages[position].id).asMavericksArgs()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so the transition is set on the fragment before its view is created.
        args.transitionOptions.applyTransition(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageAdapter = PageAdapter()
        binding.viewPager.adapter = pageAdapter
        binding.viewPager.registerOnPageChangeCallback(DocumentEditPageChangeListener(this))

        // The pages go to the pager before it is moved to the state's page.
        viewModel.onEach(DocumentEditState::pages, DocumentEditState::currentPageIndex) { pages, pageIndex ->
            SetupViewPagerCollector(this)(pages)
            ViewPagerScrollSync(this)(pageIndex)
        }
        // The title is worked out again when the index or the page list changes; getOrNull gives
        // null for index -1, or for index 3 when there are 3 pages, while the size is still passed
        // as 3.
        viewModel.onEach(DocumentEditState::currentPageIndex, DocumentEditState::pages) { pageIndex, pages ->
            PageTitleCoroutine(this)(pageIndex, pages.getOrNull(pageIndex), pages.size)
        }
        // Each new pagesResult is passed to WatchForDeletionSync.
        viewModel.onEach(DocumentEditState::pagesResult, action = WatchForDeletionSync(this))
        viewModel.onEach(DocumentEditState::isTextMode, DocumentEditState::isOcrOverlayEnabled) { isTextMode, isOcrOverlayEnabled ->
            setupBottomBars(isTextMode, isOcrOverlayEnabled)
            // Text mode offers the extract action until extraction is asked for.
            ViewModeVisibilityCoroutine(this)(isTextMode && !isOcrOverlayEnabled)
        }
        // The loading dialog stays up while any of the three editors is opening and goes only once
        // all three flags are false.
        viewModel.onEach(
            DocumentEditState::isOpeningImageCrop,
            DocumentEditState::isOpeningImageEditor,
            DocumentEditState::isOpeningSignatureEditor,
        ) { crop, editor, signature ->
            showInChildFragment(crop || editor || signature)
        }

        // One collector is built for the view and reused for every effect.
        val events = SetupEventsCollector(this)
        // A channel read with receiveAsFlow hands each effect to one collector only, so when
        // collection restarts after STOPPED, effects already handled are not delivered again.
        launchInRepeatOnLifecycle(
            viewModel.effectChannel.receiveAsFlow().onEach { events.emit(it) },
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        )
        // The title and memo dialog posts this event when a save succeeds; only that event type is
        // taken from the bus.
        launchInRepeatOnLifecycle(
            mainEventBus.flowOf(EventBus.Event.PageTitleAndMemoSaved::class.java).receiveAsFlow().onEach { onPageTitleAndMemoSavedEvent() },
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        )

        binding.backButton.setOnClickListener { navigateUpSafe() }
        binding.moreButton.setOnClickListener {
            Events.DocumentEditEvents.click("more").send()
            showMoreMenu()
        }
        // The purchase screen is launched with "document_edit" as its origin.
        binding.premiumButton.setOnClickListener { launchPurchasing(requireActivity(), "document_edit") }
        binding.imageModeButton.setOnClickListener { viewModel.updateState(FlagStateReducer(false)) }
        binding.textModeButton.setOnClickListener { viewModel.updateState(FlagStateReducer(true)) }

        // The flag is set only when extractText returns true, that is, when a page is shown.
        binding.extractTextButton.setOnClickListener {
            Events.DocumentEditEvents.click("extractText").send()
            // The flag is set right after the launch; it does not wait for the extraction.
            if (extractText(reportSuccess = false)) viewModel.updateState(FlagReducer(true))
        }
        binding.extractButton.setOnClickListener {
            Events.DocumentEditEvents.click("tbbExtract").send()
            // Same extraction as above, but from the text toolbar, with success reported and no
            // flag change.
            extractText(reportSuccess = true)
        }
        binding.copyButton.setOnClickListener {
            Events.DocumentEditEvents.click("tbbCopy").send()
            getCurrentPageIndex()?.let { viewModel.copyToClipboard(it) }
        }
        binding.shareButton.setOnClickListener {
            Events.DocumentEditEvents.click("tbbShare").send()
            // Runs in the view model's scope, so the share keeps going even if this view is
            // destroyed first.
            getCurrentPageIndex()?.let { pageIndex -> viewModel.viewModelScope.launch { viewModel.shareText(pageIndex) } }
        }

        binding.cropButton.setOnClickListener {
            Events.DocumentEditEvents.click("crop").send()
            // CropPageAction gets the current state together with the page index.
            getCurrentPageIndex()?.let { withState(viewModel, CropPageAction(it, viewModel)) }
        }
        binding.rotateButton.setOnClickListener {
            Events.DocumentEditEvents.event("rotate").send()
            // One step on from the page's rotation, saved to the page.
            val page = currentPage() ?: return@setOnClickListener
            val rotation = Rotation.next(page.property.rotation)
            viewModel.viewModelScope.launch { RotatePageCoroutine(viewModel, page, rotation).run() }
        }
        binding.filterButton.setOnClickListener {
            Events.DocumentEditEvents.event("filter").send()
            val page = currentPage() ?: return@setOnClickListener
            // Nothing opens while the image editor is already opening.
            if (withState(viewModel) { it.isOpeningImageEditor }) return@setOnClickListener
            // The flag is set before the launch, so a second tap is stopped by the check above and
            // the loading dialog observer sees it straight away.
            viewModel.updateState { copy(isOpeningImageEditor = true) }
            viewModel.viewModelScope.launch { viewModel.openImageEditor(page) }
        }
        binding.signButton.setOnClickListener {
            Events.DocumentEditEvents.event("sign").send()
            val page = currentPage() ?: return@setOnClickListener
            // Same guard as the filter button, here for the signature editor.
            if (withState(viewModel) { it.isOpeningSignatureEditor }) return@setOnClickListener
            viewModel.updateState { copy(isOpeningSignatureEditor = true) }
            viewModel.viewModelScope.launch { viewModel.openSignatureEditor(page) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pageAdapter = null
    }

    /**
     * Left empty because every view update comes from the onEach subscriptions made in
     * onViewCreated.
     */
    override fun invalidate() {}

    fun requireBinding(): FragmentDocumentEditBinding = binding

    /** The state's page index, or null while no page is shown. */
    fun getCurrentPageIndex(): Int? = withState(viewModel) { state -> state.currentPageIndex.takeIf { it >= 0 } }

    /**
     * Null when no index is set or when the index is past the end of the page list.
     */
    private fun currentPage(): DocumentPage? =
        getCurrentPageIndex()?.let { pageIndex -> withState(viewModel) { it.pages.getOrNull(pageIndex) } }

    /**
     * Recognises the current page's text in the main view model's scope, so it goes on when this
     * screen closes; false when no page is shown.
     */
    private fun extractText(reportSuccess: Boolean): Boolean {
        val page = currentPage() ?: return false
        mainViewModel.viewModelScope.launch { mainViewModel.startTextExtraction(page.id, reportSuccess) }
        return true
    }

    /** The current page's menu: title and memo, share, delete. */
    fun showMoreMenu() {
        // The dialog goes on childFragmentManager, so it belongs to this fragment and gets the
        // document and page ids.
        val page = currentPage() ?: return
        DocumentEditMenuDialogFragment().apply {
            arguments = DocumentEditMenuDialogFragment.Arguments(args.documentId, page.id).asMavericksArgs()
        }.show(childFragmentManager, null)
    }

    /** The page title and memo dialog saved: the new title shows in the title bar with the page. */
    suspend fun onPageTitleAndMemoSavedEvent() {
        // Shows a confirmation snackbar; nothing is shown when no snackbar host is found.
        getSnackbarHost()?.show(SnackbarMessage(getString(R.string.documentEdit_titleMemoSaved)))
    }

    companion object {
        /**
         * Lets callers that hold only the fragment reach its binding.
         */
        fun requireBinding(fragment: DocumentEditFragment) = fragment.requireBinding()
    }
}

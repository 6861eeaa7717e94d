/*
 * Shows a bottom sheet where the user picks either the pages of one document or several whole
 * documents, then shares or saves them as PDF or images. Arguments carry the mode and any
 * preselected ids. ShareDialogViewModel holds the selection, and each state change reaching
 * invalidate rebuilds the Epoxy models: a header with the count, a carousel of selectable
 * thumbnails, and four export actions. Thumbnail taps toggle ids in that view model. Action taps
 * pass the selected ids to the activity-scoped ShareViewModel and then close the sheet.
 */
package com.dranovel.docscanner.ui.sharedialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.airbnb.epoxy.Carousel
import app.analytics.Events
import app.databinding.RecyclerBinding
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.main.ShareViewModel
import com.dranovel.docscanner.ui.shared.BaseAppBottomSheetDialogFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.AppMavericksView
import kotlinx.parcelize.Parcelize
import app.ui.epoxy.BottomSheetHeaderModel
import app.ui.epoxy.BottomSheetItemModel
import app.ui.epoxy.BottomSheetSeparatorModel
import app.ui.epoxy.BottomSheetSubHeaderModel
import app.ui.epoxy.CarouselModel
import app.ui.epoxy.DialogShareDocumentItemModel
import app.ui.epoxy.DialogSharePageItemModel
import app.ui.epoxy.DocumentThumbnailView
import app.ui.epoxy.PageThumbnailView

class ShareDialogFragment :
    BaseAppBottomSheetDialogFragment<RecyclerBinding>(RecyclerBinding::inflate),
    AppMavericksView {
    companion object {
        /**
         * Passing null for initialSelectedItemIds leaves initialSelectionPending false, so no
         * first scroll is requested.
         */
        fun newInstance(mode: Mode, initialSelectedItemIds: Set<Long>?) =
            ShareDialogFragment().apply {
                arguments = Arguments(mode, initialSelectedItemIds).asMavericksArgs()
            }
    }

    @Parcelize
    data class Arguments(
        val mode: Mode,
        val initialSelectedItemIds: Set<Long>?
    ) : Parcelable

    /**
     * runExport branches on this type: Document also passes its documentId to ShareViewModel,
     * while Documents passes only the selected ids.
     */
    sealed class Mode : Parcelable {
        @Parcelize
        data class Documents(val documentIds: List<Long>) : Mode()

        @Parcelize
        data class Document(val documentId: Long) : Mode()
    }

    // Internal: the carousel model reads these to scroll once to the initially selected item.
    internal val args: Arguments by args()

    internal val viewModel: ShareDialogViewModel by fragmentViewModel()
    private val shareViewModel: ShareViewModel by activityViewModel()

    /**
     * Restored in onCreate and written in onSaveInstanceState, so its value survives recreation of
     * the fragment.
     */
    internal var didScrollCarousel = false

    // True until the carousel has been scrolled to the initially selected item
    internal var initialSelectionPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a fresh creation there is no bundle, so this starts false.
        didScrollCarousel = savedInstanceState?.getBoolean("didScrollCarousel") ?: false

        // Example: a fresh sheet opened with ids {5} gets true. After recreation with a saved
        // true, it gets false, even though the arguments still hold {5}.
        initialSelectionPending = !didScrollCarousel && args.initialSelectedItemIds != null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate.
        outState.putBoolean("didScrollCarousel", didScrollCarousel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // With no item animator, rebuilt items change in place without RecyclerView change
            // animations.
            itemAnimator = null
            setControllerAndBuildModels(epoxyController)
        }
    }

    /**
     * Mavericks calls this when state changes. The controller then rebuilds every model from the
     * latest state.
     */
    override fun invalidate() {
        epoxyController.requestModelBuild()
    }

    // 16 dp at the carousel's ends, 8 dp between items.
    private val carouselPadding by lazy { Carousel.Padding.dp(16, 8) }

    /**
     * The controller is created lazily on its first use in onViewCreated. Each build takes a fresh
     * snapshot of the state through withState.
     */
    private val epoxyController by lazy {
        MavericksEpoxyController {
            val state = withState(viewModel) { it }
            val selectedIds = state.selectedItemIds
            val count = selectedIds.size
            val documentMode = state.isDocumentMode

            BottomSheetHeaderModel().apply {
                id("header")
                assignedFlags.set(1)
                // The count is passed twice: once to choose the plural form and once to fill the
                // format placeholder. For example, 3 chooses the "other" form and shows 3.
                title.setValue(resources.getQuantityString(if (documentMode) R.plurals.share_pagesSelected else R.plurals.share_documentsSelected, count, count))
                // Allowing state loss avoids the exception a plain dismiss throws after the state
                // has been saved.
                onCloseClick = View.OnClickListener { dismissAllowingStateLoss() }
            }.addTo(this)

            // Document mode lists the pages of one document. Otherwise the whole documents are
            // listed. Selection is checked by id membership.
            val items = if (documentMode) {
                state.pages.map { page ->
                    DialogSharePageItemModel().apply {
                        // Ids taken from the entities let Epoxy diff the models between builds, so
                        // a toggle rebinds only the changed item.
                        id(page.id)
                        requiredFields.set(0)
                        this.page = page
                        isSelected = page.id in selectedIds
                        // The listeners are fields shared across builds. A tap changes view-model
                        // state, which brings the build back through invalidate.
                        eventListener = pageListener
                    }
                }
            } else {
                state.documents.map { document ->
                    DialogShareDocumentItemModel().apply {
                        id(document.id)
                        requiredFields.set(0)
                        this.document = document
                        isSelected = document.id in selectedIds
                        eventListener = documentListener
                    }
                }
            }
            CarouselModel().apply {
                id("shareItems")
                padding = carouselPadding
                assignedAttributes.set(1)
                models = items
                // The host is attached only when the carousel has at least one item.
                if (items.isNotEmpty()) dialogHost = this@ShareDialogFragment
            }.addTo(this)

            // All four actions stay listed but are disabled while nothing is selected. In document
            // mode the image titles are plurals chosen by count. Otherwise they are fixed strings.
            val hasSelection = selectedIds.isNotEmpty()
            // The count here only chooses the plural form, because no format arguments follow it.
            val shareImagesTitle = if (documentMode) resources.getQuantityString(R.plurals.share_shareImagesCount, count) else getString(R.string.share_shareImages)
            val saveImagesTitle = if (documentMode) resources.getQuantityString(R.plurals.share_saveImagesCount, count) else getString(R.string.share_saveImages)

            BottomSheetSubHeaderModel().apply {
                id("shareSubHeader")
                assignedFlags.set(0)
                title.setValue(R.string.share_shareSubHeader)
            }.addTo(this)
            BottomSheetItemModel().apply {
                id("sharePdf")
                setIconResource(R.drawable.ic_share_pdf)
                setTitleRes(R.string.share_sharePdf)
                setEnabled(hasSelection)
                // The string passed first is the analytics event name. The flags select share
                // versus save and JPG versus PDF.
                setOnClick { _ -> runExport("sharePdf", share = true, asJpg = false) }
            }.addTo(this)
            BottomSheetItemModel().apply {
                id("shareImages")
                setIconResource(R.drawable.ic_share_images)
                setTitle(shareImagesTitle)
                setEnabled(hasSelection)
                setOnClick { _ -> runExport("shareImages", share = true, asJpg = true) }
            }.addTo(this)
            BottomSheetSeparatorModel().apply { id("shareSeparator") }.addTo(this)
            BottomSheetSubHeaderModel().apply {
                id("saveSubHeader")
                assignedFlags.set(0)
                title.setValue(R.string.share_saveSubHeader)
            }.addTo(this)
            BottomSheetItemModel().apply {
                id("savePdf")
                setIconResource(R.drawable.ic_save_pdf)
                setTitleRes(R.string.share_savePdf)
                setEnabled(hasSelection)
                setOnClick { _ -> runExport("savePdf", share = false, asJpg = false) }
            }.addTo(this)
            BottomSheetItemModel().apply {
                id("saveImages")
                setIconResource(R.drawable.ic_save_images)
                setTitle(saveImagesTitle)
                setEnabled(hasSelection)
                setOnClick { _ -> runExport("saveImages", share = false, asJpg = true) }
            }.addTo(this)
        }
    }

    /**
     * The export runs through the host's storage permission check, then the sheet closes. With no
     * MainActivity host (detached, or another activity) the export is skipped without a message.
     * One document exports its selected page ids, several documents their selected document ids.
     */
    private fun runExport(event: String, share: Boolean, asJpg: Boolean) {
        // The click is logged before the permission check, so it is recorded even when the export
        // does not run.
        Events.ShareEvents.click(event).send()
        (activity as? MainActivity)?.runWithStoragePermission {
            // The ids are read inside the callback, so they reflect the selection at the moment
            // the callback runs rather than at the moment of the click.
            val ids = withState(viewModel) { it.selectedIdList }
            when (val mode = args.mode) {
                is Mode.Document ->
                    if (share) shareViewModel.shareDocument(ids, asJpg, mode.documentId) else shareViewModel.saveDocument(ids, asJpg, mode.documentId)
                is Mode.Documents ->
                    if (share) shareViewModel.shareDocuments(ids, asJpg) else shareViewModel.saveDocuments(ids, asJpg)
            }
            // Dismissal sits inside the callback, so the sheet stays open unless the callback
            // runs.
            dismissAllowingStateLoss()
        }
    }

    /**
     * A page and a document toggle the same selection set. Only one kind of item is listed per
     * sheet, so their ids do not mix.
     */
    private val pageListener =
        object : PageThumbnailView.PageClickListener {
            override fun onPageClick(page: DocumentPage) {
                // Toggling adds an absent id or removes a present one. The header count and the
                // enabled state of the actions follow on the next build.
                viewModel.toggleSelectedItem(page.id)
            }
        }

    private val documentListener =
        object : DocumentThumbnailView.DocumentClickListener {
            override fun onDocumentClick(document: Document) {
                viewModel.toggleSelectedItem(document.id)
            }
        }
}

package com.dranovel.docscanner.ui.sharedialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.dranovel.docscanner.databinding.FragmentShareDialogBinding
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.main.ShareViewModel
import com.dranovel.docscanner.ui.shared.BaseAppBottomSheetDialogFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.MavericksView
import kotlinx.parcelize.Parcelize
import app.ui.epoxy.DocumentThumbnailView
import app.ui.epoxy.PageThumbnailView

class ShareDialogFragment :
    BaseAppBottomSheetDialogFragment<FragmentShareDialogBinding>(FragmentShareDialogBinding::inflate),
    MavericksView {
    companion object {
        /**
         * A null initialSelectedItemIds means the carousel never scrolls to an initial item.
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

    sealed class Mode : Parcelable {
        @Parcelize
        data class Documents(val documentIds: List<Long>) : Mode()

        @Parcelize
        data class Document(val documentId: Long) : Mode()
    }

    private val args: Arguments by args()

    private val viewModel: ShareDialogViewModel by fragmentViewModel()
    private val shareViewModel: ShareViewModel by activityViewModel()

    private var didScrollCarousel = false

    // True until the carousel has been scrolled to the initially selected item
    private var initialSelectionPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag is restored from saved state, so a recreated dialog does not scroll to the
        // initial item again.
        didScrollCarousel = savedInstanceState?.getBoolean("didScrollCarousel") ?: false

        // Scrolling is pending only on a first show that has initial ids to select.
        initialSelectionPending = !didScrollCarousel && args.initialSelectedItemIds != null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("didScrollCarousel", didScrollCarousel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // With no item animator, a rebuild after a selection toggle swaps items without change
            // animations.
            itemAnimator = null
            setControllerAndBuildModels(epoxyController)
        }
    }

    override fun invalidate() {
        // Called on every view model state change. It rebuilds the whole list from the latest
        // state.
        epoxyController.requestModelBuild()
    }

    private val glide by lazy { Glide.with(this) }

    private val epoxyController by lazy {
        MavericksEpoxyController.simpleController(viewModel) { state ->
            if (state.imageInfos.isEmpty()) {
                loader {
                    id("loader")
                }
                return@simpleController
            }

            val selectedItemId = state.selectedId

            state.imageInfos.forEach { pageInfo ->
                shareImage {
                    // The item id is also compared with selectedId, so ids must be unique within
                    // the list.
                    id(pageInfo.id)
                    glide(glide)
                    selected(pageInfo.id == selectedItemId)
                    imageSize(state.imageSize)
                    imagePath(pageInfo.imagePath)
                    if (pageInfo is ShareDialogImageInfo.Page) {
                        page(pageInfo.page)
                        listener(pageListener)
                    } else if (pageInfo is ShareDialogImageInfo.Document) {
                        document(pageInfo.document)
                        listener(documentListener)
                    }
                }
            }

            if (initialSelectionPending) {
                if (selectedItemId != null) {
                    // The scroll runs a frame later, so the models just built are in the recycler
                    // before it jumps to the position.
                    nextFrame {
                        initialSelectionPending = false

                        binding.recycler.scrollToPosition(
                            state.imageInfos.indexOfFirst { it.id == selectedItemId }
                        )
                    }
                }
            }
        }
    }

    /**
     * The listeners are created once, so each rebuild passes the same instances.
     */
    private val pageListener =
        object : PageThumbnailView.PageClickListener {
            override fun onPageClick(page: DocumentPage) {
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

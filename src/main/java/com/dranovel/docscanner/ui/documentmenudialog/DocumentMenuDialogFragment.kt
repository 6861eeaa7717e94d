/*
 * A bottom sheet of actions for one document: save its pages as a PDF or as images, rename it,
 * open its PDF settings, or delete it. The document id comes in through Mavericks arguments. The
 * fragment's own view model supplies the loaded document and page ids, and each state change
 * rebuilds the Epoxy rows and rebinds the header. Every row action first sends an analytics event,
 * then hands the work to activity-scoped view models or to a follow-up dialog. Build instances
 * with newInstance so the arguments are set.
 */
package com.dranovel.docscanner.ui.documentmenudialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.EntityId
import app.document.ui.EntityType
import com.dranovel.docscanner.ui.documentpropsdialog.DocumentPropsDialogFragment
import com.dranovel.docscanner.ui.documentrenamedialog.DocumentRenameDialogFragment
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.shared.simpleController
import app.analytics.Events
import app.ui.epoxy.BottomSheetItemModel
import app.ui.epoxy.BottomSheetSeparatorModel
import app.ui.epoxy.BottomSheetSubHeaderModel
import app.ui.epoxy.getGlideOrNull
import app.ui.state.HeaderBindingCoroutine
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dranovel.docscanner.databinding.FragmentDocumentMenuDialogBinding
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.main.ShareViewModel
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppBottomSheetDialogFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import app.ui.state.DocumentMenuDialogState
import app.image2.ImageStoreGlideHelper as ImageService
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

class DocumentMenuDialogFragment :
    BaseAppBottomSheetDialogFragment<FragmentDocumentMenuDialogBinding>(
        FragmentDocumentMenuDialogBinding::inflate,
    ),
    AppMavericksView {
    /**
     * Parcelled into the fragment's arguments by newInstance and read back through the args
     * delegate below.
     */
    @Parcelize
    data class Arguments(val documentId: Long) : Parcelable

    /**
     * Mavericks calls invalidate when this view model's state changes, so its document and page
     * ids drive the row list.
     */
    val viewModel: DocumentMenuDialogViewModel by fragmentViewModel()

    /**
     * Activity-scoped, so it outlives this sheet; the delete confirmation calls it after the sheet
     * has already been dismissed.
     */
    val mainViewModel: MainViewModel by activityViewModel()
    val shareViewModel: ShareViewModel by activityViewModel()

    val args: Arguments by args()

    /**
     * Built lazily on first use in onViewCreated, after the view model and resources are
     * reachable.
     */
    val epoxyController: MavericksEpoxyController by lazy { createEpoxyController() }

    val imageService: ImageService by inject()

    val thumbnailLoader by lazy { createThumbnailLoader() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.moreButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Keeps the header in sync with the document shown in this menu
        viewModel.onEach(DocumentMenuDialogState::document) { document ->
            bindHeader(document)
        }
        binding.pagesRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // No item animator, so rows that are rebuilt on every state change, such as export
            // rows becoming enabled, don't animate.
            itemAnimator  = null
        }
        binding.pagesRecycler.setControllerAndBuildModels(epoxyController)
    }

    override fun invalidate() {
        epoxyController.requestModelBuild()
    }

    private fun createThumbnailLoader() = requireContext().getGlideOrNull()

    /**
     * The document is null until the view model has loaded it, and the header binder receives it
     * as is.
     */
    private suspend fun bindHeader(document: Document?) = HeaderBindingCoroutine(this)(document)

    /** Export rows (enabled once the document has pages), then rename, PDF settings and delete. */
    private fun createEpoxyController() = simpleController(viewModel) { state ->
        val pageCount = state.document?.pageCount ?: 0
        // Export rows depend on the page id result, not on pageCount; a null or empty result
        // disables both.
        val hasPages = !state.pageIdsResult().isNullOrEmpty()
        BottomSheetSubHeaderModel().apply {
            id("subHeader")
            title.setValue(R.string.documentMenu_exportSubHeader)
            assignedFlags.set(0)
        }.addTo(this)
        BottomSheetItemModel().apply {
            id("savePdf")
            setIconResource(R.drawable.ic_save_pdf)
            setTitleRes(R.string.share_savePdf)
            setEnabled(hasPages)
            // asJpg false saves a PDF; the images row passes true.
            setOnClick { export("savePdf", asJpg = false) }
        }.addTo(this)
        BottomSheetItemModel().apply {
            id("saveImages")
            setIconResource(R.drawable.ic_save_images)
            setTitle(resources.getQuantityString(R.plurals.share_saveImagesCount, pageCount))
            setEnabled(hasPages)
            setOnClick { export("saveImages", asJpg = true) }
        }.addTo(this)
        BottomSheetSeparatorModel().apply { id("separator") }.addTo(this)
        BottomSheetItemModel().apply {
            id("rename")
            setIconResource(R.drawable.ic_rename_24px)
            setTitleRes(R.string.documentMenu_rename)
            setOnClick { showInstead("rename") { DocumentRenameDialogFragment.newInstance(it) } }
        }.addTo(this)
        BottomSheetItemModel().apply {
            id("pdfSettings")
            setIconResource(R.drawable.ic_pdf_settings)
            setTitleRes(R.string.documentMenu_pdfSettings)
            setOnClick {
                // The factory receives the loaded document; showInstead does nothing if none is
                // loaded yet.
                showInstead("pdfSettings") { document ->
                    DocumentPropsDialogFragment().apply {
                        // The settings dialog gets both the id and the whole document in its
                        // Mavericks arguments.
                        arguments = DocumentPropsDialogFragment.Arguments(document.id, document).asMavericksArgs()
                    }
                }
            }
        }.addTo(this)
        BottomSheetItemModel().apply {
            id("delete")
            setIconResource(R.drawable.ic_delete_24px)
            setTitleRes(R.string.documentMenu_delete)
            markAsDelete()
            // Deleting only happens after the confirmation dialog's positive button.
            setOnClick { confirmDelete() }
        }.addTo(this)
    }

    /** Saves the loaded pages as a PDF or as images, once storage may be written, and closes. */
    private fun export(event: String, asJpg: Boolean) {
        Events.DocumentMenuEvents.event(event).send()
        // withState reads the current state synchronously; with no page ids yet the method returns
        // and the sheet stays open.
        val pageIds = withState(viewModel) { it.pageIdsResult() } ?: return
        (activity as? MainActivity)?.runWithStoragePermission {
            shareViewModel.saveDocument(pageIds, asJpg, args.documentId)
            dismissAllowingStateLoss()
        }
    }

    /** Closes the menu and shows the document's dialog on the parent's manager. */
    private fun showInstead(event: String, dialog: (Document) -> DialogFragment) {
        Events.DocumentMenuEvents.click(event).send()
        // With no document loaded the method returns before dismissing, so the sheet stays
        // visible.
        val document = withState(viewModel) { it.document } ?: return
        dismissAllowingStateLoss()
        // Shown on the parent's manager so the new dialog doesn't depend on this sheet, which is
        // going away.
        dialog(document).show(parentFragmentManager, null)
    }

    private fun confirmDelete() {
        Events.DocumentMenuEvents.click("delete").send()
        // The sheet is dismissed before the confirmation appears. The delete itself uses the id
        // from the arguments, so it works whether or not the document has loaded.
        dismissAllowingStateLoss()
        MaterialAlertDialogBuilder(requireContext(), R.style.ConfirmDialog)
            .setTitle(R.string.deleteConfirm_documentTitle)
            .setMessage(R.string.deleteConfirm_documentMessage)
            .setPositiveButton(R.string.documentMenu_delete) { _, _ ->
                mainViewModel.deleteEntities(listOf(EntityId(EntityType.Document, args.documentId)))
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    companion object {
        /**
         * Sets the arguments that the args delegate reads; creating the fragment without them
         * leaves args unset.
         */
        fun newInstance(documentId: Long): DocumentMenuDialogFragment {
            val fragment = DocumentMenuDialogFragment()
            fragment.arguments = Arguments(documentId).asMavericksArgs()
            return fragment
        }
    }
}

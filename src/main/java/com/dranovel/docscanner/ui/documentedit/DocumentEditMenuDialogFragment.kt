/*
 * Shows a bottom-sheet menu for one page of a document with three rows: edit title and memo,
 * share, and delete. The document and page ids arrive as arguments. A fragment-scoped view model
 * holds the document and page whose titles fill the header, while the activity-scoped
 * MainViewModel performs deletion. Mavericks calls invalidate on state changes, which rebuilds the
 * Epoxy rows. Every row click sends an analytics event and dismisses this menu. Its follow-up
 * dialogs go on the parent fragment manager or, for deletion, appear as an alert.
 */
package com.dranovel.docscanner.ui.documentedit

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.dranovel.docscanner.databinding.FragmentDocumentEditMenuDialogBinding
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppBottomSheetDialogFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import app.analytics.Events
import app.image2.ImageStoreGlideHelper as AppService
import app.ui.epoxy.BottomSheetItemModel
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.documentpagenotedialog.DocumentPageTitleMemoDialogFragment
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import app.ui.binding.DocumentEditMenuDialogState
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

class DocumentEditMenuDialogFragment :
    BaseAppBottomSheetDialogFragment<FragmentDocumentEditMenuDialogBinding>(FragmentDocumentEditMenuDialogBinding::inflate),
    AppMavericksView {
    /**
     * Parcelable so it can travel as Mavericks fragment arguments; documentId is used only for
     * sharing, pageId for both sharing and deletion.
     */
    @Parcelize
    data class Arguments(val documentId: Long, val pageId: Long) : Parcelable

    private val args: Arguments by args()

    private val viewModel: DocumentEditMenuDialogViewModel by fragmentViewModel()

    /**
     * Shared with the host activity, so work launched in its scope keeps running after this dialog
     * is dismissed.
     */
    private val mainViewModel: MainViewModel by activityViewModel()

    // The rows of the compiled ControllerBuilder's case 0: title and memo, share, delete.
    private val epoxyController by lazy {
        MavericksEpoxyController {
            BottomSheetItemModel().apply {
                id("pageTitleMemo")
                setIconResource(R.drawable.ic_rename_24px)
                setTitleRes(R.string.documentEditMenu_titleMemo)
                setOnClick { showTitleMemoDialog() }
            }.addTo(this)
            BottomSheetItemModel().apply {
                id("sharePage")
                setIconResource(R.drawable.ic_share_24px)
                setTitleRes(R.string.documentEditMenu_share)
                setOnClick { sharePage() }
            }.addTo(this)
            BottomSheetItemModel().apply {
                id("deletePage")
                setIconResource(R.drawable.ic_delete_24px)
                setTitleRes(R.string.documentEditMenu_delete)
                markAsDelete()
                setOnClick { confirmDeletePage() }
            }.addTo(this)
        }
    }

    private val glide by lazy { Glide.with(this) }

    private val appService: AppService by inject()

    /**
     * Called by Mavericks when the view model's state changes; requesting a build re-runs the row
     * builder.
     */
    override fun invalidate() {
        epoxyController.requestModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.moreButton.setOnClickListener { dismissAllowingStateLoss() }

        // Runs again whenever document or page changes; while either is still null, the matching
        // text is cleared.
        viewModel.onEach(
            DocumentEditMenuDialogState::document,
            DocumentEditMenuDialogState::page
        ) { document, page ->
            binding.titleText.text = document?.property?.title
            // The header's second line shows the page's title.
            binding.dateText.text = page?.property?.title
        }

        binding.pagesRecycler.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, rebuilt rows change without animation.
        binding.pagesRecycler.itemAnimator = null
        binding.pagesRecycler.setControllerAndBuildModels(epoxyController)
    }

    /** The page's title and memo dialog, on the parent's manager since this menu closes. */
    private fun showTitleMemoDialog() {
        Events.DocumentEditMenuEvents.click("titleMemo").send()
        // withState reads a synchronous snapshot of the state; if the page has not loaded yet, no
        // dialog opens, but the menu still closes.
        val page = withState(viewModel) { it.page }
        if (page != null) {
            DocumentPageTitleMemoDialogFragment().apply {
                arguments = DocumentPageTitleMemoDialogFragment.Arguments(page).asMavericksArgs()
            }.show(parentFragmentManager, null)
        }
        dismissAllowingStateLoss()
    }

    /** Only this menu's page is shared. */
    private fun sharePage() {
        Events.DocumentEditMenuEvents.click("share").send()
        // A set holding just this page id limits sharing to that page within the document.
        ShareDialogFragment.newInstance(ShareDialogFragment.Mode.Document(args.documentId), setOf(args.pageId))
            .show(parentFragmentManager, null)
        dismissAllowingStateLoss()
    }

    /** The page is deleted only once confirmed; the menu closes first. */
    private fun confirmDeletePage() {
        Events.DocumentEditMenuEvents.click("delete").send()
        dismissAllowingStateLoss()
        // The confirmation is built from this fragment's context after dismissal. A positive
        // answer launches deletion of a one-element list in MainViewModel's scope, and cancel does
        // nothing.
        MaterialAlertDialogBuilder(requireContext(), R.style.ConfirmDialog)
            .setTitle(R.string.deleteConfirm_pageTitle)
            .setMessage(R.string.deleteConfirm_pageMessage)
            .setPositiveButton(R.string.documentMenu_delete) { _, _ ->
                mainViewModel.viewModelScope.launch { mainViewModel.deletePagesAndNotify(listOf(args.pageId)) }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    companion object
}

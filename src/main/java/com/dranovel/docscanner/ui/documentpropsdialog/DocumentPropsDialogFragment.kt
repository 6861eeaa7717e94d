package com.dranovel.docscanner.ui.documentpropsdialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Parcelable
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.shared.EpoxyBottomSheetDialogFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView
import documentprops.DocumentPropsModelBuilder
import app.document.props.HeaderAwareItemDecoration
import documentprops.PageOrientationItemsLoader
import documentprops.PageSizeItemsLoader
import extensions.epoxyController
import kotlinx.parcelize.Parcelize

class DocumentPropsDialogFragment :
    EpoxyBottomSheetDialogFragment() {
    companion object

    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Arguments(val documentId: Long, val document: Document) : Parcelable

    private val viewModel: DocumentPropsDialogViewModel by fragmentViewModel(
        DocumentPropsDialogViewModel::class
    )

    private val mainViewModel: MainViewModel by activityViewModel()

    /**
     * The view model factory reads these same Arguments to seed its initial state.
     */
    private val args: Arguments by args()

    private val pageSizeItems by lazy(PageSizeItemsLoader(this, 0))

    private val pageOrientationItems by lazy(PageOrientationItemsLoader(this, 0))

    override fun onDismiss(dialog: DialogInterface) {
        // withState runs the block synchronously, so the page settings reach the main view model
        // before super.onDismiss completes the dismissal.
        withState(viewModel) {
            // Only push the page settings to the main screen when they were changed.
            if (it.isDirty)
                // Keyed by args.documentId; size and orientation are pushed together even when
                // only one of them changed.
                mainViewModel.updatePageSettings(
                    documentId = args.documentId,
                    pageSize = it.pageSize,
                    pageOrientation = it.pageOrientation,
                )
            super.onDismiss(dialog)
        }
    }

    override fun epoxyController(): MavericksEpoxyController =
        epoxyController(viewModel, DocumentPropsModelBuilder(this))

    override fun setupRecyclerView(recyclerView: CustomEpoxyRecyclerView) {
        recyclerView.apply {
            // The two-column grid and its decoration are set before super.setupRecyclerView runs.
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(HeaderAwareItemDecoration(requireContext()))
        }
        super.setupRecyclerView(recyclerView)
    }
}

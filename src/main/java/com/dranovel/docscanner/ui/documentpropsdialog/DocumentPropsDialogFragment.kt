/*
 * Shows a bottom sheet where the user picks a page orientation and a page size for one document,
 * and passes changed choices to the activity-scoped MainViewModel when the sheet closes. The
 * fragment's arguments carry the document id and the document. DocumentPropsDialogViewModel's
 * factory seeds its state from that document. Item clicks call the view model's setters, and each
 * state change rebuilds the Epoxy list through createController, where the row equal to the
 * current value shows as selected. onDismiss reads the final state and forwards it only if the
 * user changed something.
 */
package com.dranovel.docscanner.ui.documentpropsdialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Parcelable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.main.MainViewModel
import com.dranovel.docscanner.ui.shared.EpoxyBottomSheetDialogFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.simpleController
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView
import app.document.props.HeaderAwareItemDecoration
import app.document.ui.PageOrientation
import app.pagesize.PageSizes
import app.ui.epoxy.BottomSheetHeaderModel
import app.ui.epoxy.DialogPageOrientationItemViewModel
import app.ui.epoxy.DialogPageSizeItemViewModel
import kotlinx.parcelize.Parcelize

class DocumentPropsDialogFragment :
    EpoxyBottomSheetDialogFragment() {
    companion object

    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Arguments(val documentId: Long, val document: Document) : Parcelable

    /**
     * Pairs one orientation with its label and two icons, where selectedIcon is shown on the
     * chosen row.
     */
    data class PageOrientationItem(
        val orientation: PageOrientation,
        @StringRes val title: Int,
        @DrawableRes val icon: Int,
        @DrawableRes val selectedIcon: Int,
    )

    /**
     * Lives with this fragment and holds the user's current picks and the dirty flag.
     */
    private val viewModel: DocumentPropsDialogViewModel by fragmentViewModel(
        DocumentPropsDialogViewModel::class
    )

    /**
     * Shared with the hosting activity, so the settings sent to it outlive this dialog.
     */
    private val mainViewModel: MainViewModel by activityViewModel()

    private val args: Arguments by args()

    private val pageSizeItems by PageSizes.defaultSizes

    /** In the order of the settings screen's page orientation list. */
    private val pageOrientationItems by lazy {
        listOf(
            PageOrientationItem(PageOrientation.Auto, R.string.pageOrientationSetting_auto, R.drawable.ic_orientation_auto, R.drawable.ic_orientation_auto_selected),
            PageOrientationItem(PageOrientation.Landscape, R.string.pageOrientationSetting_landscape, R.drawable.ic_orientation_landscape, R.drawable.ic_orientation_landscape_selected),
            PageOrientationItem(PageOrientation.Portrait, R.string.pageOrientationSetting_portrait, R.drawable.ic_orientation_portrait, R.drawable.ic_orientation_portrait_selected),
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // withState reads the state at once, so updatePageSettings runs before super.onDismiss
        // closes the dialog.
        withState(viewModel) {
            // Only push the page settings to the main screen when they were changed.
            if (it.isDirty)
                mainViewModel.updatePageSettings(
                    documentId = args.documentId,
                    pageSize = it.pageSize,
                    pageOrientation = it.pageOrientation,
                )
            super.onDismiss(dialog)
        }
    }

    /** A header with a close button, the orientations (one a row), then the page sizes in two columns. */
    override fun createController(): MavericksEpoxyController = simpleController(viewModel) { state ->
        BottomSheetHeaderModel().apply {
            id("header")
            assignedFlags.set(1)
            title.setValue(R.string.documentMenu_pdfSettings)
            // The close button goes through the normal dismissal path, so onDismiss still saves
            // any change.
            onCloseClick = View.OnClickListener { dismissAllowingStateLoss() }
        }.addTo(this)
        pageOrientationItems.forEach { item ->
            DialogPageOrientationItemViewModel().apply {
                // The orientation name in the id keeps each row's id unique and stable across
                // rebuilds, so Epoxy can diff the rows instead of recreating them.
                id("orientation", item.orientation.name)
                iconResId = item.icon
                selectedIconResId = item.selectedIcon
                isSelected = item.orientation == state.pageOrientation
                requiredFields.set(3)
                title.setValue(item.title)
                // The click only updates the view model, and the new state then rebuilds the list
                // with the new selection.
                onClick = View.OnClickListener { viewModel.setPageOrientation(item.orientation) }
            }.addTo(this)
        }
        pageSizeItems.forEach { info ->
            DialogPageSizeItemViewModel().apply {
                // The size name in the id gives each page-size row its own stable id, as for the
                // orientation rows.
                id("pageSize", info.size.name)
                requiredFields.set(0)
                pageSizeInfo = info
                // If state.pageSize is not among pageSizeItems, for example after the factory's A4
                // fallback, no size row shows as selected.
                isSelected = info.size == state.pageSize
                onClick = View.OnClickListener { viewModel.setPageSize(info.size) }
            }.addTo(this)
        }
    }

    override fun setupRecyclerView(recyclerView: CustomEpoxyRecyclerView) {
        recyclerView.apply {
            // Two spans per row give the page sizes their two columns.
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(HeaderAwareItemDecoration(requireContext()))
        }
        // The layout manager and decoration are set before the base setup runs.
        super.setupRecyclerView(recyclerView)
    }
}

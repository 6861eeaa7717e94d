/*
 * Crosses every field in the arguments with every SortDirection to build a single-choice list with
 * the current order checked, and on a tap reports the chosen SortOrder to the parent fragment,
 * then dismisses. newInstance stores Arguments in the fragment's bundle and args reads them back.
 */
package com.dranovel.docscanner.ui.sortorderdialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import app.document.ui.SortDirection
import app.document.ui.SortField
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.SortOrder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.parcelize.Parcelize

/**
 * Picks the sort order among the given fields, each ascending or descending; the choice goes to
 * the parent fragment's SortOrderListener.
 */
class SortOrderDialogFragment : DialogFragment() {

    @Parcelize
    data class Arguments(val sortOrder: SortOrder, val sortCriteria: Set<SortField>) : Parcelable

    interface SortOrderListener {
        fun onSortOrderSelected(order: SortOrder)
    }

    private val args: Arguments by args()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Rows follow the set's iteration order, then SortDirection's entries, so two fields give
        // four rows, field by field.
        val orders = args.sortCriteria.flatMap { field -> SortDirection.entries.map { SortOrder(field, it) } }
        val labels = orders.map { it.displayText.resolve(requireContext()) }.toTypedArray<CharSequence>()
        // If args.sortOrder is not among the built orders, indexOf yields -1 and no row starts
        // checked.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sortOrderDialog_title)
            .setSingleChoiceItems(labels, orders.indexOf(args.sortOrder)) { dialog, which ->
                (parentFragment as? SortOrderListener)?.onSortOrderSelected(orders[which])
                // Runs even when the parent is not a SortOrderListener, so such a choice goes
                // nowhere.
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        fun newInstance(sortOrder: SortOrder, sortCriteria: Set<SortField>) =
            SortOrderDialogFragment().apply { arguments = Arguments(sortOrder, sortCriteria).asMavericksArgs() }
    }
}

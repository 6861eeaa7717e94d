/*
 * DialogFragment base that inflates a view binding in onCreateView. When it is shown as a dialog,
 * it puts that view into an AlertDialog from MaterialAlertDialogBuilder. The binding is non-null
 * only between onCreateView and onDestroyView.
 */
package com.dranovel.docscanner.ui.shared

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BindingDialogFragment<T : ViewBinding>(
    private val inflateFunc: (LayoutInflater, ViewGroup?, Boolean) -> T,
) : DialogFragment() {
    var binding: T? = null
        private set

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflateFunc(inflater, container, false).also {
            binding = it
        }.root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view is set here because the dialog from onCreateDialog exists before onCreateView
        // runs. A subclass whose dialog is not an AlertDialog gets no view set here.
        if (showsDialog) {
            val dialog = dialog as? AlertDialog
            if (dialog != null) {
                dialog.setView(view)
            }
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext(), 0).create()
}

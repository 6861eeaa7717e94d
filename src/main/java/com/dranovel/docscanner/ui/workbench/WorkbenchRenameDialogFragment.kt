/*
 * Shows a dialog for renaming a titled workbench entry. The field is filled once from the view
 * model's inputText, and a text watcher and an editor action listener take over from there.
 * Confirming trims the text, writes it to the entry's title and closes the dialog. If the view
 * model has no entry, the dialog reports a general failure and closes at once.
 */
package com.dranovel.docscanner.ui.workbench

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.core.view.doOnLayout
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.databinding.FragmentDocumentRenameDialogBinding
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment
import com.dranovel.docscanner.ui.shared.AppMavericksView
import app.util4.GeneralFailure
import kotlinx.parcelize.Parcelize
import app.features.showDomainErrorFromFragment
import workbenchui.RenameEditorActionListener
import app.workbench4.RenameTextWatcher

class WorkbenchRenameDialogFragment :
    BaseAppDialogFragment<FragmentDocumentRenameDialogBinding>(FragmentDocumentRenameDialogBinding::inflate, false),
    AppMavericksView {

    @Parcelize
    data class Arguments(val workbenchId: String) : Parcelable

    internal val viewModel: WorkbenchRenameDialogViewModel by fragmentViewModel()

    /**
     * Kept across recreation so the field is filled and focused only on first creation, not over
     * text the user already typed.
     */
    private var inputsSet: Boolean = false

    override fun invalidate() {
        withState(viewModel) {
            // Reads the view, not the state: blank text such as three spaces disables confirm.
            binding!!.confirmButton.isEnabled = !binding!!.inputField.text.isNullOrBlank()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Asks for the keyboard to show when the dialog opens.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("INPUTS_SET", inputsSet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns before any listeners are attached.
        if (viewModel.workbench == null) {
            showDomainErrorFromFragment(GeneralFailure)
            dismissAllowingStateLoss()
            return
        }

        inputsSet = savedInstanceState?.getBoolean("INPUTS_SET", false) ?: false
        val binding = binding!!

        binding.inputField.setOnEditorActionListener(RenameEditorActionListener(this))
        binding.inputField.addTextChangedListener(RenameTextWatcher(this))

        if (!inputsSet) {
            binding.inputField.setText(withState(viewModel) { it.inputText })
            // Focus is requested after layout, once the field is attached and sized.
            binding.inputField.doOnLayout {
                it.requestFocus()
            }
            inputsSet = true
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener { submitRename() }
    }

    fun submitRename() {
        val newName = binding!!.inputField.text?.toString()?.trim()
        // Null or blank input does nothing, and the dialog stays open.
        if (!newName.isNullOrEmpty() && newName.isNotEmpty()) {
            val workbench = viewModel.workbench
            workbench?.let {
                val trimmedName = newName.trim()
                if (trimmedName.isNotEmpty()) {
                    // For example "  Invoice " becomes "Invoice". The dialog closes even when no
                    // entry exists.
                    it.title.value = trimmedName
                }
            }
            dismissAllowingStateLoss()
        }
    }
}

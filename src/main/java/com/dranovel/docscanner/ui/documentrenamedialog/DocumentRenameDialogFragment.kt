/*
 * Shows a dialog for renaming one document: the input starts with the document's current title,
 * and the trimmed new name goes to the view model. The dialog closes when the rename succeeds and
 * shows an error state when it fails. The title is filled in only once, and a saved flag stops it
 * being filled in again when the dialog is recreated. invalidate copies the view model's error
 * flag onto the input layout.
 */
package com.dranovel.docscanner.ui.documentrenamedialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.view.doOnLayout
import androidx.core.widget.addTextChangedListener
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.async2.ResultOk
import com.dranovel.docscanner.databinding.FragmentDocumentRenameDialogBinding
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment
import kotlinx.parcelize.Parcelize

class DocumentRenameDialogFragment :
    BaseAppDialogFragment<FragmentDocumentRenameDialogBinding>(FragmentDocumentRenameDialogBinding::inflate, false),
    AppMavericksView {

    @Parcelize
    data class Arguments(
        val document: Document,
    ) : Parcelable

    private val viewModel: DocumentRenameDialogViewModel by fragmentViewModel()

    private val args: Arguments by args()

    /**
     * Set once the title has been filled in. It is saved in onSaveInstanceState and restored in
     * onViewCreated, so a recreated dialog keeps the restored text instead of resetting it to the
     * original title.
     */
    private var inputsSet = false

    override fun invalidate() {
        withState(viewModel) { state ->
            binding!!.inputLayout.isErrorEnabled = state.showError
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Asks for the soft keyboard to appear with the dialog; this works together with the focus
        // request made after layout.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(INPUTS_SET_KEY, inputsSet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        inputsSet = savedInstanceState?.getBoolean(INPUTS_SET_KEY, false) ?: false

        // The keyboard's Done action runs the same rename path as the confirm button. Returning
        // true consumes Done, and other actions fall through.
        binding.inputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                renameDocument()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Enables confirm only for non-blank text, so "   " disables it. The setText call below
        // also fires this listener.
        binding.inputField.addTextChangedListener(onTextChanged = { text, _, _, _ ->
            binding.confirmButton.isEnabled = !text.isNullOrBlank()
        })

        if (!inputsSet) {
            binding.inputField.setText(args.document.property.title)
            // Focus the input once it has been laid out
            binding.inputField.doOnLayout { it.requestFocus() }

            inputsSet = true
        }

        binding.confirmButton.setOnClickListener { renameDocument() }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    private fun renameDocument() {
        // Trims before the check, so "  Scan  " becomes "Scan". Whitespace-only input returns
        // without doing anything and without setting an error.
        val newName = binding!!.inputField.text?.trim()?.toString()
        if (!newName.isNullOrEmpty()) {
            // Clears any earlier error before a new attempt. The callback then dismisses on
            // ResultOk or sets the error again.
            viewModel.setShowError(false)
            viewModel.renameDocument(newName) { result ->
                if (result is ResultOk) {
                    dismiss()
                } else {
                    viewModel.setShowError(true)
                }
            }
        }
    }

    companion object {
        fun newInstance(document: Document): DocumentRenameDialogFragment =
            DocumentRenameDialogFragment().apply {
                // Passes the arguments through Mavericks so the view model factory can read the
                // document id from them.
                arguments = Arguments(document).asMavericksArgs()
            }

        private const val INPUTS_SET_KEY = "INPUTS_SET"
    }
}

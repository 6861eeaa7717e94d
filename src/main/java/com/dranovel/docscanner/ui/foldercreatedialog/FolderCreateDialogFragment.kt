/*
 * Shows a dialog with a text field and cancel and confirm buttons for naming a new folder, and
 * asks its view model to create it. Listeners on the field are built around this fragment, and the
 * view model's state decides through invalidate whether confirm is enabled. Confirming disables
 * further submits before the trimmed name and a result handler go to the view model.
 */
package com.dranovel.docscanner.ui.foldercreatedialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.core.view.doOnLayout
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.databinding.ButtonFormBinding
import com.dranovel.docscanner.ui.main.EventBus
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment
import app.foldercreate.DoneActionListener
import foldercreate.FolderNameTextWatcher
import app.foldercreate.FolderResultHandler
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

class FolderCreateDialogFragment
    : BaseAppDialogFragment<ButtonFormBinding>(ButtonFormBinding::inflate, false),
    AppMavericksView {

    // Passed as the fragment arguments; the view model factory reads parentFolderId from here and
    // hands it to the folder use case.
    @Parcelize
    data class Arguments(
        val parentFolderId: Long?
    ) : Parcelable

    val viewModel: FolderCreateDialogViewModel by fragmentViewModel()

    val mainViewModel: EventBus by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Asks for the soft keyboard to be shown along with the dialog, so typing can start at
        // once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.inputField.setOnEditorActionListener(DoneActionListener(this))
        binding!!.inputField.addTextChangedListener(FolderNameTextWatcher(this))
        // Focus is requested only after the field has been laid out.
        binding!!.inputField.doOnLayout { it.requestFocus() }
        binding!!.cancelButton.setOnClickListener {
            dismiss()
        }
        binding!!.confirmButton.setOnClickListener {
            createFolder()
        }
    }

    override fun invalidate() {
        // Confirm stays disabled unless the state holds a non-empty name and isEnabled is true.
        // For example, name "a" with isEnabled false, as after a submit starts, keeps it off.
        withState(viewModel) { state ->
            binding!!.confirmButton.isEnabled = state.folderName.isNotEmpty() && state.isEnabled
        }
    }

    fun createFolder() {
        // Reads the field directly rather than the state. Surrounding whitespace is trimmed, so
        // input of only spaces becomes empty and nothing is submitted.
        val folderName = binding!!.inputField.text?.trim()?.toString()
        if (!folderName.isNullOrEmpty()) {
            // Block further submits while the folder is being created
            viewModel.setCreateButtonEnabled(false)
            viewModel.createFolder(folderName, FolderResultHandler(this))
        }
    }

    companion object
}

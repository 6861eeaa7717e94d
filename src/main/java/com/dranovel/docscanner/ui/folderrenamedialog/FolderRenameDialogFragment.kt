/*
 * Dialog that renames a folder through FolderRenameDialogViewModel. Typed text goes into state
 * through RenameTextWatcher, and invalidate turns that state into the buttons' enabled flags and
 * whether the dialog can be cancelled. Confirming, by button or by the keyboard's Done action,
 * goes through one guarded method that starts the rename, and the callback closes the dialog on
 * success or re-enables it and shows the error.
 */
package com.dranovel.docscanner.ui.folderrenamedialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.doOnLayout
import app.features.showDomainErrorFromFragment
import app.folderrename.FolderRenameDialogState
import app.folderrename.RenameTextWatcher
import app.util4.ResourceId
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.databinding.FragmentFolderRenameDialogBinding
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment
import kotlinx.parcelize.Parcelize

/**
 * Renames a folder: the field starts with its name, confirm is enabled for a non-empty name, and
 * both buttons are disabled while the rename runs.
 */
class FolderRenameDialogFragment :
    BaseAppDialogFragment<FragmentFolderRenameDialogBinding>(FragmentFolderRenameDialogBinding::inflate, false),
    AppMavericksView {

    /**
     * Carries the whole folder; the field starts with its name and the view model takes its
     * folderId.
     */
    @Parcelize
    data class Arguments(
        val folder: Folder,
    ) : Parcelable

    val viewModel: FolderRenameDialogViewModel by fragmentViewModel()

    private val args: Arguments by args()

    /**
     * Called by Mavericks on state changes; the binding can be null before the view exists or
     * after it is gone, and then nothing is updated.
     */
    override fun invalidate() {
        withState(viewModel) { state: FolderRenameDialogState ->
            val binding = binding ?: return@withState
            val interactable = state.interactable
            isCancelable = interactable
            binding.cancelButton.isEnabled = interactable
            // An empty field, such as "", keeps confirm disabled even while interactable.
            binding.confirmButton.isEnabled = state.inputText.isNotEmpty() && interactable
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is present at this point because the view has just been created.
        val binding = binding!!
        binding.inputField.addTextChangedListener(RenameTextWatcher(this))
        // Only on first creation; after a configuration change the restored text is kept rather
        // than reset to the old name.
        if (savedInstanceState == null) {
            binding.inputField.setText(args.folder.name)
            // Focus is asked for after layout, once the field can take it.
            binding.inputField.doOnLayout { it.requestFocus() }
        }
        // Done on the keyboard confirms and returns true so the action is consumed; any other
        // action returns false and is left to the default handling.
        binding.inputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirmRename()
                return@setOnEditorActionListener true
            }
            false
        }
        binding.confirmButton.setOnClickListener { confirmRename() }
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    fun confirmRename() {
        withState(viewModel) { state ->
            if (state.inputText.isEmpty() || !state.interactable) return@withState
            // renameFolder sets interactable to false before it starts.
            viewModel.renameFolder(state.inputText) { error ->
                if (error == null) {
                    dismissAllowingStateLoss()
                } else {
                    viewModel.setInteractable(true)
                    // The callback's error is typed Any?, so it is cast to ResourceId to be shown.
                    showDomainErrorFromFragment(error as ResourceId)
                }
            }
        }
    }

    companion object
}

/*
 * Holds the rename dialog's text and whether its controls accept input.
 */
package app.folderrename

import com.airbnb.mvrx.MavericksState

data class FolderRenameDialogState(
    val inputText: String = "",
    val interactable: Boolean = true,
) : MavericksState

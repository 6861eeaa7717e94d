package app.foldercreate

import com.airbnb.mvrx.MavericksState

/**
 * The create-folder form: the typed name (trimmed) and whether the form takes input; confirm needs both.
 */
data class FolderCreateDialogState(
    val folderName: String = "",
    val isEnabled: Boolean = true,
) : MavericksState

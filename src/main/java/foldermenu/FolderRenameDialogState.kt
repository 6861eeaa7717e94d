package foldermenu

import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.Folder

/** The folder menu's state: the folder it acts on, null until it has loaded (or when it is gone). */
data class FolderRenameDialogState(
    val folder: Folder? = null,
) : MavericksState

/*
 * Reducer that sets the rename dialog's interactable flag to a fixed value.
 */
package app.folderrename

class InteractableAction(private val state:Boolean ) : (FolderRenameDialogState)->FolderRenameDialogState{
override fun invoke(dialogState: FolderRenameDialogState): FolderRenameDialogState {
return dialogState.copy(interactable = state)
}

}

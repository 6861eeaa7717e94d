/*
 * Applies one of four state reducers chosen by an integer code. Code 0 sets the rename dialog's
 * input text, code 1 pushes a folder onto the folder-select stack, and code 2 stores recent
 * documents on the home state. Any other code sets alraLiaState on the purchasing state. Both
 * state and data are cast to the types each code expects, so a mismatched pair throws.
 */
package app.folderrename

import com.dranovel.docscanner.domain.document.Folder
import app.folderselect.FolderSelectState
import app.main.navigation.MainPurchasingState
import app.homescreen.HomeState
import gifting.GiftedPremiumState

class FolderRenameAction(private val data:Any,private val action:Int) : (Any?)->Any? {
override fun invoke(state:Any?): Any? {
return when(action){
0->{ (state as FolderRenameDialogState).copy(
inputText = (data as String))
}
1->{
   val folderSelectState = state as FolderSelectState
   val folder = data as Folder
   // A folder is pushed only when it is a direct child of the current top folder. On an empty
   // stack, lastOrNull gives null, so only a folder whose parentId is null is accepted.
   if (folderSelectState.folderStack.lastOrNull()?.id == folder.parentId) {
                    folderSelectState.copy(folderStack = folderSelectState.folderStack + folder)
                } else {
                    folderSelectState
}
}
2->{
(state as HomeState).copy(recentDocumentsResult = data.castTo())
}
else->{
 (state as MainPurchasingState).copy(alraLiaState = ((data as GiftedPremiumState) ))

}

}

}
}

// Casts to the type expected at the call site.
@Suppress("UNCHECKED_CAST")
private fun <T> Any.castTo(): T = this as T

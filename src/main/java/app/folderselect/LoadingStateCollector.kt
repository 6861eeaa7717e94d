package app.folderselect

import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment

@Suppress("ClassName")
class LoadingStateCollector(private val fragment: FolderSelectFragment) {
    /**
     * Passes every isLoading value to the loading dialog shown in a child fragment.
     */
    fun collect(isLoading: Boolean) {
        fragment.apply {
            // second argument is the string resource of the dialog message
            showInChildFragment(isLoading, 2131952065)
        }
    }
}

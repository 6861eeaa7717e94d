/*
 * Shows or hides the documents bottom bar and keeps a shared request count in the main view model,
 * so that the bar counts as requested while any requester remains. It then re-anchors a snackbar
 * that is already on screen.
 */
package app.documentsui

import android.view.View
import androidx.core.view.isVisible
import app.databinding.DocumentListBinding
import com.dranovel.docscanner.ui.documents.DocumentsFragment
import snackbarhost.getSnackbarHost
import tabhost.findTabHostFragment

class BottomBarSnackbarCollector(val fragment: DocumentsFragment) {
    suspend operator fun invoke(it: Boolean) {
        val mainViewModel = fragment.mainViewModel
        val requests = mainViewModel.bottomBarRequests
        // add and remove report whether the collection changed, so the shared flag is rewritten
        // only when this fragment's entry was actually added or removed.
        val changed = if (it) requests.add("DocumentsFragment") else requests.remove("DocumentsFragment")
        if (changed) {
            mainViewModel.bottomBarRequested.value = requests.isNotEmpty()
        }
        (fragment.binding!! as DocumentListBinding).bottomBar.isVisible = it
        // Re-anchor a shown snackbar to the parent fragment's anchor view
        val host = fragment.getSnackbarHost()
        if (host != null) {
            val snackbar = host.current
            if (snackbar != null) {
                // When no tab host fragment is found, view is null and is still passed to
                // setAnchorView.
                val view: View? = fragment.findTabHostFragment()?.getTargetView()
                snackbar.setAnchorView(view)
                // Running the global layout listeners at once lets the snackbar move to the new
                // anchor without waiting for the next layout pass.
                view?.viewTreeObserver?.dispatchOnGlobalLayout()
            }
        }
    }
}

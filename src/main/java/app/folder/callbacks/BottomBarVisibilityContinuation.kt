/*
 * Shows or hides the bottom bar container, then re-anchors any snackbar still held by the
 * fragment's snackbar helper to the parent fragment's anchor view and notifies layout listeners.
 */
package app.folder.callbacks

import android.view.View
import app.ui.snackbar.SnackbarContentView
import app.util.findSnackbarHelper
import com.dranovel.docscanner.ui.folder.FolderFragment

suspend fun FolderFragment.BottomBarVisibilityContinuation(visible: Boolean) {
  requireBinding().container.visibility = if (visible) View.VISIBLE else View.GONE
  val integration = findSnackbarHelper(this)
  if (integration != null) {
    val holder = integration.snackbarRef
    if (holder != null) {
      val snackbar = holder.get()
      if (snackbar != null) {
        // Re-anchor the visible snackbar to the parent's anchor view, if any.
        val contentView = (integration.fragment.parentFragment as? SnackbarContentView)?.anchorView()
        // When the parent is not a SnackbarContentView the anchor is null, which clears any
        // earlier anchor.
        snackbar.setAnchorView(contentView)
        // Global layout listeners on the anchor's view tree are told of the change.
        contentView?.viewTreeObserver?.dispatchOnGlobalLayout()
      }
    }
  }
}

/*
 * Suspending collector of two flags that enables or disables the share and delete buttons
 * together, but only while the bottom bar is showing.
 */
package app.ui.handlers

import com.dranovel.docscanner.ui.document.DocumentFragment

class BottomBarEnabledCollector(val fragment : DocumentFragment) : suspend (Boolean, Boolean) -> Unit {
  override suspend fun invoke(p1: Boolean, p2: Boolean) {
    val isBottomBarShowing = p1
    val isBottomBarEnabled = p2
    if (isBottomBarShowing) {
      fragment.binding.shareButton.setEnabled(isBottomBarEnabled)
      fragment.binding.deleteButton.setEnabled(isBottomBarEnabled)
    }
  }
}

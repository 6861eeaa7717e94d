/*
 * Passes the running-tasks flag, a fixed integer and the scanning progress to showInChildFragment
 * on the fragment each time both values arrive.
 */
package imageselection

import com.dranovel.docscanner.ui.imageselection.ImageSelectionFragment
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment

private class LoadingDialogCollector(
  private val fragment: ImageSelectionFragment,
) {
  suspend operator fun invoke(
    isRunningTasks: Boolean,
    scanningProgress: Float,
  ) {
    fragment.showInChildFragment(
      isRunningTasks,
      2131952070,
      scanningProgress
    )
  }
}

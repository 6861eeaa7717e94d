/*
 * Hands each Boolean it receives to the show extension on the activity's fragment manager, with
 * the deleting-message string and the tag "loading_deleting".
 */
package app.main.navigation

import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.loadingdialog.show
import com.dranovel.docscanner.ui.main.MainActivity

internal class DeletingDialogCollector(private val activity: MainActivity) {
  suspend fun emit(value: Boolean) {
    activity.supportFragmentManager.show(
        value,
        R.string.loading_deleting,
        null,
        "loading_deleting",
    )
  }
}

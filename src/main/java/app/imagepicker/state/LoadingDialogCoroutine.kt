/*
 * Builds a suspend callback that passes the running flag, a fixed integer and the progress to
 * showInChildFragment.
 */
package app.imagepicker.state

import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment

fun loadingDialogCoroutine(fragment: ImagePickerFragment): suspend (Boolean, Float) -> Unit = { isRunningTasks, scanningProgress ->
    fragment.showInChildFragment(isRunningTasks, 2131952070, scanningProgress)
}

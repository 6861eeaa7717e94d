/*
 * Builds a suspend callback that shows the clear-selection button while anything is selected and
 * removes it from layout otherwise.
 */
package app.imagepicker.state

import android.view.View
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment

fun bottomBarVisibilityCoroutine(fragment: ImagePickerFragment): suspend (Boolean) -> Unit = { isAnySelected ->
    fragment.binding!!.clearSelectionButton.visibility = if (isAnySelected) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

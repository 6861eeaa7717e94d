/*
 * Builds a suspend callback that shows the selection count as a badge on the done button and, when
 * the view model lookup yields an image, its thumbnail.
 */
package app.imagepicker.state

import app.ui.handlers.PropertySelector
import com.dranovel.docscanner.domain.mediadatabase.MediaImage
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment

fun bottomBarBadgeCoroutine(fragment: ImagePickerFragment): suspend (List<Long>) -> Unit = { selectedItemIds ->
    fragment.binding!!.doneButton.setBadgeCount(selectedItemIds.size)
    val image = C6.b_2.s(fragment.viewModel, PropertySelector(3)) as MediaImage?
    if (image != null) {
        // A null lookup leaves the previous thumbnail untouched.
        fragment.binding!!.doneButton.setThumbnail(image.uri, true)
    }
}

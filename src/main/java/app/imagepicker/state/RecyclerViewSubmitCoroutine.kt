/*
 * Builds a suspend callback that hands each new image list to the fragment's adapter and does
 * nothing while the adapter is null.
 */
package app.imagepicker.state

import com.dranovel.docscanner.domain.mediadatabase.MediaImage
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment

fun recyclerViewSubmitCoroutine(fragment: ImagePickerFragment): suspend (List<MediaImage>) -> Unit = { mediaImages ->
    val adapter = fragment.adapter
    adapter?.submitList(mediaImages)
}

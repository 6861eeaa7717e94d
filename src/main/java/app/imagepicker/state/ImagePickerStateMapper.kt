/*
 * Acts as either a state reducer or a folder filter, chosen by mode.
 */
package app.imagepicker.state

import app.async2.AsyncOk
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.mediadatabase.MediaImage
import app.document.ui.FolderScorer

internal class ImagePickerStateMapper(
    private val data: Any?,
    private val mode: Int,
) : (Any?) -> Any {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(input: Any?): Any = if (mode == 0) {
    // update images list (limit to 50)
    (input as ImagePickerState).copy(mediaImagesResult = AsyncOk((data as List<MediaImage>).take(50)))
  } else {
    // filter function: folder scorer > 0
    (data as FolderScorer).getScore(input as Folder) > 0f
  }
}

package imageselection

import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.ui.imageselection.ImageItem

/**
 * The images picked for import, in the order they will be imported. selectedItemId is the image
 * shown in the pager; draggingItemId is the card being dragged in the strip below it.
 */
data class ImageSelectionState(
    val imageItems: List<ImageItem> = emptyList(),
    val selectedItemId: Long? = null,
    val draggingItemId: Long? = null,
    val isRunningTasks: Boolean = false,
    val scanningProgress: Float = 0f,
) : MavericksState {

    val imageCount: Int
        get() = imageItems.size

    /**
     * -1 when no image is selected or the selected id is not in the list.
     */
    val activeItemIndex: Int
        get() = imageItems.indexOfFirst { it.id == selectedItemId }
}

package app.workbench4

import android.net.Uri
import app.workbench.WorkbenchImageHandle
import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.ui.workbench.WorkbenchTool
import imagefilter.FilterMode

/**
 * activeItemIndex is -1 when no item is active or the active id is not in itemIds.
 */
data class WorkbenchState(
    val activeTool: WorkbenchTool? = null,

    val isDirty: Boolean = false,

    val isSavingDocument: Boolean = false,

    val isLoadingAd: Boolean = false,

    val savingProgress: Float = 0f,

    val itemIds: List<Long> = listOf(),

    val activeItemId: Long? = null,

    val activeItemIndex: Int = -1,

    val activeFilterType: FilterMode = FilterMode.None,

    val brightness: Int = 0,

    val contrast: Int = 0,

    val sharpness: Int = 0,

    val demoImageUri: Uri? = null,

    val draggingItemId: Long? = null,

    val draggingItemIds: List<Long> = listOf(),

    val activeImageHandle: WorkbenchImageHandle? = null,
) : MavericksState {
    /** The order the screen shows: the dragged order while a thumbnail is being dragged. */
    val finalItemIds: List<Long> get() = if (draggingItemId != null) draggingItemIds else itemIds

    val isCropMode: Boolean get() = activeTool == WorkbenchTool.Crop

    /** Position of the active tool in the bottom bar (crop, filter, sign, rotate, adjustment, retake). */
    val selectedBottomBarIndex: Int
        get() = when (activeTool) {
            WorkbenchTool.Crop -> 0
            WorkbenchTool.Filter -> 1
            WorkbenchTool.Adjustment -> 4
            null -> -1
        }
}

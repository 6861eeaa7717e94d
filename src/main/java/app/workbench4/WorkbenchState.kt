package app.workbench4

import android.net.Uri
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
) : MavericksState

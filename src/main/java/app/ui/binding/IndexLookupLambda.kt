/*
 * Maps an untyped receiver to a result chosen by kind: state copies with flags or images reset,
 * flags read from several states, a setting written into a JsonBuilder, and the active filter's
 * position in the preset list.
 */
package app.ui.binding

import app.async2.AsyncEmpty
import app.folder.callbacks.FolderState
import app.imagecrop.CropViewState
import app.imageeditor.FilterPresets
import app.imageeditor.ImageEditorState
import app.imageeditor.ImageFilterPreset
import app.workbench4.WorkbenchItemState
import app.workbench4.WorkbenchState
import kotlinx.serialization.json.JsonBuilder
import ui.checkin.CheckInViewState

internal class IndexLookupLambda(val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(receiver: Any?): Any? = when (kind) {
    0 -> ((receiver as DocumentEditState).copy(isOpeningImageCrop = false))
    1 -> {
      (receiver as JsonBuilder).c = true;
      Unit
    }
    2 -> (receiver as FolderState).isEditMode
    3 -> (receiver as CropViewState).copy(isProcessing = true)
    4 -> {
      // Position of the active filter among the presets, or -1.
      val state: ImageEditorState = (receiver as ImageEditorState);
      val iterator: Iterator<ImageFilterPreset> = FilterPresets.getPresets().iterator();
      // Example: presets with filter types A, B and C and active type B give 0 after A, then 1 on
      // the match, so 1; when nothing matches the loop ends with -1.
      var index: Int = 0;
      while (true) {
        if (iterator.hasNext()) {
          // Compared by identity (===), so only the same filter-type instance counts as a match.
          if (iterator.next().filterType === state.activeFilterType) break;
        } else {
          index = (-1);
          break;
        }
        index = (index + 1);
      };
      index
    }
    5 -> (receiver as WorkbenchState).activeItemIndex
    // Clears the cache key and resets both the original and final images to AsyncEmpty in one
    // copy.
    6 -> (receiver as WorkbenchItemState).copy(finalImageCacheKey = null, originalImageAsync = AsyncEmpty, finalImageAsync = AsyncEmpty)
    else -> (receiver as CheckInViewState).reminderEnabled
  }
}

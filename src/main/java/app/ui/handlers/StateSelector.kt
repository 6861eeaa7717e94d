/*
 * Runs one of eight small functions chosen by variant, and any value outside 0 to 6 wraps the
 * second element of a pair as a document item. Branches read a field, return a state copy with a
 * flag reset, or, in variant 5, change a segment in place.
 */
package app.ui.handlers

import app.document.ui.DocumentOrFolder
import app.document.ui.DocumentSearchItem
import app.folder.callbacks.FolderState
import app.imagecrop.CropViewState
import app.main.navigation.ScanningState
import app.stroke.SegmentEndpoints
import app.ui.binding.DocumentEditState
import app.workbench4.WorkbenchState

/** Several small state lambdas in one class; [variant] picks which one runs. */
public class StateSelector(
  @JvmField
  public val variant: Int,
) : (Any?) -> Any? {
  public override fun invoke(value: Any?): Any? =
    when (variant) {
      0 -> {
        val pages = (value as DocumentState).pages
        // Pages that have not loaded yet count as zero.
        pages?.size ?: 0
      }
      1 -> (value as DocumentEditState).copy(isOpeningSignatureEditor = false)
      2 -> (value as FolderState).isEditMode
      3 -> (value as CropViewState).copy(isProcessing = false)
      4 -> (value as ScanningState).copy(isScanningImages = false, scanningProgress = 0f)
      5 -> {
        val segment = value as SegmentEndpoints
        val start = segment.start
        // Both endpoints are changed in place rather than copied, so all code holding this segment
        // sees the zeroed coordinates and timestamps.
        start.x = 0f
        start.y = 0f
        start.timestamp = 0L
        val end = segment.end
        end.x = 0f
        end.y = 0f
        end.timestamp = 0L
        Unit
      }
      6 -> (value as WorkbenchState).activeTool
      else -> {
        val pair = value as Pair<*, *>
        DocumentOrFolder.DocumentItem((pair.second as DocumentSearchItem).document)
      }
    }
}

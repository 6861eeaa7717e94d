/*
 * Applies one of three copy reducers chosen by kind: 0 sets FolderState's sort order, 1 sets a
 * WorkbenchItemState's rotation, and any other value sets PurchasingState's product info.
 */
package app.folder.callbacks

import app.image.Rotation
import app.premium.ProductInfo
import app.purchasing2.PurchasingState
import app.workbench4.WorkbenchItemState
import com.dranovel.docscanner.domain.document.SortOrder

// kind selects which state reducer runs.
class SortStateAction(
  private val value: Any?,
  private val kind: Int
) : (Any?) -> Any? {
  override fun invoke(state: Any?): Any? {
    return when (kind) {
      0 -> (state as FolderState).copy(sortOrder = value as SortOrder)
      1 -> (state as WorkbenchItemState).copy(rotation = value as Rotation)
      else -> (state as PurchasingState).copy(productInfo = value as ProductInfo)
    }
  }
}

package app.purchasing2

import app.workbench4.WorkbenchItemState
import com.dranovel.docscanner.domain.document.SignatureObject

// kind 0 sets the purchasing progress; any other kind replaces the workbench item's list
internal class StateUpdater<T>(val value: T, val kind: Int) : (Any?) -> Any {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(state: Any?): Any {
    // A state type that does not match kind throws ClassCastException; list elements are not
    // checked.
    return when (kind) {
      0 -> (state as PurchasingState).copy(progress = value as PurchasingProgress)
      else -> (state as WorkbenchItemState).copy(signatureObjects = value as List<SignatureObject>)
    }
  }
}

/*
 * Function object: kind 0 stores the captured document result in a DocumentState, and any other
 * kind toggles the workbench's active tool.
 */
package app.ui.handlers

import app.async2.ValueSupplier
import app.workbench4.WorkbenchState
import com.dranovel.docscanner.ui.workbench.WorkbenchTool
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.Document

/**
 * value must match what the kind casts to: a document result for kind 0, and a WorkbenchTool
 * otherwise.
 */
class SetStateLambda(private val value: Any?, private val kind: Int) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?) : Any? = when (kind) {
    0 -> (p1 as DocumentState).copy(documentResult = value as ValueSupplier<Document, DocumentRepository.Error>)
    else -> with(p1 as WorkbenchState) {
      // Selecting the active tool again deselects it
      copy(activeTool = if (activeTool == value as WorkbenchTool) null else value)
    }
  }
}

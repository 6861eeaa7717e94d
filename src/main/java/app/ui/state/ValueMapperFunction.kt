/*
 * Captures a value and an id and casts both to the types of the branch the id selects. Branch 0
 * stores a converted document outcome, branch 1 a folder supplier, and branch 2 post-processing
 * attributes. Every other id acts as a search filter.
 */
package app.ui.state

import app.async2.Outcome
import app.async2.ValueSupplier
import app.converters.AsyncConverters
import app.document.ui.DocumentSearchItem
import app.folder.callbacks.FolderState
import app.workbench4.WorkbenchItemState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.DocumentScorer
import com.dranovel.docscanner.domain.document.PostProcessingAttr

// Several small captured-value lambdas; id picks which one runs.
class ValueMapperFunction(val value: Any?, val id: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        return when (id) {
            0 -> {
                val documentMenuDialogState = obj as DocumentMenuDialogState
                // Leaves pageIdsResult untouched, and only the document result is replaced.
                documentMenuDialogState.copy(
                    documentResult = AsyncConverters.toValueSupplier(
                        value as Outcome<Document, DocumentRepository.LoadError>
                    )
                )
            }
            1 -> {
                val folderState = obj as FolderState
                folderState.copy(foldersResult = value as ValueSupplier<Nothing, Nothing>)
            }
            2 -> {
                val workbenchItemState = obj as WorkbenchItemState
                workbenchItemState.copy(postProcessingAttr = value as PostProcessingAttr)
            }
            else -> {
                // Keeps only items whose score from the captured scorer is strictly positive, so
                // an item scoring 0.0 is dropped.
                val item = obj as DocumentSearchItem
                (value as DocumentScorer).getScore(item) > 0.0f
            }
        }
    }
}

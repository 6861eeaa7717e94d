/*
 * Maps an untyped receiver to a result chosen by kind. Each kind casts the receiver to its own
 * expected type, so a receiver of the wrong type throws ClassCastException. Some kinds return a
 * modified state copy, one returns a list of ids, one applies inset flags, and any other kind
 * wraps the second element of a pair as a folder item.
 */
package app.ui.binding

import app.async2.AsyncEmpty
import app.document.ui.DocumentOrFolder
import app.folder.callbacks.FolderState
import app.imageeditor.ImageEditorState
import app.workbench4.WorkbenchItemState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.Folder
import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal class DocumentIdsLambda(val kind: Int) : Function1<Any?, Any?> {
  /**
   * Kinds 0 to 4 are matched exactly; any other value, negative ones included, falls to the
   * folder-item branch.
   */
  override fun invoke(receiver: Any?): Any? = when (kind) {
    0 -> ((receiver as DocumentEditState).copy(isOpeningImageEditor = false))
    1 -> {
      // Ids of the documents whose entity ids are selected.
      val state: FolderState = (receiver as FolderState);
      // A null document list counts as empty, so the result is then an empty id list.
      val documents: Iterable<Document> = (state.documents ?: emptyList());
      val selected: ArrayList<Document> = ArrayList<Document>();
      for (document in documents) {
        if (state.selectedEntityIds.contains(document.entityId())) {
          selected.add(document);
        }
      };
      // Sized to the selected count; ids keep the order of the documents list, and a document
      // listed twice yields its id twice.
      val ids: ArrayList<Long> = ArrayList<Long>(selected.size);
      for (document in selected) {
        ids.add(document.id);
      };
      ids
    }
    2 -> (receiver as ImageEditorState).activeItemId
    3 -> {
      InsetterApplyTypeDsl.a((receiver as InsetterApplyTypeDsl), false, true, true, false, 15);
      Unit
    }
    // Only the original image is reset to AsyncEmpty; the other fields of the item state are kept.
    4 -> (receiver as WorkbenchItemState).copy(originalImageAsync = AsyncEmpty)
    else -> DocumentOrFolder.FolderItem(((receiver as Pair<*, *>).second as Folder))
  }
}

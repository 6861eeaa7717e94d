/*
 * Applies the captured value to a state copy chosen by kind: kind 0 replaces the processing page
 * ids on a DocumentEditState, and any other kind turns on edit mode on a FolderState.
 */
package app.ui.binding

import app.folder.callbacks.FolderState
import app.util.EntityIdSets
import com.dranovel.docscanner.domain.document.EntityId

internal class EntityIdSetLambda(val captured: Any?, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(receiver: Any?): Any? = when (kind) {
    0 -> ((receiver as DocumentEditState).copy(processingPageIds = (captured as Set<EntityId>)))
    else -> {
      val state: FolderState = (receiver as FolderState);
      val id: EntityId? = (captured as EntityId?);
      // A null captured id gives an empty selection; otherwise exactly that one id is selected.
      state.copy(isEditMode = true, selectedEntityIds = (if (id != null) EntityIdSets.of(id) else emptySet<EntityId>()))
    }
  }
}

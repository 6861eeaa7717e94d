/*
 * Chooses one of three callbacks by kind, with target and extra taking a different type in each.
 * Kind 0 handles a click on a document and kind 1 builds list models only while the fragment is
 * alive. Any other kind copies a workbench item with a new cache key and image result.
 */
package app.documentsui

import app.analytics.Events
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import app.async2.AsyncError
import app.async.AsyncOk1
import app.workbench4.WorkbenchItemState
import com.airbnb.epoxy.EpoxyController
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.ui.documents.DocumentsFragment

class TargetLambda(val kind: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // A return inside run leaves invoke itself, so the last branch returns its copied state
        // and skips the Unit return.
        kotlin.run {
            when (kind) {
                0 -> (p0 as DocumentsState).let {
                    // The click event is sent on every click, in edit mode too; only outside edit
                    // mode does the document open.
                    Events.DocumentsEvents.documentClicked().send()
                    if (!it.isEditMode) {
                        val controller = (target as DocumentsFragment).controller()
                        val id: EntityId = (extra as Document).id
                        controller.dispatch(OpenDocumentCommand(id, 0))
                    }
                }
                // Builds models only while the fragment still has a view and is not being removed
                1 -> (p0 as EpoxyController).let { controller ->
                    val fragment = target as Fragment
                    if (fragment.view != null && !fragment.isRemoving) {
                        (extra as (EpoxyController) -> Unit)(controller)
                    }
                }
                else -> return (p0 as WorkbenchItemState).copy(finalImageCacheKey = target as vb.q_2, finalImageAsync = (extra as Bitmap?)?.let { bitmap -> AsyncOk1(bitmap) } ?: AsyncError(Unit))
            }
            // Kinds 0 and 1 end here. The last branch has already returned, with AsyncError when
            // the bitmap is null and AsyncOk1 when it is not.
            return Unit
        }
    }
}

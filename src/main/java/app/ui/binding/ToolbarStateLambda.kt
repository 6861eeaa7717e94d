package app.ui.binding

import app.common.AdState
import app.folderselect.FolderSelectState
import app.serialization2.JsonContentConfig
import app.serialization2.registerJsonContent
import app.util4.ResourceRefFallback
import app.util4.ResourceRefSuccess
import com.dranovel.docscanner.domain.document.DocumentRenamer.RenameResult
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Maps an untyped receiver to a result chosen by kind: a state copy, Json content registration,
 * values read from states, a status-bar inset request, or a string reference for a rename result.
 */
internal class ToolbarStateLambda(val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(receiver: Any?): Any? = when (kind) {
    0 -> ((receiver as DocumentEditState).copy(isOpeningImageCrop = false))
    1 -> {
      // The Json instance is configured by IndexLookupLambda kind 1, which sets a flag on the
      // builder.
      registerJsonContent((receiver as JsonContentConfig), Json(builderAction = (IndexLookupLambda(1) as JsonBuilder.() -> Unit)));
      Unit
    }
    2 -> (receiver as AdState).value
    // True when the folder stack holds at least two entries, such as a subfolder opened below a
    // root.
    3 -> (receiver as FolderSelectState).folderStack.size >= 2
    4 -> {
      (receiver as InsetterDsl).type(statusBars = true, f = (DocumentIdsLambda(3) as InsetterApplyTypeDsl.() -> Unit));
      Unit
    }
    else -> when (receiver as RenameResult?) {
      RenameResult.SUCCESS -> ResourceRefSuccess
      else -> ResourceRefFallback
    }
  }
}

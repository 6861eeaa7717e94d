/*
 * Pairs a captured value with an incoming argument, with the branch picked by caseId. Reducer
 * branches return a copy of the incoming state with fields taken from the captured value. Other
 * branches send a signature result or refresh a check-in screen and return Unit. Both values must
 * match the types their branch casts to.
 */
package app.document.props

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.document.ui.PageOrientation
import app.folder.FoldersResult
import app.folderselect.FolderSelectChildState
import app.signature.UserSignature
import app.workbench4.WorkbenchState
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.ui.checkin.CheckInFragment
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadResult

class StateActionFunction1(val captured: Any?, val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (caseId) {
            0 -> {
                val state = param as DocumentPropsDialogState
                // Changing the orientation also sets isDirty, so the dialog state records an edit.
                return state.copy(isDirty = true, pageOrientation = captured as PageOrientation)
            }
            1 -> {
                val state = param as FolderSelectChildState
                return state.copy(foldersResult = captured as FoldersResult)
            }
            2 -> {
                val signature = param as UserSignature
                val fragment = captured as SignaturePadFragment
                val requestKey = fragment.args.requestKey
                // With no request key, nothing is sent and the branch just returns Unit.
                if (requestKey != null) {
                    val result = SignaturePadResult(signature.id)
                    // The bundle holds only the signature's id, under the key
                    // "signaturePadResult".
                    fragment.setFragmentResult(requestKey, bundleOf("signaturePadResult" to result))
                }
                return Unit
            }
            3 -> {
                val state = param as WorkbenchState
                val attr = captured as PostProcessingAttr
                // Exactly four fields are copied from the attributes; the rest of the workbench
                // state stays as it was.
                return state.copy(
                    demoImageUri = attr.demoImageUri,
                    draggingItemIds = attr.draggingItemIds,
                    draggingItemId = attr.draggingItemId,
                    activeFilterType = attr.activeFilterType,
                )
            }
            else -> {
                // The cast only checks the type; the Boolean's value is ignored, so refresh runs
                // for both true and false.
                param as Boolean
                (captured as CheckInFragment).refresh()
                return Unit
            }
        }
    }
}

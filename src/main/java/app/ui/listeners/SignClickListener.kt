package app.ui.listeners

import android.view.View
import app.analytics.Events
import app.ui.navigateSafe
import app.workbench4.ActionToSignatureEditorFragment
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

/**
 * The workbench tool bar's sign button: the shown page goes to the signature editor, which places
 * signatures on it. Its one caller, `ControllerModelBuilder`'s workbench case, passes kind 3 with
 * the workbench screen.
 */
class SignClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as WorkbenchFragment
        Events.WorkbenchEvents.click("sign").send()
        val itemId = withState(fragment.viewModel) { it.activeItemId } ?: return
        val transition = TransitionOptions.SharedAxis(1, false)
        transition.applyExitTransition(fragment)
        fragment.navigateSafe(ActionToSignatureEditorFragment(SignatureEditorFragment.Arguments(transition, fragment.args.workbenchId, itemId)))
    }
}

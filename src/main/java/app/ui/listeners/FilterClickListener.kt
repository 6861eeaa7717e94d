package app.ui.listeners

import android.view.View
import app.analytics.Events
import app.ui.handlers.SetStateLambda
import app.workbench4.WorkbenchState
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import com.dranovel.docscanner.ui.workbench.WorkbenchTool

/**
 * The workbench tool bar's filter button: opens the filter panel, or closes it when open. Its one
 * caller, `ControllerModelBuilder`'s workbench case, passes kind 3 with the workbench screen.
 */
class FilterClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as WorkbenchFragment
        Events.WorkbenchEvents.click("filter").send()
        fragment.viewModel.updateState { SetStateLambda(WorkbenchTool.Filter, 1)(this) as WorkbenchState }
    }
}

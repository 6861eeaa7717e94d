/*
 * Reacts to each active-tool emission and keeps the prior tool in a shared Ref. Entering Crop may
 * build a tooltip, schedule it on the bottom bar and notify the view model. Leaving Crop dismisses
 * that tooltip and reports the closing.
 */
package app.workbench4

import android.content.Context
import androidx.core.content.ContextCompat
import app.common.ActionRunnable
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import com.dranovel.docscanner.ui.workbench.WorkbenchTool
import kotlin.jvm.internal.Ref
import settings.AppConfig

internal class BottomBarCollector(
    private val previousTool: Ref.ObjectRef<WorkbenchTool?>,
    private val fragment: WorkbenchFragment,
) {
    suspend fun emit(tool: WorkbenchTool?) {
        if (tool == WorkbenchTool.Crop) {
            // Tooltip for the crop tool, posted to the view after a short delay.
            if (AppConfig.cropTooltipCount > 0 && !fragment.viewModel.isCropTooltipShown()) {
                val context: Context = fragment.requireContext()
                val builder = ca.f_2.a_2(context)
                builder.r = context.getString(2131952514)
                builder.E = 5000L
                builder.b = 0.7f
                builder.l = ca.c_2.ALIGN_ANCHOR
                builder.G = 2132017196
                builder.p = ContextCompat.getColor(context, 2131100393)
                builder.s = -1
                builder.t = 15.0f
                builder.a()
                builder.F = fragment.viewLifecycleOwner
                builder.C = true
                builder.P = false
                val tooltip = ca.f_2(context, builder)
                fragment.cropTooltip = tooltip
                fragment.binding.bottomBar.postDelayed(ActionRunnable(1, fragment, tooltip), 500L)
            }
            fragment.viewModel.onCropToolOpened()
        } else if (previousTool.element == WorkbenchTool.Crop) {
            fragment.cropTooltip?.l()
            fragment.cropTooltip = null
            fragment.viewModel.onCropToolClosed()
        }
        // The Ref is updated on every emission, so a repeated Crop emission runs the opening
        // branch again.
        previousTool.element = tool
    }
}

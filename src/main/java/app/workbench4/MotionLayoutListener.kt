/*
 * When its callback fires, this listener asks both the thumbnail list and the page list for a new
 * layout pass.
 */
package app.workbench4

import androidx.constraintlayout.motion.widget.MotionLayout
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

internal class MotionLayoutListener(private val fragment: WorkbenchFragment) : MotionLayout.h_2 {
    override fun a() {
        fragment.binding.thumbnailList.requestLayout()
        fragment.binding.pageList.requestLayout()
    }
}

/*
 * Suspension state for WorkbenchItemFragment.updateImageViewsVisibility; on resume it stores the
 * result, sets the sign bit of label and calls that method again with both flags false and itself.
 */
package app.workbench4

import com.dranovel.docscanner.ui.workbench.WorkbenchItemFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UpdateImageViewsVisibilityContinuation(private val fragmentRef: WorkbenchItemFragment, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    /**
     * The fragment and canLoadImages fields carry values across suspension and are assigned only
     * outside this class.
     */
    var fragment: WorkbenchItemFragment? = null
    var canLoadImages: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return WorkbenchItemFragment.updateImageViewsVisibility(fragmentRef, false, false, this)
    }
}

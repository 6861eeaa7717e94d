/*
 * Suspension state for WorkbenchItemViewModel.getOriginalImage; invokeSuspend records the result,
 * sets the sign bit of label and calls that method again with this continuation.
 */
package app.workbench4

import app.workbench.WorkbenchItem
import com.dranovel.docscanner.ui.workbench.WorkbenchItemViewModel
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OriginalImageContinuation(private val viewModel2: WorkbenchItemViewModel, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    /**
     * These fields keep a view model, a mutex and a source item across suspension; nothing in this
     * class assigns them.
     */
    var viewModel: WorkbenchItemViewModel? = null
    var mutex: Mutex? = null
    var source: WorkbenchItem? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return viewModel2.getOriginalImage(this)
    }
}

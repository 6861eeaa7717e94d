/*
 * Suspension state for WorkbenchItemViewModel.getFinalImage; on resume it stores the result, sets
 * the sign bit of label and calls getFinalImage again with itself.
 */
package app.workbench4

import android.graphics.Bitmap
import com.dranovel.docscanner.ui.workbench.WorkbenchItemViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class FinalImageContinuation(private val viewModel: WorkbenchItemViewModel, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    /**
     * Holds the bitmap ref across suspension; it is lateinit, so reading it before assignment
     * throws.
     */
    lateinit var cell: Ref.ObjectRef<Bitmap>

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return viewModel.getFinalImage(this)
    }
}

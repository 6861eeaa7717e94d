/*
 * Resumes DocumentEditFragment.onPageTitleAndMemoSavedEvent after it suspends: invokeSuspend
 * records the incoming result and calls that method again with this object as its continuation.
 * The file-level suppressions allow extending the library-internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ui.binding

import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the state of DocumentEditFragment.onPageTitleAndMemoSavedEvent across suspension.
class PageTitleAndMemoSavedContinuation(
    @JvmField val fragment1: DocumentEditFragment,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var fragment0: DocumentEditFragment? = null
    @JvmField
    var newTitle1: String? = null
    var result1: Result<Any?> = Result.success(null)
    @JvmField
    var label1 = 0

    /**
     * The result and the label flag are stored before calling back in, because the fragment method
     * receives nothing but this object.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result1 = result
        // Marks the continuation as resumed.
        label1 = label1 or Int.MIN_VALUE
        return fragment1.onPageTitleAndMemoSavedEvent(this)
    }
}

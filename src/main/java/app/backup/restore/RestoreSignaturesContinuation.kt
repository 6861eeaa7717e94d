/*
 * Keeps the state of RestoreDataUseCase.restoreSignatures while it is suspended: the file, the
 * folder, an iterator, the current BackupUserSignature and an integer index. On resume,
 * invokeSuspend stores the result, sets the resume flag in labelBits and calls restoreSignatures
 * again with null arguments and this continuation, so the loop carries on from the saved entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.backup.restore

import app.backup2.BackupUserSignature
import app.util4.StepInterpolator
import java.io.File
import kotlin.coroutines.Continuation

class RestoreSignaturesContinuation(
    val outer: RestoreDataUseCase,
    completion: Continuation<Any?>?,
): kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var useCase: RestoreDataUseCase? = null
    var file: File? = null
    var folder: StepInterpolator? = null
    var iterator: Iterator<*>? = null
    var signature: BackupUserSignature? = null
    var index: Int = 0
    var result: Any? = null
    var labelBits: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumed call of the state machine
        labelBits = labelBits or Int.MIN_VALUE
        return outer.restoreSignatures(null, null, null, this)
    }
}

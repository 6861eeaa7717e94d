/*
 * Keeps the state of RestoreDataUseCase.restoreFolders while it is suspended: the folder, the
 * folders map, an iterator over it and the current BackupFolder entry. On resume, invokeSuspend
 * stores the incoming result, sets the sign bit in labelBits to mark the call as resumed, and
 * calls restoreFolders again with null arguments and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.backup.restore

import app.backup2.BackupFolder
import app.util4.StepInterpolator
import kotlin.coroutines.Continuation

class RestoreFoldersContinuation(
    val outer: RestoreDataUseCase,
    completion: Continuation<Any?>?,
): kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var useCase: RestoreDataUseCase? = null
    var folder: StepInterpolator? = null
    var folders: Map<*, *>? = null
    var iterator: Iterator<*>? = null
    var entry: BackupFolder? = null
    var result: Any? = null
    var labelBits: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumed call of the state machine
        labelBits = labelBits or Int.MIN_VALUE
        return outer.restoreFolders(null, null, this)
    }
}

/*
 * Keeps the state of RestoreDataUseCase.processRestoreData while it is suspended: the input,
 * backup directory, file, stage and last result. The suppression lets the class extend the
 * internal ContinuationImpl. On resume, invokeSuspend stores the result, sets the resume flag in
 * labelBits and calls processRestoreData again with null arguments and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.backup.restore

import java.io.File
import kotlin.coroutines.Continuation

class ProcessRestoreDataContinuation(
    val outer: RestoreDataUseCase,
    completion: Continuation<Any?>?,
): kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var useCase: RestoreDataUseCase? = null
    var input: Any? = null
    var backupDir: Any? = null
    var file: File? = null
    var stage: Int = 0
    var result: Any? = null
    var labelBits: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumed call of the state machine
        labelBits = labelBits or Int.MIN_VALUE
        return outer.processRestoreData(null, null, this)
    }
}

/*
 * Keeps the state of RestoreDataUseCase.restoreDocuments while it is suspended, so the method can
 * pick up where it stopped. It holds the input, backup directory, folder, reader, zip and progress
 * objects, the iterator over documents, the current document with its pages, a second iterator and
 * the current document id. On resume, invokeSuspend records the result, sets the resume flag in
 * labelBits and calls restoreDocuments again with null arguments and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.backup.restore

import app.backup2.BackupDocumentPage
import app.util4.StepInterpolator
import app.workbench.BitmapCache
import kotlin.coroutines.Continuation

class RestoreDocumentsContinuation(
    val outer: RestoreDataUseCase,
    completion: Continuation<Any?>?,
): kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var useCase: RestoreDataUseCase? = null
    var input: Any? = null
    var backupDir: Any? = null
    var folder: StepInterpolator? = null
    var reader: Kb.B_2? = null
    var zip: Kb.z_2? = null
    var progress: BitmapCache? = null
    var docs: Iterator<*>? = null
    var document: app.backup2.Document2? = null
    var pages: List<BackupDocumentPage>? = null
    var iterator: Iterator<*>? = null
    var documentId: Long = 0L
    var result: Any? = null
    var labelBits: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumed call of the state machine
        labelBits = labelBits or Int.MIN_VALUE
        return outer.restoreDocuments(null, null, null, null, this)
    }
}

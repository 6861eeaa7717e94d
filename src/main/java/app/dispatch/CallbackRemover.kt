/*
 * When invoked with any optional throwable, it removes the TaskRunner from the host's handler.
 */
package app.dispatch

class CallbackRemover(
    private val host: FolderRenameDialogState,
    private val callback: TaskRunner,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        host.handler.removeCallbacks(callback)
    }
}

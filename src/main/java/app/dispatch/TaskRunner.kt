/*
 * Defines one Runnable that performs one of three posted actions, chosen by kind, and casts target
 * and argument differently per kind. Kind 0 resumes a continuation, kind 1 clears a view tag, and
 * any other kind runs a wrapped Runnable. That Runnable runs between claiming and releasing
 * target's d field.
 */
package app.dispatch

import com.airbnb.epoxy.w_2
import com.google.android.gms.common.internal.Preconditions
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import r6.o_2

/** Runs one of several small posted tasks, selected by [kind]. */
class TaskRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Builds a kind 1 runner with the recycler view as target and the controller as argument.
     */
    constructor(controller: w_2, recyclerView: CustomEpoxyRecyclerView) : this(1, recyclerView, controller)

    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // Resumes the waiting continuation directly on the handler's dispatcher.
                with(target as CancellableContinuation<Unit>) {
                    (argument as FolderRenameDialogState).resumeUndispatched(Unit)
                }
            }
            1 -> {
                (target as CustomEpoxyRecyclerView).setTag(2131362250, null)
            }
            else -> {
                val c = target as o_2
                // Claims d for the current thread before the runnable starts. checkState throws if
                // d already held a thread.
                Preconditions.checkState(c.d.getAndSet(Thread.currentThread()) == null)
                val runnable = argument as Runnable
                try {
                    runnable.run()
                } catch (e: Throwable) {
                    // On failure, d is still cleared and b() is still called. An error from that
                    // cleanup is attached to the original as suppressed, and the original is
                    // rethrown.
                    try {
                        c.d.set(null)
                        c.b()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                c.d.set(null)
                c.b()
            }
        }
    }
}

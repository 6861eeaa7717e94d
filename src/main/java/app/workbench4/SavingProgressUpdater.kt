/*
 * Reducer that returns a copy of a WorkbenchState with savingProgress set to the captured value.
 */
package app.workbench4

internal class SavingProgressUpdater(private val progress: Float) : (WorkbenchState) -> WorkbenchState {
    override fun invoke(p1: WorkbenchState): WorkbenchState = p1.copy(savingProgress = progress)
}

/*
 * Holds a property reference to WorkbenchState's savingProgress value so it can be reused as a
 * getter.
 */
package app.workbench4

import kotlin.reflect.KProperty1

private object SavingProgressProperty {
    val instance: KProperty1<WorkbenchState, Float> = WorkbenchState::savingProgress
}

/*
 * Holds a property reference to WorkbenchState's isSavingDocument flag so it can be reused as a
 * getter.
 */
package app.workbench4

import kotlin.reflect.KProperty1

private object IsSavingDocumentProperty {
    val instance: KProperty1<WorkbenchState, Boolean> = WorkbenchState::isSavingDocument
}

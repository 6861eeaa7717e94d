/*
 * Property reference to the page field of the edit menu dialog state.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.DocumentPage
import kotlin.reflect.KProperty1

val PagePropertyRef: KProperty1<DocumentEditMenuDialogState, DocumentPage?> = DocumentEditMenuDialogState::page

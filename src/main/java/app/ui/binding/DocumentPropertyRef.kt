/*
 * Property reference to the edit menu dialog state's document field.
 */
package app.ui.binding

import com.dranovel.docscanner.domain.document.Document
import kotlin.reflect.KProperty1

val DocumentPropertyRef: KProperty1<DocumentEditMenuDialogState, Document?> = DocumentEditMenuDialogState::document

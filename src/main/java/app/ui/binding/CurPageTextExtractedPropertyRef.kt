/*
 * Reports whether the current page's text is extracted; an index with no page, such as -1, gives
 * false.
 */
package app.ui.binding

import kotlin.reflect.KProperty1

val DocumentEditState.curPageTextExtracted: Boolean get() = pages.getOrNull(currentPageIndex)?.isTextExtracted ?: false

val CurPageTextExtractedPropertyRef: KProperty1<DocumentEditState, Boolean> = DocumentEditState::curPageTextExtracted

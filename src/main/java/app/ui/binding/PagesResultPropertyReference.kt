/*
 * Property reference to DocumentEditState.pagesResult, which is an Async value according to its
 * getter descriptor. Its get casts the receiver to DocumentEditState.
 */
package app.ui.binding

import kotlin.jvm.internal.PropertyReference1Impl

object PagesResultPropertyReference :
    PropertyReference1Impl(
        DocumentEditState::class.java,
        "pagesResult",
        "getPagesResult()Lcom/dranovel/docscanner/base/result/Async;",
        0,
    ) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DocumentEditState).pagesResult
    }
}

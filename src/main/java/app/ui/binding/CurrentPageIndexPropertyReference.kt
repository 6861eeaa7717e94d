/*
 * Property reference to DocumentEditState.currentPageIndex. Its get casts the receiver, so any
 * other receiver type fails with ClassCastException.
 */
package app.ui.binding

import kotlin.jvm.internal.PropertyReference1Impl

object CurrentPageIndexPropertyReference :
    PropertyReference1Impl(DocumentEditState::class.java, "currentPageIndex", "getCurrentPageIndex()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DocumentEditState).currentPageIndex
    }
}

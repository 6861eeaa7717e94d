/*
 * Property reference to DocumentEditState.pages. Its get casts the receiver before reading the
 * list.
 */
package app.ui.binding

import kotlin.jvm.internal.PropertyReference1Impl

object PagesPropertyReference :
    PropertyReference1Impl(DocumentEditState::class.java, "pages", "getPages()Ljava/util/List;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DocumentEditState).pages
    }
}

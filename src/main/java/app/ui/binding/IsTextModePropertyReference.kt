/*
 * Property reference that reads isTextMode from a DocumentEditState receiver and fails on any
 * other receiver type.
 */
package app.ui.binding

import kotlin.jvm.internal.PropertyReference1Impl

object IsTextModePropertyReference :
    PropertyReference1Impl(DocumentEditState::class.java, "isTextMode", "isTextMode()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DocumentEditState).isTextMode
    }
}

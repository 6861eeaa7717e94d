/*
 * Second property reference to isEditMode, with the same name and signature as IsEditModeRef, but
 * held as a separate instance.
 */
package app.documentsui

import kotlin.jvm.internal.PropertyReference1Impl

class IsEditModeRefAlt(c: Class<*>, name: String, signature: String) : PropertyReference1Impl(
    c, name, signature, 0
) {
    override fun get(a: Any?): Any? = (a as DocumentsState).isEditMode

    companion object {
        val editModeRefAlt = IsEditModeRefAlt(DocumentsState::class.java, "isEditMode", "isEditMode()Z")
    }
}

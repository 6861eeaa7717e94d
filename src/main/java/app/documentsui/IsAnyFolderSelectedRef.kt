/*
 * Exposes isAnyFolderSelected as a property reference. Its get reads the flag from a
 * DocumentsState, and any other argument type throws.
 */
package app.documentsui

import kotlin.jvm.internal.PropertyReference1Impl

class IsAnyFolderSelectedRef(c: Class<*>, name: String, signature: String) :
    PropertyReference1Impl(c, name, signature, 0) {
    override fun get(a: Any?): Boolean = (a as DocumentsState).isAnyFolderSelected

    companion object {
        val isAnyFolderSelectedRef =
            IsAnyFolderSelectedRef(DocumentsState::class.java, "isAnyFolderSelected", "isAnyFolderSelected()Z")
    }
}

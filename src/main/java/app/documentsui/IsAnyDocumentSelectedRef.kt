/*
 * Exposes isAnyDocumentSelected as a property reference whose get casts its argument to
 * DocumentsState and reads the flag directly.
 */
package app.documentsui

import kotlin.jvm.internal.PropertyReference1Impl

class IsAnyDocumentSelectedRef(c: Class<*>, name: String, signature: String) :
    PropertyReference1Impl(c, name, signature, 0) {
    override fun get(a: Any?): Boolean = (a as DocumentsState).isAnyDocumentSelected

    companion object {
        /**
         * "()Z" is the JVM descriptor of a getter with no arguments that returns a boolean.
         */
        val isAnyDocumentSelectedRef = IsAnyDocumentSelectedRef(
            DocumentsState::class.java,
            "isAnyDocumentSelected",
            "isAnyDocumentSelected()Z"
        )
    }
}

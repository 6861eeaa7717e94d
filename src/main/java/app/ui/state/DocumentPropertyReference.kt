/*
 * Represents the document property of DocumentMenuDialogState as a Kotlin property reference with
 * that name and JVM getter signature. Its get reads documentResult directly, so it returns what
 * the document getter returns.
 */
package app.ui.state

import kotlin.jvm.internal.PropertyReference1Impl

class DocumentPropertyReference(cls: Class<*>, str: String, str2: String) : PropertyReference1Impl(cls, str, str2, 0) {

    override fun get(obj: Any?): Any? {
        return (obj as DocumentMenuDialogState).documentResult.invoke()
    }

    companion object {
        @JvmField
        val documentProperty = DocumentPropertyReference(
            DocumentMenuDialogState::class.java,
            "document",
            "getDocument()Lcom/dranovel/docscanner/domain/document/Document;"
        )
    }
}

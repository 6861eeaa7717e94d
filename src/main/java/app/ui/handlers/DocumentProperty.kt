/*
 * Supplies a property reference named "document" on DocumentState. Its get reads documentResult
 * and invokes it, so it yields the held document rather than the result wrapper.
 */
package app.ui.handlers

import kotlin.jvm.internal.PropertyReference1Impl

class DocumentProperty(
    owner: Class<*>,
    name: String,
    signature: String,
) : PropertyReference1Impl(owner, name, signature, 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DocumentState).documentResult.invoke()
    }

    companion object {
        @JvmField
        val documentRef: DocumentProperty = DocumentProperty(
            DocumentState::class.java,
            "document",
            "getDocument()Lcom/dranovel/docscanner/domain/document/Document;",
        )
    }
}

/*
 * Supplies a reusable property reference to DocumentState.documentResult whose get returns the
 * result object itself, unlike DocumentProperty, which invokes it. Any receiver other than a
 * DocumentState fails the cast.
 */
package app.ui.handlers

import kotlin.jvm.internal.PropertyReference1Impl

class DocumentResultProperty(
    owner: Class<*>,
    name: String,
    signature: String,
) : PropertyReference1Impl(owner, name, signature, 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DocumentState).documentResult
    }

    companion object {
        @JvmField
        val documentResultRef: DocumentResultProperty = DocumentResultProperty(
            DocumentState::class.java,
            "documentResult",
            "getDocumentResult()Lcom/dranovel/docscanner/base/result/Async;",
        )
    }
}

/*
 * A KProperty1 for SignatureEditorState.signatureObjects that returns the list from the given
 * editor state.
 */
package app.signature.editor

import kotlin.jvm.internal.PropertyReference1Impl

public object SignatureObjectsProperty : PropertyReference1Impl(
    SignatureEditorState::class.java,
    "signatureObjects",
    "getSignatureObjects()Ljava/util/List;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SignatureEditorState).signatureObjects
    }
}

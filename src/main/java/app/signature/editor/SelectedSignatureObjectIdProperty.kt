/*
 * A KProperty1 for SignatureEditorState.selectedSignatureObjectId that reads the id straight from
 * the given editor state.
 */
package app.signature.editor

import kotlin.jvm.internal.PropertyReference1Impl

public object SelectedSignatureObjectIdProperty : PropertyReference1Impl(
    SignatureEditorState::class.java,
    "selectedSignatureObjectId",
    "getSelectedSignatureObjectId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SignatureEditorState).selectedSignatureObjectId
    }
}

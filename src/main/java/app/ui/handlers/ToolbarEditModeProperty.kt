/*
 * Gives a property reference, toolbarEditModeRef, that returns DocumentState.isEditMode for a
 * receiver. It has the same name and signature as the reference in EditModeProperty2.
 */
package app.ui.handlers

import kotlin.jvm.internal.PropertyReference1Impl

class ToolbarEditModeProperty(
    owner: Class<*>,
    name: String,
    signature: String,
) : PropertyReference1Impl(owner, name, signature, 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DocumentState).isEditMode
    }

    companion object {
        @JvmField
        val toolbarEditModeRef: ToolbarEditModeProperty = ToolbarEditModeProperty(
            DocumentState::class.java,
            "isEditMode",
            "isEditMode()Z",
        )
    }
}

/*
 * Exposes DocumentState.isEditMode through a shared property reference that reads the flag from
 * the cast receiver. ToolbarEditModeProperty reads the same field under the same name and
 * signature.
 */
package app.ui.handlers

import kotlin.jvm.internal.PropertyReference1Impl

class EditModeProperty2(
    owner: Class<*>,
    name: String,
    signature: String,
) : PropertyReference1Impl(owner, name, signature, 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DocumentState).isEditMode
    }

    companion object {
        @JvmField
        val isEditModeRef: EditModeProperty2 = EditModeProperty2(
            DocumentState::class.java,
            "isEditMode",
            "isEditMode()Z",
        )
    }
}

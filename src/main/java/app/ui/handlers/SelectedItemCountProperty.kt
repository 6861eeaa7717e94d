/*
 * Holds a shared property reference named selectedItemCount for DocumentState. Its get casts the
 * receiver and returns the count boxed as Any?, and its signature string describes a getter
 * returning int.
 */
package app.ui.handlers

import kotlin.jvm.internal.PropertyReference1Impl

class SelectedItemCountProperty(
    owner: Class<*>,
    name: String,
    signature: String,
) : PropertyReference1Impl(owner, name, signature, 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DocumentState).selectedItemCount
    }

    companion object {
        @JvmField
        val selectedItemCountRef: SelectedItemCountProperty = SelectedItemCountProperty(
            DocumentState::class.java,
            "selectedItemCount",
            "getSelectedItemCount()I",
        )
    }
}

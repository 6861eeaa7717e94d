/*
 * Provides one shared property reference, isAllSelectedRef, whose get casts the receiver to
 * DocumentState and returns its isAllSelected flag boxed as Any?.
 */
package app.ui.handlers

import kotlin.jvm.internal.PropertyReference1Impl

class IsAllSelectedProperty(
    owner: Class<*>,
    name: String,
    signature: String,
) : PropertyReference1Impl(owner, name, signature, 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DocumentState).isAllSelected
    }

    companion object {
        @JvmField
        val isAllSelectedRef: IsAllSelectedProperty = IsAllSelectedProperty(
            DocumentState::class.java,
            "isAllSelected",
            "isAllSelected()Z",
        )
    }
}

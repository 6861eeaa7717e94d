package app.ui.handlers

class SelectedItemCountProperty(
    owner: Class<*>,
    name: String,
    signature: String,
) : Kb.u_2(owner, name, signature) {
    /**
     * The count comes back boxed as Any, although the signature string declares a primitive int.
     */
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

package app.ui.handlers

class IsAllSelectedProperty(
    owner: Class<*>,
    name: String,
    signature: String,
) : Kb.u_2(owner, name, signature) {
    /**
     * The receiver must be a DocumentState, or the cast throws ClassCastException.
     */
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

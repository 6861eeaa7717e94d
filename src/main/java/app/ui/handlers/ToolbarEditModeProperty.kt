package app.ui.handlers

class ToolbarEditModeProperty(
    owner: Class<*>,
    name: String,
    signature: String,
) : Kb.u_2(owner, name, signature) {
    /**
     * Reads the same isEditMode value as EditModeProperty2; other receivers fail the cast.
     */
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

package app.ui.handlers

class EditModeProperty2(
    owner: Class<*>,
    name: String,
    signature: String,
) : Kb.u_2(owner, name, signature) {
    /**
     * Reads the same isEditMode value as ToolbarEditModeProperty; other receivers fail the cast.
     */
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

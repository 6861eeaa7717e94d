package app.ui.fragmentwindow

/**
 * Lets a fragment choose the window's soft input mode while it is shown.
 */
interface SoftInputModeProvider {
    /**
     * Replaces the window's starting mode, which is restored otherwise.
     */
    fun getSoftInputMode(): Int
}

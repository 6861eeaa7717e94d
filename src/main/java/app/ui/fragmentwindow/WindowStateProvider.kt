/*
 * Implemented by fragments that control system bar appearance while shown.
 */
package app.ui.fragmentwindow

interface WindowStateProvider {
    fun getWindowState(): FragmentWindowState
}

/*
 * Extracts a value or derives a state by kind. Kind 0 leaves edit mode, kind 1 resolves an engine
 * type from its key, and kind 4 marks images as scanning. The rest read a single field from their
 * state.
 */
package app.ui.handlers

import scanner.ScanEngineType

internal class StateExtractor(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Leaving edit mode also clears the selection.
            0 -> (p1 as DocumentState).copy(isEditMode = false, selectedItemIds = emptySet())
            1 -> {
                val key = p1 as String
                // Looks up the engine type by its key, null if none matches
                ScanEngineType.values().firstOrNull { it.key == key }
            }
            2 -> {
                // Kind 2 only checks that the argument is a Float and returns Unit, and any other
                // argument throws ClassCastException.
                p1 as Float
                Unit
            }
            3 -> (p1 as app.imagepicker.state.ImagePickerState).mediaImages
            4 -> (p1 as app.main.navigation.ImageSelectionState).copy(isScanningImages = true)
            5 -> (p1 as app.main.navigation.TabHostState).activeTab
            6 -> (p1 as app.sharedialog.ShareDialogState).selectedItemIds
            else -> (p1 as app.workbench4.WorkbenchState).activeItemId
        }
    }
}

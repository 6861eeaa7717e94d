/*
 * Picks its behavior by case. Case 0 formats a PaperSize as width/height. Cases 1 and 2 apply
 * fixed arguments to a TypeConfig or an InsetsConfig and return Unit. Case 3 reads selected ids.
 * Every other case returns a CheckInViewState copy with isCheckingIn cleared.
 */
package app.di

import app.document.ui.PaperSize
import app.sharedialog.ShareDialogState
import insets.InsetsConfig
import insets.TypeConfig
import app.main.navigation.SwitchLambda
import ui.checkin.CheckInViewState

class TypeAndInsetsDispatcher(@JvmField val case: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (case) {
            // A size 210 wide and 297 high gives "210/297".
            0 -> {
                (p1 as PaperSize).let { "${it.width}/${it.height}" }
            }

            1 -> {
                TypeConfig.applyType(p1 as TypeConfig, true, false, false, false, 119)
                Unit
            }

            2 -> {
                InsetsConfig.applyInsetType(p1 as InsetsConfig, false, true, false, SwitchLambda(1), 253)
                Unit
            }

            3 -> (p1 as ShareDialogState).selectedItemIds
            else -> (p1 as CheckInViewState).copy(isCheckingIn = false)
        }
    }
}

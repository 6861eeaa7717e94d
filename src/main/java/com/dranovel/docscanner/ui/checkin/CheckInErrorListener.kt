/*
 * Dialog button listener that sends an action to the check-in view model only when option 0 is
 * clicked. The dialog argument is not read.
 */
package com.dranovel.docscanner.ui.checkin

import app.di.ModuleAndStateDispatcher
import dialog.ButtonDialog
import listener.DialogButtonListener
import ui.checkin.CheckInViewModel

internal class CheckInErrorListener(
    private val navigator: CheckInViewModel
) : DialogButtonListener {
    override fun onButtonClick(dialog: ButtonDialog?, option: Int) {
        // Only the first button triggers the action
        if (option == 0) {
            navigator.dispatch(ModuleAndStateDispatcher(5))
        }
    }
}

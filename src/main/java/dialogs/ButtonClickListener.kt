package dialogs

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog (the dialog closes itself after the click).
 */
class ButtonClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
}

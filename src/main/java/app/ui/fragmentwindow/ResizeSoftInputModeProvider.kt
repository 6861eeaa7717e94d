/*
 * Always asks the window to resize when the soft keyboard appears.
 */
package app.ui.fragmentwindow

import android.view.WindowManager

class ResizeSoftInputModeProvider : SoftInputModeProvider {
    override fun getSoftInputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
}

package dialogs

import android.content.DialogInterface
import android.os.Build
import android.view.View
import com.dranovel.docscanner.ui.shared.BaseAppBottomSheetDialogFragment

/**
 * On show the sheet's window keeps the activity's light navigation bar, then the fragment sets up
 * its dialog.
 */
class DialogShowListener(
    private val isLightNavigationBar: Boolean,
    private val dialog: BaseAppBottomSheetDialogFragment.FullScreenBottomSheetDialog,
    private val fragment: BaseAppBottomSheetDialogFragment<*>,
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val decorView = dialog.window?.decorView
        if (decorView != null && isLightNavigationBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        fragment.setupDialog(dialog)
    }
}

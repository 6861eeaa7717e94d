package app.exitdialog

import android.content.DialogInterface
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity

/**
 * Back closes the exit dialog (the app stays).
 */
class ExitDialogKeyListener(private val presenter: NativeAdPresenter) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) presenter.onCancelClick()
        return true
    }
}

/**
 * On show the dialog window keeps the activity's light navigation bar, then the ad is put in place.
 */
class ExitDialogShowListener(
    private val isLightNavigationBar: Boolean,
    private val presenter: NativeAdPresenter,
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val decorView = presenter.dialog?.window?.decorView
        if (decorView != null && isLightNavigationBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        presenter.onShown()
    }
}

/**
 * The stub shown while there is no ad offers the ad-free version: a tap opens the paywall.
 */
class AdStubInflateListener(private val presenter: NativeAdPresenter) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        inflated.setOnClickListener { presenter.onRemoveAdsClick() }
    }
}

/**
 * The exit dialog's exit action (kind 0): the app's task is closed.
 */
class FolderRenameDialogState(
    private val kind: Int,
    private val feature: ExitDialogFeature,
    private val activity: AppCompatActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finishAffinity()
    }
}

package snackbar

import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the app's snackbars over the given root view; fragmentManager holds the screens that may
 * be showing.
 */
class SnackbarController(
    private val fragmentManager: FragmentManager,
    private val root: View,
) {
    var current: Snackbar? = null
        private set

    fun show(message: SnackbarMessage) {
        val snackbar = Snackbar.make(root, message.message, message.duration)
        val action = message.action
        if (message.actionLabel != null && action != null) {
            snackbar.setAction(message.actionLabel) { action.invoke() }
        }
        current = snackbar
        snackbar.show()
    }
}

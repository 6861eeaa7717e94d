package app.ui.snackbar

import android.view.View

/** A screen whose snackbars sit above one of its views (a bottom bar or a button) instead of the screen's bottom. */
interface SnackbarAnchorProvider {
    fun getSnackbarAnchorView(): View?
}

package snackbar

import android.view.View

/** A screen with its own view for snackbars, or null while it has no view. */
interface SnackbarHost {
    val snackbarContainer: View?
}

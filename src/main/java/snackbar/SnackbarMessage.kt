package snackbar

import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar to show: its text, Snackbar duration, and an optional action with its label.
 */
data class SnackbarMessage(
    val message: String,
    val duration: Int = Snackbar.LENGTH_SHORT,
    val actionLabel: String? = null,
    val action: Function0<*>? = null,
)

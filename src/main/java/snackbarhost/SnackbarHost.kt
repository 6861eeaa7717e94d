package snackbarhost

import androidx.fragment.app.Fragment
import com.dranovel.docscanner.ui.main.MainActivity
import snackbar.SnackbarController

/**
 * The snackbars of the main screen, or null outside it.
 */
fun Fragment.getSnackbarHost(): SnackbarController? = (activity as? MainActivity)?.snackbarHost()

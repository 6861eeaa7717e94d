/*
 * Shows a centered Material confirmation dialog whose positive button runs the given callback,
 * while its negative button only dismisses the dialog.
 */
package app.features

import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dranovel.docscanner.R

fun FragmentActivity.showConfirmDialog(
    callback: () -> Unit,
) =
    (
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered)
        .setTitle(R.string.confirmDialogTitle)
        .setMessage(R.string.confirmDialogMessage)
        .setPositiveButton(R.string.confirmDialogConfirm) { _, _ ->
            callback()
        }
        .setNegativeButton(R.string.cancel) { _, _ -> }
    ).create().show()

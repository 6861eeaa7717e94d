package permissiondialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dranovel.docscanner.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import permissions.PermissionRequester

object PermissionDialogs {
    /**
     * The permission was denied for good: the app settings are the only way left to grant it.
     */
    fun showSettingsDialog(messageRes: Int, activity: Activity) {
        MaterialAlertDialogBuilder(activity)
            .setMessage(messageRes)
            .setPositiveButton(R.string.permission_openSettings) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                activity.startActivity(intent)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Explains why the permission is needed, then asks again.
     */
    fun showRationaleDialog(activity: Activity, messageRes: Int, requester: PermissionRequester) {
        MaterialAlertDialogBuilder(activity)
            .setMessage(messageRes)
            .setPositiveButton(R.string.permission_retry) { _, _ -> requester.send() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}

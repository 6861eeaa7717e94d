package permissionui

import android.app.Activity
import android.content.Context
import permissiondialogs.PermissionDialogs
import permissions.PermissionRequester
import permissionstatus.PermissionResults

/**
 * After a denied request: a permission denied for good leads to the app settings, one that may be
 * asked again gets the rationale and a retry. A grant needs nothing more here.
 */
fun handlePermissionResult(context: Context, result: List<*>, request: PermissionRequester, messageRes: Int) {
    val activity = context as? Activity ?: return
    if (PermissionResults.anyPermanentlyDenied(result)) {
        PermissionDialogs.showSettingsDialog(messageRes, activity)
    } else if (PermissionResults.anyShouldShowRationale(result)) {
        PermissionDialogs.showRationaleDialog(activity, messageRes, request)
    }
}

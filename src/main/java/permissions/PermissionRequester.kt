/*
 * Listeners join through addListener or register. send, or invoking the object, launches the
 * request for the permission array fixed at construction. The callback builds one status per
 * permission in that array's order and passes the same list to every listener.
 */
package permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import permissionstatus.PermissionStatus

/**
 * Asks for runtime permissions and hands each answer to its listeners as a list of
 * [PermissionStatus]. It registers with the activity result API when it is built, so it must be
 * built before the caller is started.
 */
class PermissionRequester(
    caller: ActivityResultCaller,
    private val activityProvider: () -> Activity?,
    private val permissions: Array<String>,
) {
    /**
     * Asks for read storage access and takes the activity from the fragment, which gives null
     * while the fragment is detached.
     */
    constructor(fragment: Fragment) :
        this(fragment, { fragment.activity }, arrayOf("android.permission.READ_EXTERNAL_STORAGE"))

    interface Listener {
        fun onPermissionsResult(result: ArrayList<*>)
    }

    private val listeners = mutableListOf<Listener>()

    private val launcher: ActivityResultLauncher<Array<String>> =
        caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            val activity = activityProvider()
            val result = ArrayList<PermissionStatus>()
            for (permission in permissions) {
                // A permission missing from the grants map falls back to the current check; with
                // no activity it counts as denied.
                val granted = grants[permission]
                    ?: (activity != null && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
                // Without an activity the rationale flag is false, so a denial then reads as
                // denied for good.
                val rationale = activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                result += PermissionStatus(permission, granted, rationale)
            }
            // Iterates a copy, so a listener may add listeners during the callback without
            // breaking the loop.
            for (listener in listeners.toList()) listener.onPermissionsResult(result)
        }

    fun addListener(listener: Listener) {
        // Adding the same listener twice is ignored, so it is called once per result.
        if (listener !in listeners) listeners += listener
    }

    fun register(listener: Listener) = addListener(listener)

    fun send() {
        launcher.launch(permissions)
    }

    operator fun invoke() = send()

    companion object {
        fun isGranted(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}

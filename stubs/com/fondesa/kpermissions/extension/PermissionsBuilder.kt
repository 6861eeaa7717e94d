// Stand-in for KPermissions (com.fondesa:kpermissions, not served by the registry): builds a
// runtime permission request for an activity or a fragment.
package com.fondesa.kpermissions.extension

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.request.PermissionRequest
import com.fondesa.kpermissions.request.runtime.ResultLauncherRuntimePermissionHandler

/**
 * Builds a request from an activity provider and permission names; send hands listeners the
 * statuses at once when every permission is granted, otherwise it finds or adds the handler
 * fragment under a fixed tag and relays its answer.
 */
class PermissionRequestBuilder(
    private val activityProvider: () -> FragmentActivity,
    private val permissions: Array<out String>,
) {
    fun build(): PermissionRequest = RuntimePermissionRequest(activityProvider, permissions)
}

fun FragmentActivity.permissionsBuilder(firstPermission: String, vararg otherPermissions: String) =
    PermissionRequestBuilder({ this }, arrayOf(firstPermission, *otherPermissions))

fun Fragment.permissionsBuilder(firstPermission: String, vararg otherPermissions: String) =
    PermissionRequestBuilder({ requireActivity() }, arrayOf(firstPermission, *otherPermissions))

private class RuntimePermissionRequest(
    private val activityProvider: () -> FragmentActivity,
    private val permissions: Array<out String>,
) : PermissionRequest {
    private val listeners = mutableListOf<PermissionRequest.Listener>()

    override fun addListener(listener: PermissionRequest.Listener) {
        if (listener !in listeners) listeners += listener
    }

    private fun checkStatus(): List<PermissionStatus> {
        val activity = activityProvider()
        return permissions.map { permission ->
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                PermissionStatus.Granted(permission)
            } else {
                PermissionStatus.RequestRequired(permission)
            }
        }
    }

    override fun send() {
        if (checkStatus().all { it is PermissionStatus.Granted }) {
            notify(checkStatus())
            return
        }
        val manager = activityProvider().supportFragmentManager
        val handler = manager.findFragmentByTag(TAG) as? ResultLauncherRuntimePermissionHandler
            ?: ResultLauncherRuntimePermissionHandler().also {
                manager.beginTransaction().add(it, TAG).commitNowAllowingStateLoss()
            }
        handler.requestPermissions(permissions) { notify(it) }
    }

    private fun notify(result: List<PermissionStatus>) {
        for (listener in listeners.toList()) listener.onPermissionsResult(result)
    }

    private companion object {
        const val TAG = "KPermissionsFragment"
    }
}

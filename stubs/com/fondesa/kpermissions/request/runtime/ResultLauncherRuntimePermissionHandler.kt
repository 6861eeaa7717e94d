// Stand-in for KPermissions (com.fondesa:kpermissions, not served by the registry): the headless
// fragment that asks the system for runtime permissions through the activity result API and maps
// each answer to a PermissionStatus (granted; denied with a rationale to show; denied for good).
package com.fondesa.kpermissions.request.runtime

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fondesa.kpermissions.PermissionStatus

class ResultLauncherRuntimePermissionHandler : Fragment() {
    private var launcher: ActivityResultLauncher<Array<String>>? = null
    private var pending: Pair<Array<out String>, (List<PermissionStatus>) -> Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val (permissions, callback) = pending ?: return@registerForActivityResult
            pending = null
            callback(statusOf(permissions))
        }
        pending?.let { (permissions, _) -> launcher?.launch(arrayOf(*permissions)) }
    }

    fun requestPermissions(permissions: Array<out String>, callback: (List<PermissionStatus>) -> Unit) {
        pending = permissions to callback
        // Before onCreate the launcher is not registered yet; onCreate launches the pending request.
        launcher?.launch(arrayOf(*permissions))
    }

    fun statusOf(permissions: Array<out String>): List<PermissionStatus> = permissions.map { permission ->
        when {
            ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED ->
                PermissionStatus.Granted(permission)
            shouldShowRequestPermissionRationale(permission) -> PermissionStatus.Denied.ShouldShowRationale(permission)
            else -> PermissionStatus.Denied.Permanently(permission)
        }
    }
}

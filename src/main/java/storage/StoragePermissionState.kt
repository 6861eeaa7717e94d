package storage

import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import permissions.PermissionRequester

/**
 * The storage permission asked for at start: write access is needed only below Android 10.
 */
class StoragePermissionState {
    var requested = false
        private set

    /**
     * Asks once per process (or again when force is set) if the permission is missing.
     */
    fun request(activity: Activity, force: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) return
        if (requested && !force) return
        requested = true
        val permission = "android.permission.WRITE_EXTERNAL_STORAGE"
        if (!PermissionRequester.isGranted(activity, permission)) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
        }
    }

    companion object {
        const val REQUEST_CODE = 4100
    }
}

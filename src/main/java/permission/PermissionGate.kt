package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for the permissions the app needs from the start (notifications, for the check-in
 * reminder), at most once unless forced.
 */
class PermissionGate(context: Context) {
    private val prefs = context.getSharedPreferences("permission_gate", Context.MODE_PRIVATE)

    /** Returns whether the permissions are granted now; a request's answer arrives later. */
    fun ensurePermissions(activity: ComponentActivity, force: Boolean): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true
        }
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (force || !prefs.getBoolean(permission, false)) {
            prefs.edit().putBoolean(permission, true).apply()
            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
        }
        return false
    }

    private companion object {
        const val REQUEST_CODE = 1001
    }
}

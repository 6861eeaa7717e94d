package mainscreen

import com.dranovel.docscanner.ui.main.MainActivity
import permissions.PermissionRequester

/**
 * Builds MainActivity's permission requests; kind 0 is the storage permission (write access, which
 * is asked only below Android 10).
 */
class PermissionRequestFactory(private val activity: MainActivity, private val kind: Int) : () -> PermissionRequester {
    override fun invoke(): PermissionRequester =
        PermissionRequester(activity, { activity }, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
}

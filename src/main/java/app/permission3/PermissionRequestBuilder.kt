/*
 * Builds a permission request from the `permissions` array and `runtimeHandlerProvider`, both of
 * which must be set before `build()` is called. On API 23 and above it wraps a handler fragment in
 * a runtime request. It reuses the fragment found by tag in the provider's fragment manager, or
 * adds a new one. Below API 23 it returns a manifest-based request and never touches the fragment
 * manager.
 */
package app.permission3

import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.permission.manifest.ManifestPermissionRequest
import app.permission.request.PermissionRequest
import app.permission.runtime.RuntimeHandlerProvider
import app.permission.runtime.RuntimePermissionHandler
import app.permission.runtime.RuntimePermissionRequest
import com.fondesa.kpermissions.request.runtime.ResultLauncherRuntimePermissionHandler

internal class PermissionRequestBuilder(val activity: FragmentActivity) {
  var permissions: Array<out String>? = null

  var runtimeHandlerProvider: RuntimeHandlerProvider? = null

  /**
   * Creates the request for the configured permissions.
   *
   * @return the created [PermissionRequest].
   */
  fun build(): PermissionRequest {
    val permissions = this.permissions
    // Throws IllegalArgumentException if `permissions` was never assigned; the same applies to the
    // provider check below.
    requireNotNull(permissions) { "The permissions names are necessary." }

    val runtimeHandlerProvider = this.runtimeHandlerProvider
    requireNotNull(runtimeHandlerProvider) { "A runtime handler is necessary to request the permissions." }
    val activity = this.activity

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val fragmentManager = runtimeHandlerProvider.manager
      val transientFragment =
        fragmentManager.findFragmentByTag(PERMISSIONS_RUNNER_FRAGMENT_TAG) as? RuntimePermissionHandler
      // The handler is looked up by tag first and added only when missing, so repeated builds
      // share one fragment. `commitAllowingStateLoss` lets the add go through even after the
      // activity's state has been saved.
      RuntimePermissionRequest(activity, permissions, transientFragment ?: run {
        val result = ResultLauncherRuntimePermissionHandler()
        fragmentManager.beginTransaction()
          .add(result, PERMISSIONS_RUNNER_FRAGMENT_TAG)
          .commitAllowingStateLoss()
        result
      })
    } else {
      ManifestPermissionRequest(activity, permissions)
    }
  }

  private companion object {
    /**
     * The same tag is used for both lookup and add, so changing it means fragments added earlier
     * will no longer be found.
     */
    const val PERMISSIONS_RUNNER_FRAGMENT_TAG = "KPermissionsFragment"
  }
}

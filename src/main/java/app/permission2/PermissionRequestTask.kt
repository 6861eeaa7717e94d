/*
 * Reports one state per permission, in input order: Granted when the context already holds it,
 * otherwise Denied.Permanently. An empty array reports an empty list.
 */
package app.permission2

import app.extensions.hasPermission
import app.permission.PermissionState
import app.permissiontask.PermissionTask
import androidx.fragment.app.s_2

class PermissionRequestTask(val context: s_2, val permissions: Array<out String>) : PermissionTask() {
	override fun execute() {
		val results = permissions.map { if (context.hasPermission(it)) PermissionState.Granted(it) else PermissionState.Denied.Permanently(it) }
		// Notify a snapshot of the registered listeners.
		listeners.toList().forEach { it.onResult(results) }
	}
}

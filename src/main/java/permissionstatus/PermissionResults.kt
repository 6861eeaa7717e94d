package permissionstatus

/**
 * One permission's answer: granted, or denied with or without a rationale to show (denied without
 * one means denied for good).
 */
data class PermissionStatus(
    val permission: String,
    val isGranted: Boolean,
    val shouldShowRationale: Boolean,
)

object PermissionResults {
    fun allGranted(result: List<*>): Boolean =
        result.filterIsInstance<PermissionStatus>().all { it.isGranted }

    fun anyPermanentlyDenied(result: List<*>): Boolean =
        result.filterIsInstance<PermissionStatus>().any { !it.isGranted && !it.shouldShowRationale }

    fun anyShouldShowRationale(result: List<*>): Boolean =
        result.filterIsInstance<PermissionStatus>().any { !it.isGranted && it.shouldShowRationale }
}

// Stand-in for KPermissions (com.fondesa:kpermissions, not served by the registry): the status of
// one runtime permission after a request.
package com.fondesa.kpermissions

sealed class PermissionStatus(val permission: String) {
    class Granted(permission: String) : PermissionStatus(permission)

    class RequestRequired(permission: String) : PermissionStatus(permission)

    sealed class Denied(permission: String) : PermissionStatus(permission) {
        class Permanently(permission: String) : Denied(permission)

        class ShouldShowRationale(permission: String) : Denied(permission)
    }
}

fun PermissionStatus.isGranted(): Boolean = this is PermissionStatus.Granted

fun List<PermissionStatus>.allGranted(): Boolean = all { it.isGranted() }

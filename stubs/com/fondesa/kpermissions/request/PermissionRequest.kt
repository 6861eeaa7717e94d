package com.fondesa.kpermissions.request

import com.fondesa.kpermissions.PermissionStatus

/**
 * Stand-in for KPermissions (com.fondesa:kpermissions, not served by the registry): a request for
 * a set of runtime permissions; send asks the system and hands the statuses to the listeners.
 */
interface PermissionRequest {
    fun addListener(listener: Listener)

    fun checkStatus(): List<PermissionStatus>

    fun send()

    fun interface Listener {
        fun onPermissionsResult(result: List<PermissionStatus>)
    }
}

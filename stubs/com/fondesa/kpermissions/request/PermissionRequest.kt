// Stand-in for KPermissions (com.fondesa:kpermissions, not served by the registry): a request for
// a set of runtime permissions; send asks the system and hands the statuses to the listeners.
package com.fondesa.kpermissions.request

import com.fondesa.kpermissions.PermissionStatus

interface PermissionRequest {
    fun addListener(listener: Listener)

    fun send()

    fun interface Listener {
        fun onPermissionsResult(result: List<PermissionStatus>)
    }
}

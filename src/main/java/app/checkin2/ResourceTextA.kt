/*
 * Singleton that wraps one fixed resource id as a ResourceId subtype.
 */
package app.checkin2

import app.util4.ResourceId

class ResourceTextA(resId: Int) : ResourceId(resId) {
    companion object {
        val instance: ResourceTextA = ResourceTextA(2131951797)
    }
}

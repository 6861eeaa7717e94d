/*
 * Singleton that wraps another fixed resource id as a ResourceId subtype.
 */
package app.checkin2

import app.util4.ResourceId

class ResourceTextB(resId: Int) : ResourceId(resId) {
    companion object {
        val instance: ResourceTextB = ResourceTextB(2131951798)
    }
}

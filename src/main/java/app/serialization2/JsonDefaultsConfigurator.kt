/*
 * Sets four builder flags to true and two to false, and serves as a Json builder action.
 */
package app.serialization2

import kotlinx.serialization.json.JsonBuilder

class JsonDefaultsConfigurator : (JsonBuilder) -> Unit {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.a = true
        jsonBuilder.d = true
        jsonBuilder.l = true
        jsonBuilder.e = true
        jsonBuilder.f = false
        jsonBuilder.i = false
    }

    companion object {
        /**
         * This shared instance is passed to Json(...) as its builder action.
         */
        val DEFAULT = JsonDefaultsConfigurator()
    }
}

/*
 * Delegates a property to a stored value and runs the onChange callback only when an assignment
 * changes that value.
 */
package app.delegates

import kotlin.reflect.KProperty

class InvalidatingProperty<T>(private var value: T, private val onChange: () -> Unit) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        if (value != newValue) {
            value = newValue
            onChange()
        }
    }
}

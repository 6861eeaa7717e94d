/*
 * Memoizes each class's Java binary name in a shared concurrent map, computing it on first lookup.
 */
package classnames

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

@JvmField
val cache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.javaName(): String {
    var name = cache[this]
    if (name == null) {
        name = java.name
        cache[this] = name
    }
    return name
}

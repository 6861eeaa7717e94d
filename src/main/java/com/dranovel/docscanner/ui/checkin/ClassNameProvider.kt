/*
 * A function object that returns the JVM binary name of the given Kotlin class.
 */
package com.dranovel.docscanner.ui.checkin

import kotlin.reflect.KClass

class ClassNameProvider<out T : Any>(private val kClass: KClass<out T>) : () -> String {
    override operator fun invoke() = kClass.java.name
}

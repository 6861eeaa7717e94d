/*
 * Gives the JVM class name of the given KClass as a String-returning function.
 */
package com.dranovel.docscanner.ui.backup

import kotlin.reflect.KClass

class ViewModelNameProvider(private val kClass: KClass<*>) : () -> String {
    override fun invoke(): String = kClass.java.name
}

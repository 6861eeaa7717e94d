/*
 * Returns the wrapped Kotlin class's fully qualified Java class name when invoked.
 */
package com.dranovel.docscanner.ui.settings

import kotlin.reflect.KClass

class ClassNameProvider(private val kClass: KClass<*>) : () -> String {
    override fun invoke(): String = kClass.java.name
}

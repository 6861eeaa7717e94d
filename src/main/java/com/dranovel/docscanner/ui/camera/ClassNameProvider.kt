/*
 * Returns the JVM name of the wrapped class each time it is invoked.
 */
package com.dranovel.docscanner.ui.camera

import kotlin.reflect.KClass

class ClassNameProvider(private val cls: KClass<*>) : () -> String {
    override fun invoke(): String = cls.java.name
}

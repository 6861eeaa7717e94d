/*
 * Returns the JVM name of the wrapped class on each call.
 */
package com.dranovel.docscanner.ui.document

import kotlin.reflect.KClass

internal class ClassNameProvider(private val kClass: KClass<*>) : Function0<String> {
    override operator fun invoke() = this.kClass.java.getName()
}

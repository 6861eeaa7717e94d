/*
 * Yields the wrapped class's JVM name through its Java Class on each invoke.
 */
package com.dranovel.docscanner.ui.document

import kotlin.reflect.KClass

internal class KClassNameProvider(private val kClass: KClass<*>) : Function0<String> {

    override operator fun invoke(): String {
        return this.kClass.java.getName()
    }
}

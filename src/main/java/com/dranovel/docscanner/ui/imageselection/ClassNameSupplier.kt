/*
 * Returns the wrapped Kotlin class's fully qualified JVM name when invoked.
 */
package com.dranovel.docscanner.ui.imageselection

import kotlin.reflect.KClass

class ClassNameSupplier(private val kClass: KClass<*>) : () -> String {
  override fun invoke(): String {
    return kClass.java.name
  }
}

/*
 * Returns the wrapped class's JVM name whenever it is invoked as a function.
 */
package com.dranovel.docscanner.ui.folderselect

import kotlin.reflect.KClass

private class ClassNameProvider(private val kClass: KClass<*>) : () -> String {
  override fun invoke(): String {
    return kClass.java.name
  }
}
